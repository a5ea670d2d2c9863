/*
 * Hands course_page_MainActivity's tabHost to TabPageChangeListener, read on each page change.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

class CoursePageChangeListener extends TabPageChangeListener {
	final course_page_MainActivity activity;

	CoursePageChangeListener(course_page_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	TabHost tabHost() {
		return activity.tabHost;
	}
}
