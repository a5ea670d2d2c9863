/*
 * Handles the feedback submit click. It checks the content field, copies both fields and the app
 * version code into the activity, shows the progress dialog and starts a SubmitTask thread that
 * sends the mail.
 */
package com.dalvezo.feedback;

import android.view.View;

class SubmitClickListener implements View.OnClickListener  
{
	final feedback_activity activity;

	SubmitClickListener(feedback_activity feedback_activity) 
	{
		activity = feedback_activity;
	}

	public void onClick(View v) 
    {
    	try 
    	{
    		// Text equal to the hint, or empty, counts as no feedback: a toast asks for input and
    		// nothing is sent.
    		if (activity.contentEdit.getText().toString().equals(activity.contentEdit.getHint()) || activity.contentEdit.getText().length() == 0)
    			activity.helper.showLongToast(activity.getApplicationContext(), activity.toast, "请输入反馈意见!");
                else
                {
                	activity.feedbackText = activity.contentEdit.getText().toString();
                	if (activity.contactEdit.getText().toString().equals(activity.contactEdit.getHint()) && activity.contactEdit.getText().length() == 0)
                    {
                    	activity.contactText = "";
                    }
                    else
                    {
                    	activity.contactText = activity.contactEdit.getText().toString();
                    }
                	// getPackageInfo may throw for an unknown package. The catch below then shows
                	// the failure toast before any thread starts.
                	activity.contactText += "<div>" + "当前版本号：" + activity.context.getPackageManager().getPackageInfo(activity.context.getPackageName() , 0).versionCode;
                	activity.progressDialog.show(); 
                	new Thread(new SubmitTask(this)).start();
                }
    	}
    	catch (Exception ex)
        {
    		activity.helper.showLongToast(activity.getApplicationContext(), activity.toast, "提交失败，请重新尝试陆！");
        }
    }
}
