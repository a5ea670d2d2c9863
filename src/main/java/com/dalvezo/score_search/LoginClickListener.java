/*
 * Validates the login form on click. The first empty field among student number, password and
 * verification code gets a toast and stops the login. When all three are filled, it shows
 * loginDialog and starts a ScoreQueryThread with this listener.
 */
package com.dalvezo.score_search;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

	final Score_login_activity activity;

	LoginClickListener(Score_login_activity score_education_login_activity) {
		activity = score_education_login_activity;
	}

	@Override
	public void onClick(View v) {

		try {
			if (activity.studentNumberInput.getText().toString().length() == 0) {
				activity.helper.showLongToast(activity.getApplicationContext(),
						activity.toast, "请输入学号");
			} else if (activity.passwordInput.getText().toString().length() == 0) {
				activity.helper.showLongToast(activity.getApplicationContext(),
						activity.toast, "请输入密码");
			} else if (activity.verifyInput.getText().length() == 0) {
				activity.helper.showLongToast(activity.getApplicationContext(),
						activity.toast, "请输入验证码");
			} else {
				activity.loginDialog.show();
				new ScoreQueryThread(this).start();
			}
		} catch (Exception exception) {
			// Any exception thrown while checking the fields or starting the thread shows a
			// generic login-failure toast instead.
			activity.helper.showLongToast(activity.getApplicationContext(),
					activity.toast, "登陆失败，请重新登陆！");
		}
	}

}
