/*
 * Serves a fixed list of page views to a ViewPager. instantiateItem adds the view at a position to
 * the pager and returns that view as its key, and destroyItem removes the same view. The list is
 * kept by reference, so count and pages always reflect its current contents.
 */
package com.dalvezo.viewpager;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 页卡集合实现类
 */
class CoursePagerAdapter extends PagerAdapter {
	/**
	 * Holds the seven prebuilt page views for its whole lifetime. Pages are reattached, never
	 * rebuilt.
	 */
	final course_page_MainActivity activity;

	/**
	 * Every item of views must be a View, since each is cast when added or removed.
	 */
	CoursePagerAdapter(course_page_MainActivity activity, List views) {
		super();
		this.activity = activity;
		this.pages = views;
	}

	/**
	 * Declared after the constructor but set in it; the only source for page count and page views.
	 */
	private List pages;

	// 移除一个给定位置的页面。
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	// 结束滑动
	@Override
	public void finishUpdate(View view) {
	}

	// 获取页面数量
	@Override
	public int getCount() {
		// Equals the size of pageViews, so seven for the course week.
		return pages.size();
	}

	// 初始化position位置的界面
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) pages.get(position));
		// The view itself is the page key, which is why isViewFromObject compares identity.
		return pages.get(position);
	}

	// 判断是否由对象生成界面
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, and restoreState ignores its input, so the pager keeps no state of its
		// own across recreation.
		return null;
	}

	@Override
	public void startUpdate(View view) {
	}
}
