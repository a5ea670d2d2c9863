/*
 * Hosts the change-password screen and the state its helper classes share through package-private
 * fields. The click listener validates the input and calls startChangePassword, which shows the
 * progress dialog and starts ChangePasswordThread. That thread logs in and saves credentials, and
 * ChangePasswordTask then writes statusCode and passwordChanged and cancels the dialog.
 */
package com.dalvezo.library_change_password;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

public class library_change_password_activity extends Activity
{
	private String studentNumber = "";
	String cookie = "";
	private String password = "";
	/**
	 * The login screen uses the same preferences name, so both screens read and write one store of
	 * user, password and cookie.
	 */
	String prefsName = "library_login_user_info";
	Toast toast = null;
	private CheckBox rememberBox = null;
	private Button loginButton = null;
	EditText studentNumberInput = null;
	EditText oldPasswordInput = null;
	EditText newPasswordInput = null;
	EditText confirmPasswordInput = null;
	AppUtils messageHelper = new AppUtils();
	ProgressDialog progressDialog;
	/**
	 * to check whether login success
	 */
	boolean loginSuccess;
	/**
	 * to check whether password changed success
	 */
	boolean passwordChanged;
	int statusCode;
	
	/**
	 * Built during field initialisation with this, before onCreate has found any views; the
	 * listener reads the view fields only when clicked.
	 */
	private View.OnClickListener clickListener = new ChangePasswordClickListener( this );

	public void startChangePassword() {
		// The dialog is cancelled only in ChangePasswordTask.showResult.
		progressDialog.show();
		try {
			ChangePasswordThread thread = new ChangePasswordThread( library_change_password_activity .this);
			thread.start();
		} catch (Exception e) {
			messageHelper.showLongToast(getApplicationContext(), toast,
					"修改失败，请重新尝试！");
		}
	}
	
	public void saveCredentials( String cookie )
	{
		// Stored values are trimmed, so " pwd " is saved as "pwd", while the login request itself
		// uses the untrimmed field text.
		studentNumber = studentNumberInput.getText() .toString() .trim();
		password = oldPasswordInput.getText() .toString() .trim();   		
		SharedPreferences clientPreferences = getSharedPreferences( prefsName, Context.MODE_PRIVATE );
		SharedPreferences.Editor clientEditor = clientPreferences .edit();
		clientEditor.putString( "user", studentNumber );
		clientEditor.putString( "password", password );
		clientEditor.putString( "cookie", cookie );
		// commit writes synchronously, so the cookie is already readable when ChangePasswordTask
		// starts right after this call.
		clientEditor .commit();
	}
	
	public void loadUser(){
		SharedPreferences clientPreferences = getSharedPreferences( prefsName, Context.MODE_PRIVATE );
		// A missing key gives an empty string; only the student number is restored, and the
		// password fields are not filled here.
		studentNumber = clientPreferences .getString( "user", "" );
		studentNumberInput .setText( studentNumber );
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super .onCreate( savedInstanceState );
		setContentView( R.layout.library_change_password );
		studentNumberInput = (EditText) findViewById(R.id.change_password_student_number_inputtext); 
		oldPasswordInput = (EditText) findViewById(R.id.change_password_old_password_inputtext); 
		newPasswordInput = (EditText) findViewById(R.id.change_password_new_password_inputtext); 
		confirmPasswordInput = (EditText) findViewById(R.id.change_password_confirm_new_password_inputtext); 
		loginButton = (Button) findViewById( R.id.login_button );
		// Must come after the findViewById calls, because loadUser writes into studentNumberInput.
		loadUser();
		progressDialog = new ProgressDialog( this .getParent() );
		messageHelper.setupProgressDialog( progressDialog, "", "修改密码中..." );
		loginButton.setOnClickListener( clickListener );
	}
}
