/*
 * Moves the course ViewPager to the page of the selected tab, mapping ids A to G onto pages 0 to
 * 6, the ids and order used in course_page_MainActivity.setupTabs. Any other id leaves the page
 * unchanged.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

class CoursePageTabSwitcher implements TabHost.OnTabChangeListener {
	final CoursePageTabListener listener;

	CoursePageTabSwitcher(CoursePageTabListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTabChanged(String tabId) {

		if ("A".equals(tabId)) {
			listener.activity.viewPager.setCurrentItem(0);
		}
		if ("B".equals(tabId)) {
			listener.activity.viewPager.setCurrentItem(1);
		}
		if ("C".equals(tabId)) {
			listener.activity.viewPager.setCurrentItem(2);
		}
		if ("D".equals(tabId)) {
			listener.activity.viewPager.setCurrentItem(3);
		}
		if ("E".equals(tabId)) {
			listener.activity.viewPager.setCurrentItem(4);
		}
		if ("F".equals(tabId)) {
			listener.activity.viewPager.setCurrentItem(5);
		}
		if ("G".equals(tabId)) {
			listener.activity.viewPager.setCurrentItem(6);
		}
	}
}
