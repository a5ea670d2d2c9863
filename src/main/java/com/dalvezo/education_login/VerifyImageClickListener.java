/*
 * Tapping the verification image starts a VerifyPicTask to fetch a new code picture and shows the
 * verify dialog, which that task closes when it finishes.
 */
package com.dalvezo.education_login;

import android.view.View;

class VerifyImageClickListener implements View.OnClickListener {

	final edcation_login_activity loginActivity;
	VerifyImageClickListener(edcation_login_activity loginActivity) {
		this.loginActivity = loginActivity;
	}
	@Override
	public void onClick(View arg0) {
		// 开始获取验证码
		new VerifyPicTask(loginActivity).execute();
		// 开启对话框
		loginActivity.verifyDialog.show();
	}
	
}
