/*
 * Page adapter for the teach section's ViewPager. It attaches and detaches the views held in pages
 * by position, uses each view as its own page key, and keeps no saved state across recreation.
 */
package com.dalvezo.viewpager;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class TeachPagerAdapter extends PagerAdapter
{

    final teach_page_MainActivity outerObj;

    private List pages;

    TeachPagerAdapter(teach_page_MainActivity teachMainActivity, List pages)
    {
        super();
        this.outerObj = teachMainActivity;
        this.pages = pages;
    }

	@Override
	public int getCount() {
		// The page count is the list size, and teach_page_MainActivity fills the list with two
		// views before setting the adapter.
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) pages.get(position));
		return pages.get(position);
	}
	 @Override
	public void finishUpdate(View arg0) {
	}
	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
		
	}
	@Override
	public Parcelable saveState() {
		// Null leaves nothing of this adapter for the pager to restore.
		return null;
	}
	@Override
	public void startUpdate(View arg0) {
		
	}
}
