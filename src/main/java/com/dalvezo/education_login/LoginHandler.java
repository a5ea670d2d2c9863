/*
 * Turns the numeric codes sent by LoginThread into UI feedback on the thread whose looper it was
 * created on, which is the activity's UI thread since the activity builds it as a field. Codes 1
 * to 3 report a rejected verification code, user name or password, and select that input on focus.
 * Code 4 reports a connection failure, and code 5 opens MainActivity with CLEAR_TOP.
 */
package com.dalvezo.education_login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dalvezo.main.MainActivity;

class LoginHandler extends Handler {
	
	final edcation_login_activity loginActivity;
	
	LoginHandler(edcation_login_activity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void handleMessage(Message message) {
		
		// The progress dialog is closed for every code, including unknown ones, so it never stays
		// open after LoginThread finishes.
		loginActivity.loginDialog.cancel();
		switch (message.what) {
		// 若验证码错误，验证码验证框选中
		case 1:
			loginActivity.prefsHelper.showLongToast(loginActivity.getApplicationContext(),
					loginActivity.toast, "验证码错误");
			loginActivity.verifyInput.setSelectAllOnFocus(true);
			break;
		

		// 若用户名错误，用户名验证框选中
		case 2:
			loginActivity.prefsHelper.showLongToast(loginActivity.getApplicationContext(),
					loginActivity.toast, "用户名错误");
			loginActivity.numberInput.setSelectAllOnFocus(true);
			break;

		// 若密码错误，密码验证框选中
		case 3:
			loginActivity.prefsHelper.showLongToast(loginActivity.getApplicationContext(),
					loginActivity.toast, "密码错误");
			loginActivity.passwordInput.setSelectAllOnFocus(true);
			break;
		case 4:
			loginActivity.prefsHelper.showLongToast(loginActivity.getApplicationContext(),
					loginActivity.toast, "连接出错，请检查网络是否开启");
			break;

		case 5:
			Intent intent = new Intent();
			// 跳转到下一个Activity
			intent.setClass(loginActivity.getApplicationContext(),
					MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			loginActivity.startActivity(intent);

			break;
		default:
			break;
		}
	}
	

}
