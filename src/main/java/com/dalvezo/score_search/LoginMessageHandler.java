/*
 * Receives login results as message codes on the activity's Handler and always closes loginDialog
 * first. Codes 1 to 3 report a wrong verification code, student number or password, and set that
 * field to select all on focus. Code 4 reports a connection error, 5 opens the main activity
 * through helper, and 6 reports an unknown error; any other code only closes the dialog.
 */
package com.dalvezo.score_search;

import android.os.Handler;
import android.os.Message;

class LoginMessageHandler extends Handler {

	final Score_login_activity activity;

	LoginMessageHandler(Score_login_activity score_education_login_activity) {
		activity = score_education_login_activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loginDialog.cancel();
		switch (msg.what) {
		case 1:
			activity.helper.showLongToast(activity.getApplicationContext(),
					activity.toast, "验证码错误");
			activity.verifyInput.setSelectAllOnFocus(true);
			break;
		case 2:
			activity.helper.showLongToast(activity.getApplicationContext(),
					activity.toast, "用户名错误");
			activity.studentNumberInput.setSelectAllOnFocus(true);
			break;
		case 3:
			activity.helper.showLongToast(activity.getApplicationContext(),
					activity.toast, "密码错误");
			activity.passwordInput.setSelectAllOnFocus(true);
			break;
		case 4:
			activity.helper.showLongToast(activity.getApplicationContext(),
					activity.toast, "连接出错，请检查网络是否开启");
			break;
		case 5:
			activity.helper.startMainActivity(activity);
			break;
		case 6:
			activity.helper.showLongToast(activity.getApplicationContext(),
					activity.toast, "未知错误");
		}
	}
}
