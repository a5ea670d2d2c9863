/*
 * Supplies the page views for the life section's ViewPager, held in a list passed in by
 * life_page_MainActivity. instantiateItem adds the view at the requested position to the pager and
 * returns that view as the key, so isViewFromObject is a plain reference check. destroyItem
 * removes the view at that position.
 */
package com.dalvezo.viewpager;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class LifePagerAdapter extends PagerAdapter
{

    /*
    外部类引用
     */
    final life_page_MainActivity lifeActObj;


    /*
    构造函数
     */
    LifePagerAdapter(life_page_MainActivity lifePageMainActivity, List pages)
    {
        super();
        lifeActObj = lifePageMainActivity;
        this.pages = pages;
    }

    /**
     * 页卡内容 */
    private List pages;

    @Override
    public int getCount() {
        // Every entry in pages must be a View, or the casts in instantiateItem and destroyItem
        // throw ClassCastException.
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
        return null;
    }
    @Override
    public void startUpdate(View arg0) {
    }

}
