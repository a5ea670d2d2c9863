/*
 * Starts course_switch_account_activity from the settings page, building the Intent from the
 * application context and asking for no result back.
 */
package com.dalvezo.set_up;

import android.content.Intent;
import android.view.View;

import com.dalvezo.switch_account.course_switch_account_activity;

class OpenCourseSwitchListener implements View.OnClickListener {

	final set_up_activity activity;

	OpenCourseSwitchListener(set_up_activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent it = new Intent();
		it.setClass(activity.getApplicationContext(), course_switch_account_activity.class);
		activity.startActivity(it);
	}
}
