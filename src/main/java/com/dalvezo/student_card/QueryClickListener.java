/*
 * Requests a fresh captcha image by starting a VerifyPicTask and showing the progress dialog,
 * which the task cancels when it finishes.
 */
package com.dalvezo.student_card;

import android.view.View;

class QueryClickListener implements View.OnClickListener {
		final student_card_activity activity;

		QueryClickListener(student_card_activity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			new VerifyPicTask(activity).execute(new Void[0]);
			activity.progressDialog.show();
			
		}
	}
