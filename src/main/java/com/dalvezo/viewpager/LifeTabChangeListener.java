/*
 * Tab listener that, on the first tab change it receives, replaces itself on the tab host with a
 * LifeTabSelectListener; that first change does not move the pager.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

class LifeTabChangeListener implements TabHost.OnTabChangeListener
{

    /*
    外部类引用实例
     */
    final life_page_MainActivity lifeActObj;

    /*
    构造函数
     */
    LifeTabChangeListener(life_page_MainActivity lifePageMainActivity)
    {
        lifeActObj = lifePageMainActivity;
    }


    @Override
    public void onTabChanged(String tabId) {
        lifeActObj.tabHost.setOnTabChangedListener(new LifeTabSelectListener(this));
    }
}
