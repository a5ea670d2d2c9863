/*
 * Hands life_page_MainActivity's tabHost to TabPageChangeListener, read on each change.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

class LifePageChangeListener extends TabPageChangeListener {
	final life_page_MainActivity activity;

	LifePageChangeListener(life_page_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	TabHost tabHost() {
		return activity.tabHost;
	}
}
