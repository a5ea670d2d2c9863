/*
 * Checks the login form when the login button is tapped. If every check passes, it shows the login
 * progress dialog and starts a LoginThread to call the web service. The checks run in a fixed
 * order: week set, student number, password, then verification code. Only the first one that fails
 * is reported, as a toast.
 */
package com.dalvezo.education_login;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

	final edcation_login_activity loginActivity;
	LoginClickListener(edcation_login_activity loginActivity) {
		this.loginActivity = loginActivity;
	}
	/*
	 * 检查输入后开始登录
	 */
	@Override
	public void onClick(View v) {
		try {
			// A nowWeek of 0 means no week was chosen yet, so login is refused until the week
			// dialog sets one.
			if (loginActivity.nowWeek == 0 && !loginActivity.weekSetFlag.equals("yes")) {
				loginActivity.prefsHelper.showLongToast(loginActivity.getApplicationContext(), loginActivity.toast,
						"请设置当前周数");
			} else if (loginActivity.numberInput.getText().toString() != ""
					&& loginActivity.numberInput.getText().toString().length() == 12) {
				if (loginActivity.passwordInput.getText().toString().length() != 0) {
					if (loginActivity.verifyInput.getText().length() != 0) {
						loginActivity.loginDialog.show();
						// 新建一个线程用于检测用户名和密码是否正确
						Thread loginThread = new LoginThread(this);
						loginThread.start();
					} else {
						loginActivity.prefsHelper.showLongToast(loginActivity.getApplicationContext(), loginActivity.toast,
								"请输入验证码!");
					}
				} else {
					loginActivity.prefsHelper.showLongToast(loginActivity.getApplicationContext(), loginActivity.toast,
							"请输入密码!");
				}
			} else {
				loginActivity.prefsHelper.showLongToast(loginActivity.getApplicationContext(), loginActivity.toast,
						"请输入正确的学号!");
			}
		} catch (Exception e) {
			loginActivity.prefsHelper.showLongToast(loginActivity.getApplicationContext(), loginActivity.toast,
					"登陆失败，请重新登陆！");
			

		}
	}
	
}
