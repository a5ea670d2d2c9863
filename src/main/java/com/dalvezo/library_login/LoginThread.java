/*
 * Performs the login off the UI thread with LibraryLoginClient and saves the cookie and entered
 * credentials. It then closes the progress dialog and opens borrow_book_activity when the login
 * succeeds.
 */
package com.dalvezo.library_login;

import android.content.Intent;
import android.os.Looper;

import com.dalvezo.library_borrow_book.borrow_book_activity;

/**
 * login thread
 */
class LoginThread extends Thread {
	final LoginClickListener listener;
	Boolean loginSuccess;
	LoginThread( LoginClickListener listener )
	{
		this.listener = listener;
	}
	
	@Override
	public void run() {
		LibraryLoginClient client = new LibraryLoginClient(listener.activity.studentNumberInput.getText().toString(), 
					listener.activity.passwordInput.getText().toString());
		
		client .login();
		loginSuccess = client .isLoginSuccess();
		listener.activity.cookie = client.getCookie();
		listener.activity.saveCredentials( listener.activity.cookie );
		listener.activity.progressDialog .cancel();
		if( loginSuccess )
		{
			Intent intent = new Intent(  );
			intent.setClass(listener.activity.getApplicationContext(), borrow_book_activity.class );
			listener.activity.startActivity(intent);
		}
		// The Looper is prepared before the failure toast is shown from this background thread.
		// loop then keeps the thread running and does not return until the looper quits.
		Looper.prepare();
		if( !loginSuccess )
		{
			listener.activity .messageHelper. showLongToast(listener.activity.getApplicationContext(), listener.activity .toast,
					"登陆失败，请重新登陆！");
		}
		Looper.loop();
	}
}
