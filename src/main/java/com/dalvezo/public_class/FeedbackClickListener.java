/*
 * Menu handler that opens the feedback screen and then closes the popup menu.
 */
package com.dalvezo.public_class;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvezo.feedback.feedback_activity;

class FeedbackClickListener implements View.OnClickListener {
	
	private final Activity activity;
	
	FeedbackClickListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, feedback_activity.class);
		activity.startActivity(intent);
		// Uses the static window last built by PopupMenuHelper.createMenu, which must have run
		// already or this call throws.
		PopupMenuHelper.menuWindow.dismiss();
	}
}
