/*
 * Builds the library tab page. Three child activities run inside a LocalActivityManager, their
 * window views become pager pages, and tabs in the same order go into a TabHost.
 * LibraryTabListener moves the pager when a tab is chosen, and LibraryPageChangeListener selects
 * the tab when a page is swiped.
 */
package com.dalvezo.viewpager;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvezo.library_change_password.library_change_password_activity;
import com.dalvezo.library_login.library_login_activity;
import com.dalvezo.library_search.search_first_activity;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书馆标签：图书查询、图书续借、修改密码三个页卡
 */
public class library_page_MainActivity extends Activity {

	Context context = null;
	LocalActivityManager localActivityManager = null;
	TabHost tabHost = null;
	ViewPager viewPager = null;
	List pageViews;                         //页卡内容

	private TabHost.OnTabChangeListener tabChangeListener = new LibraryTabListener(this);
	/**
	 * Built during field initialisation, before onCreate sets tabHost; it reads the field only
	 * when a page event arrives, so the late assignment is harmless.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new LibraryPageChangeListener(this);

	private void addPage(String tag, String title, String id, Intent intent) {
		// The page is added at the same index as the tab added below, which keeps page n and tab n
		// paired.
		pageViews.add(localActivityManager.startActivity(id, intent).getDecorView());
		RelativeLayout tabIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
		((TextView) tabIndicator.findViewById(R.id.tv_title)).setText(title);
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tabIndicator).setContent(intent));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.viewpager);
		context = this;
		pageViews = new ArrayList();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabHost = (TabHost) findViewById(R.id.tabhost);
		localActivityManager = new LocalActivityManager(this, true);
		// Must run before any child activity is started through the manager.
		localActivityManager.dispatchCreate(savedInstanceState);
		tabHost.setup();
		// TabHost needs the manager before any tab with Intent content is added, or addTab throws.
		tabHost.setup(localActivityManager);

		addPage("A", "图书查询", "T1Activity", new Intent(context, search_first_activity.class));
		addPage("B", "图书续借", "T2Activity", new Intent(context, library_login_activity.class));
		addPage("C", "修改密码", "T3Activity", new Intent(context, library_change_password_activity.class));

		tabHost.setOnTabChangedListener(tabChangeListener);
		viewPager.setAdapter(new LibraryPagerAdapter(this, pageViews));
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Moving to page 1 and back makes the pager report page 0 as newly selected, so the page
		// listener also selects tab 0.
		viewPager.setCurrentItem(1);
		viewPager.setCurrentItem(0);
	}
}
