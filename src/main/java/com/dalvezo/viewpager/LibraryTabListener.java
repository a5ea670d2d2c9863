package com.dalvezo.viewpager;

import android.widget.TabHost;

class LibraryTabListener implements TabHost.OnTabChangeListener {
	final library_page_MainActivity activity;

	LibraryTabListener(library_page_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		// The first tab change only installs a LibraryTabSwitcher on the same TabHost; later
		// changes go to it.
		activity.tabHost.setOnTabChangedListener(new LibraryTabSwitcher(this));
	}
}
