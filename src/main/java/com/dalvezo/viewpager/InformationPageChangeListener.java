/*
 * Hands information_page_MainActivity's tabHost to TabPageChangeListener, read on each page
 * change.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

class InformationPageChangeListener extends TabPageChangeListener {
	final information_page_MainActivity activity;

	InformationPageChangeListener(information_page_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	TabHost tabHost() {
		return activity.tabHost;
	}
}
