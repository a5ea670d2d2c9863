/*
 * Each click starts a fresh VerifyPicTask and shows the activity's wait dialog, which that task
 * cancels when it finishes.
 */
package com.dalvezo.score_search;

import android.view.View;

class VerifyPicClickListener implements View.OnClickListener {

	final Score_login_activity activity;

	VerifyPicClickListener(Score_login_activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		new VerifyPicTask(activity).execute();
		activity.waitDialog.show();
	}

}
