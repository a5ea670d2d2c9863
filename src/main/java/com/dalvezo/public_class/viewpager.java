/*
 * ViewPager whose touch interception depends on the current page. While scrolling is enabled and
 * page index 2 is showing, it never intercepts touches, so that page's children keep them instead
 * of the pager starting a swipe. On other pages, or when disabled, it intercepts as a normal
 * ViewPager does.
 */
package com.dalvezo.public_class;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class viewpager extends ViewPager {

	private Context context;
	private boolean scrollEnabled = true;

	public viewpager(Context context) {
		super(context);
		this.context = context;
	}

	public viewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * true, the default, lets page 2 keep its touches; false restores normal interception on that
	 * page.
	 */
	public void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// the third page keeps its own touch events while enabled
		if (getCurrentItem() == 2 && scrollEnabled) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}
}
