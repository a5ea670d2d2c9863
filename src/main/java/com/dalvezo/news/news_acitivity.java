/*
 * Fills a title and a list from resources chosen by news type, starting with type 0, and refills
 * them whenever NewsTypeReceiver passes on a type. The receiver's registration spans onCreate to
 * onDestroy, and the switch picture opens the type chooser.
 */
package com.dalvezo.news;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

/**
 * 生活标签的“新闻”页：显示所选类型的新闻，收到news_type_broadcast时切换类型
 */
public class news_acitivity extends Activity {

	/**
	 * Parallel with newsArrays: index n is the title and list of news type n.
	 */
	final String[] newsTitles = { "综合新闻", "专业信息", "校园活动" };
	final int[] newsArrays = { R.array.news_comprehensive, R.array.news_general_public,
			R.array.news_science_education_dynamic };
	NewsTypeReceiver newsTypeReceiver;
	AppUtils helper = new AppUtils();

	/**
	 * A type outside 0 to 2 throws ArrayIndexOutOfBoundsException; 2 shows "校园活动" with
	 * news_science_education_dynamic.
	 */
	public void showNews(int newsType) {
		((TextView) findViewById(R.id.news_top_title)).setText(newsTitles[newsType]);
		((ListView) findViewById(R.id.news_list)).setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getResources().getStringArray(newsArrays[newsType])));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news);
		findViewById(R.id.news_top_title_framelayout).setBackgroundColor(
				helper.getBackgroundColor(this, "education_login_user_info"));
		findViewById(R.id.news_switch_pic).setOnClickListener(new NewsSwitchClickListener(this));
		showNews(0);
		newsTypeReceiver = new NewsTypeReceiver(this);
		registerReceiver(newsTypeReceiver, new IntentFilter("news_type_broadcast"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(newsTypeReceiver);
		super.onDestroy();
	}
}
