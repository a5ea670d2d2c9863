/*
 * Feedback form screen: onCreate loads the layout, prepares the progress dialog, tints the title
 * with the user's stored color and wires the submit button. Its package-private fields are the
 * state that SubmitClickListener fills on click and that SubmitTask reads and updates on its
 * worker thread.
 */
package com.dalvezo.feedback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

public class feedback_activity extends Activity 
{
	private TextView titleView;
	
	String feedbackText;
    String contactText;
    ProgressDialog progressDialog = null;
    Context context = this;
    
	public String userInfoKey = "education_login_user_info";
	
	/**
	 * Set true by SubmitTask only when sending returns normally; SubmitTask then picks the success
	 * or the failure toast from it.
	 */
	boolean submitted = false;
	
	EditText contentEdit = null;
    EditText contactEdit = null;
    
    private Button submitButton = null;
    
	Toast toast = null;
	
	AppUtils helper = new AppUtils();

	/**成员变量提交按钮监听对象submitListener**/
    private View.OnClickListener submitListener = new SubmitClickListener(this);
  
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
            super.onCreate(savedInstanceState);
                
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.feedback);
                
                // The dialog must exist before the button is wired, because a click calls show on
                // it.
                progressDialog = new ProgressDialog(this);
                helper.setupProgressDialog(progressDialog, "", "提交反馈意见中...");
                
                titleView = (TextView)findViewById(R.id.feed_back_top_title);
                int background_color = helper.getBackgroundColor(this, userInfoKey);
                
                titleView.setBackgroundColor(background_color);
                
                // Looked up here for the listener, which reads them only when clicked.
                contentEdit = (EditText) this.findViewById(R.id.feedback_content_edit);
                contactEdit = (EditText) this.findViewById(R.id.feedback_contact_edit);
                
                submitButton = (Button) this.findViewById(R.id.feedback_submit_button);
                                
                submitButton.setOnClickListener(submitListener);
    }
}
