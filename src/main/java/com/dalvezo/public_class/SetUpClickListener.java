/*
 * Menu handler that opens the settings screen with a slide-left transition, then dismisses the
 * popup menu.
 */
package com.dalvezo.public_class;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvezo.set_up.set_up_activity;
import com.dalvezo.zshd.R;

class SetUpClickListener implements View.OnClickListener {
	
	private final Activity activity;
	
	SetUpClickListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, set_up_activity.class);
		// 启动另一个Activity
		activity.startActivity(intent);
		// Must follow startActivity immediately so the slide applies to that launch.
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
		// Relies on PopupMenuHelper.createMenu having already set this window.
		PopupMenuHelper.menuWindow.dismiss();
	}
}
