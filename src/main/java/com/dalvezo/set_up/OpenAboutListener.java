/*
 * Opens the about screen from the settings page and replaces the default transition with the
 * push-up animations; overridePendingTransition must follow startActivity to apply to it.
 */
package com.dalvezo.set_up;

import android.content.Intent;
import android.view.View;

import com.dalvezo.about.about_haiqian_activity;
import com.dalvezo.zshd.R;

class OpenAboutListener implements View.OnClickListener {
		
	final set_up_activity activity;
		
	OpenAboutListener(set_up_activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent aboutIntent = new Intent(activity, about_haiqian_activity.class);
		activity.startActivity(aboutIntent);
		activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
}
