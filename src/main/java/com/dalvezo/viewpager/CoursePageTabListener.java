/*
 * Handles just the first tab change by installing a CoursePageTabSwitcher on the same TabHost.
 * That first change moves no page; later ones do.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

//一周七天课程表选项卡改变时响应事件
class CoursePageTabListener implements TabHost.OnTabChangeListener {
	final course_page_MainActivity activity;

	CoursePageTabListener(course_page_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		activity.tabHost.setOnTabChangedListener(new CoursePageTabSwitcher(this));
	}
}
