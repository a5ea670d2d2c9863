/*
 * Starts Score_login_activity from the settings page with a plain Intent from the application
 * context; nothing is passed and no result is awaited.
 */
package com.dalvezo.set_up;

import android.content.Intent;
import android.view.View;

import com.dalvezo.score_search.Score_login_activity;

class OpenScoreLoginListener implements View.OnClickListener {

	final set_up_activity activity;

	OpenScoreLoginListener(set_up_activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent it = new Intent();
		it.setClass(activity.getApplicationContext(),Score_login_activity.class);
		activity.startActivity(it);
	}

}
