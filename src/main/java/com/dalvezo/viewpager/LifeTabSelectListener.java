/*
 * Moves the life section's pager to match the selected tab.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

class LifeTabSelectListener implements TabHost.OnTabChangeListener
{
    /*
    外部类的实例
     */
    final LifeTabChangeListener lifeTabObj;

    /*
    构造函数
     */
    LifeTabSelectListener(LifeTabChangeListener lifeTabChangeListener)
    {
        lifeTabObj = lifeTabChangeListener;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Tags A to D map to pages 0 to 3, in the order setupTabs added them, and any other tag
        // leaves the page unchanged. The pager is reached through the static field on
        // life_page_MainActivity.
        if ("A".equals(tabId)){
            life_page_MainActivity.viewPager.setCurrentItem(0);
        }
        if ("B".equals(tabId)){
            life_page_MainActivity.viewPager.setCurrentItem(1);
        }
        if ("C".equals(tabId)){
            life_page_MainActivity.viewPager.setCurrentItem(2);
        }
        if ("D".equals(tabId)) {
            life_page_MainActivity.viewPager.setCurrentItem(3);
        }
    }
}
