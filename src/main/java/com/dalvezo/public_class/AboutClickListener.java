/*
 * Popup-menu handler for the about entry. It starts the about screen with a scale and fade
 * transition, then dismisses the shared menu window.
 */
package com.dalvezo.public_class;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvezo.about.about_haiqian_activity;
import com.dalvezo.zshd.R;

class AboutClickListener implements View.OnClickListener {
	
	private final Activity activity;
	
	AboutClickListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, about_haiqian_activity.class);
		activity.startActivity(intent);
		// Must follow startActivity immediately so the animation applies to that launch.
		activity.overridePendingTransition(R.anim.scale_translate,
				R.anim.my_alpha_action);
		// Relies on PopupMenuHelper.createMenu having already set the static window.
		PopupMenuHelper.menuWindow.dismiss();
	}
}
