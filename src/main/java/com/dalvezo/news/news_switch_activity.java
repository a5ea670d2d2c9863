/*
 * Shows a title-less screen with three news-category rows and gives each row its own click
 * listener. All three listeners share one intent whose action is "news_type_broadcast".
 */
package com.dalvezo.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import com.dalvezo.zshd.R;

public class news_switch_activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.news_function_switch_view);
		RelativeLayout 综合新闻rl = (RelativeLayout) this
				.findViewById(R.id.news_function_comprehensive_news_realti);
		RelativeLayout 专业信息rl = (RelativeLayout) this
				.findViewById(R.id.news_function_general_public_realti);
		RelativeLayout 校园活动rl = (RelativeLayout) this
				.findViewById(R.id.news_function_science_education_dynamic_realti);
		// One intent is passed to every listener, so any extras a listener puts on it stay on that
		// object.
		final Intent intent = new Intent();
		intent.setAction("news_type_broadcast");

		综合新闻rl.setOnClickListener(new ComprehensiveNewsClickListener(this, intent));
		专业信息rl.setOnClickListener(new GeneralPublicNewsClickListener(this, intent));
		校园活动rl.setOnClickListener(new NewsTypeClickListener(this, intent));
	}
}
