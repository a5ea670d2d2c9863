/*
 * Passes each broadcast's news_type to news_acitivity.showNews, which accepts only 0 to 2; the
 * intent must carry extras.
 */
package com.dalvezo.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收选择的新闻类型
 */
class NewsTypeReceiver extends BroadcastReceiver {
	final news_acitivity activity;

	NewsTypeReceiver(news_acitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.showNews(intent.getExtras().getInt("news_type"));
	}
}
