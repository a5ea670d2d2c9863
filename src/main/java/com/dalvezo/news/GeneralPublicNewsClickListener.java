/*
 * news_switch_activity supplies the Intent, so its action and any other extras come from there.
 * news_acitivity's NewsTypeReceiver maps value 1 to the second title and list, "专业信息".
 */
package com.dalvezo.news;

import android.content.Intent;
import android.view.View;

/**
 * Sends news_type_broadcast with news_type 1 and then closes the switch screen.
 */
class GeneralPublicNewsClickListener implements View.OnClickListener {

	final news_switch_activity activity;
	private final Intent intent;

	GeneralPublicNewsClickListener(news_switch_activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		// putExtra replaces any news_type value left on the shared intent by another listener.
		intent.putExtra("news_type", 1);
		activity.sendBroadcast(intent);
		activity.finish();
	}
}
