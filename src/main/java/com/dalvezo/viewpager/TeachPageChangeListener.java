/*
 * Hands teach_page_MainActivity's tabHost to TabPageChangeListener, read on each page change.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

class TeachPageChangeListener extends TabPageChangeListener {
	final teach_page_MainActivity activity;

	TeachPageChangeListener(teach_page_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	TabHost tabHost() {
		return activity.tabHost;
	}
}
