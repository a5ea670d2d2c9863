/*
 * Each row of the check switch screen gets one of these with its row index as checkType, so the
 * number broadcast is the row position, which check_acitivity's receiver turns into a page.
 */
package com.dalvezo.check;

import android.content.Intent;
import android.view.View;

/**
 * Sends check_type_broadcast with the picked check_type and then closes the switch screen.
 */
class CheckTypeClickListener implements View.OnClickListener {
	final check_function_switch_activity activity;
	private final int checkType;

	CheckTypeClickListener(check_function_switch_activity activity, int checkType) {
		this.activity = activity;
		this.checkType = checkType;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("check_type_broadcast");
		intent.putExtra("check_type", checkType);
		activity.sendBroadcast(intent);
		activity.finish();
	}
}
