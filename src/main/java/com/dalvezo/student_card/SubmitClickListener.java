/*
 * Checks the query form, then opens the consumption record screen with the account, password,
 * captcha and date range as intent extras. It then saves the account and password for next time.
 */
package com.dalvezo.student_card;

import android.content.Intent;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {
		final student_card_activity activity;

		SubmitClickListener(student_card_activity activity) {
			this.activity = activity;
		}
		@Override
		// Goin' to consumption record activity
		public void onClick(View v) {
			// Checks run in order and stop at the first failure: account of at least 12
			// characters, password of at least 6, captcha of at least 4. Each failure only shows a
			// toast.
			if (activity.numInput.getText().length() >= 12) {
				if (activity.passInput.getText().length() < 6) {
					activity.helper.showLongToast(activity.activity, activity.toast, "请输入登录密码");
				} else {
					if (activity.securityCodeInput.getText().length() < 4) {
						activity.helper.showLongToast(activity.activity, activity.toast, "请输入验证码");
					} else {
						try {
							Intent intent = new Intent(activity.activity, student_card_sub_activity.class);
							intent.putExtra("user_num", activity.numInput.getText().toString());
							intent.putExtra("user_pass", activity.passInput.getText().toString());
							intent.putExtra("security_code", activity.securityCodeInput.getText().toString());
							// Dashes are stripped, so a yyyy-MM-dd button text is sent as
							// yyyyMMdd.
							intent.putExtra("start_date", activity.startDateButton.getText().toString().replaceAll("-", ""));
							intent.putExtra("end_date", activity.endDateButton.getText().toString().replaceAll("-", ""));
							// Login info is saved right after this call, and the captcha is not
							// saved. An exception here skips saving, cancels the dialog and shows
							// a toast.
							activity.activity.startActivity(intent);
							//保存用户的登录信息（除验证码）
							activity.saveLoginInfo();
						} catch (Exception e) {
							activity.progressDialog.cancel();
							activity.helper.showLongToast(activity.activity, activity.toast, "获取失败");
						}

					}

				}

			} else {
				activity.helper.showLongToast(activity.activity, activity.toast, "请填写账号");
			}
		}
	}
