/*
 * Handles just the first tab change by installing an InformationTabSwitcher on the same TabHost.
 * That first change moves no page; later ones do.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

//信息页选项卡改变时响应事件
class InformationTabListener implements TabHost.OnTabChangeListener {
	final information_page_MainActivity activity;

	InformationTabListener(information_page_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		activity.tabHost.setOnTabChangedListener(new InformationTabSwitcher(this));
	}
}
