/*
 * Forwards the check_type number of each check_type_broadcast to check_acitivity.showCheckPage; an
 * intent without that extra yields 0, the student card page.
 */
package com.dalvezo.check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收选择的查询功能
 */
class CheckTypeReceiver extends BroadcastReceiver {
	final check_acitivity activity;

	CheckTypeReceiver(check_acitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.showCheckPage(intent.getIntExtra("check_type", 0));
	}
}
