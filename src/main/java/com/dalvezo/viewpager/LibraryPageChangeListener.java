/*
 * Hands library_page_MainActivity's tabHost to TabPageChangeListener, read on each page change.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

class LibraryPageChangeListener extends TabPageChangeListener {
	final library_page_MainActivity activity;

	LibraryPageChangeListener(library_page_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	TabHost tabHost() {
		return activity.tabHost;
	}
}
