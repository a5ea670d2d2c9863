/*
 * Shows the library login form and keeps credentials between runs in private shared preferences.
 * onCreate restores the saved student number and password into the fields. LoginClickListener
 * validates them and starts LoginThread, which calls saveCredentials with the new cookie and
 * cancels progressDialog.
 */
package com.dalvezo.library_login;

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

/**
 * 登陆界面显示
 */
public class library_login_activity extends Activity
{
	/**
	 * The change-password screen uses the same name, so both screens share the user, password and
	 * cookie entries.
	 */
	private String prefsName = "library_login_user_info";
	private String username = "";
	private String password = "";
	String cookie = "";
	private CheckBox rememberBox = null;
	EditText studentNumberInput = null;
	EditText passwordInput = null;
	private Button loginButton = null;
	Toast toast = null;
	AppUtils messageHelper = new AppUtils();
	ProgressDialog progressDialog;
	private View.OnClickListener clickListener = new LoginClickListener( this );
	
	/**
	 * Load credentials.
	 */
	public void loadCredentials()
	{
		SharedPreferences clientPreferences = getSharedPreferences( prefsName, Context.MODE_PRIVATE );
		username = clientPreferences.getString( "user", "");
		// Missing keys read as empty strings, so a first launch leaves both fields blank.
		password = clientPreferences.getString( "password", "");
		studentNumberInput .setText( username );
		passwordInput .setText( password );
	}
	
	/**
	 * Save credentials.
	 *
	 * @param cookie the cookie
	 */
	public void saveCredentials( String cookie ){
		// Trimmed copies are stored, and commit writes them synchronously before LoginThread goes
		// on to start the next screen.
		username = studentNumberInput .getText().toString().trim();
		password = passwordInput .getText().toString().trim();    		
		SharedPreferences clientPreferences = getSharedPreferences( prefsName, Context.MODE_PRIVATE );
		SharedPreferences.Editor clientEditor = clientPreferences.edit();
		clientEditor.putString( "user", username );
		clientEditor.putString( "password", password );		
		clientEditor.putString( "cookie", cookie );		
		clientEditor.commit();
	}
		
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.library_login );
		studentNumberInput = (EditText) findViewById(R.id.login_student_number_inputtext); 
		passwordInput = (EditText) findViewById(R.id.login_student_number_inputpassword);
		loginButton = (Button) findViewById( R.id.login_button );
		// The dialog exists before the button listener is attached below, and LoginClickListener
		// relies on that when it calls show.
		progressDialog = new ProgressDialog( this .getParent() );
		messageHelper.setupProgressDialog( progressDialog, "", "登陆图书馆中..." );
		loadCredentials();
		loginButton .setOnClickListener( clickListener );
	}
}
