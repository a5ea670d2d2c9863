/*
 * Validates the login form on click. A 12-character student number and a non-empty password show
 * the progress dialog and start LoginThread; otherwise a toast names the missing input.
 */
package com.dalvezo.library_login;

import android.view.View;

/**
 * Checks the entered student number and password, then starts the login thread.
 */
class LoginClickListener implements View.OnClickListener {
	final library_login_activity activity;
	
	/**
	 * Instantiates a new login click listener.
	 *
	 * @param activity the activity
	 */
	LoginClickListener( library_login_activity activity ){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		try
		{
			if( activity.studentNumberInput .getText() .toString() != ""
						&& activity.studentNumberInput .getText() .toString() .length() == 12 )
			{
				if( activity.passwordInput .getText() .toString() .length() != 0 )
				{
					activity.progressDialog.show();
					// The thread receives this listener rather than the activity and reaches the
					// activity through its field. The dialog shown just above is cancelled by that
					// thread.
					LoginThread thread = new LoginThread( LoginClickListener.this );
					thread.start();
				}
				else
				{					
					activity.messageHelper .showLongToast( activity .getApplicationContext(), activity .toast, "请输入密码!" );
				}
			}
			else
			{
				activity.messageHelper .showLongToast( activity .getApplicationContext(), activity .toast, "请输入正确的学号!" );
			}
		}
		catch( Exception e )
		{
		}
	}
}
