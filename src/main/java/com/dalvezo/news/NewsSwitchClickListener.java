/*
 * Starts news_switch_activity from the activity two levels above news_acitivity, because
 * news_acitivity runs nested inside two parent activities.
 */
package com.dalvezo.news;

import android.content.Intent;
import android.view.View;

/**
 * 打开新闻类型切换界面
 */
class NewsSwitchClickListener implements View.OnClickListener {
	final news_acitivity activity;

	NewsSwitchClickListener(news_acitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, news_switch_activity.class);
		activity.getParent().getParent().startActivity(intent);
	}
}
