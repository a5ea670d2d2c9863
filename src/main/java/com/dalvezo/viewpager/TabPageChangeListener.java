/*
 * Keeps a tab page's tabs in step with its pager: subclasses only return their TabHost, and the
 * selected page index becomes the tab index, so page and tab orders must match.
 */
package com.dalvezo.viewpager;

import android.support.v4.view.ViewPager;
import android.widget.TabHost;

/**
 * 页卡切换时选中对应的标签
 */
abstract class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	abstract TabHost tabHost();

	@Override
	public void onPageSelected(int arg0) {
		tabHost().setCurrentTab(arg0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
