package com.dalvezo.viewpager;

import android.support.v4.view.ViewPager;

/**
 * 页卡切换时选中对应的标签
 */
class LibraryPageChangeListener implements ViewPager.OnPageChangeListener {
	final library_page_MainActivity activity;

	LibraryPageChangeListener(library_page_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.tabHost.setCurrentTab(arg0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
