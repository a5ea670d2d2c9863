/*
 * Logs in with the entered student number and old password, then stores the login result and
 * cookie on the activity and in preferences. After that it starts ChangePasswordTask with the old,
 * new and confirm passwords.
 */
package com.dalvezo.library_change_password;

import android.os.Looper;

/**
 * logs in, then starts the password change task
 */
class ChangePasswordThread extends Thread {
	final library_change_password_activity activity;
	
	ChangePasswordThread( library_change_password_activity activity )
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		LibrarySession client = new LibrarySession(activity.studentNumberInput.getText().toString(), 
					activity.oldPasswordInput.getText().toString());
		client.login();
		activity .loginSuccess = client.isLoginSuccess();
		activity.cookie = client.getCookie();
		// This must run before the task starts, because the task reads the cookie back from
		// preferences and fails when it is empty.
		activity.saveCredentials( activity.cookie );
		ChangePasswordTask passwordChanger = new ChangePasswordTask( activity );
		passwordChanger.execute(activity.oldPasswordInput.getText().toString(), activity.newPasswordInput.getText().toString(),
				activity.confirmPasswordInput.getText().toString());
		Looper.prepare();
		Looper.loop();
	}
}
