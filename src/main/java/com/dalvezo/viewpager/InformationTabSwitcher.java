/*
 * Moves the information ViewPager to the page of the selected tab, with tab ids A to F mapping to
 * pages 0 to 5. Any other id leaves the page unchanged.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

class InformationTabSwitcher implements TabHost.OnTabChangeListener {
	final InformationTabListener listener;

	InformationTabSwitcher(InformationTabListener listener) {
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
	}
}
