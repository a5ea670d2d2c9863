/*
 * Moves the library pager when a tab is chosen, reaching it through the outer listener's activity.
 * Ids other than A, B and C leave the pager unchanged. With LibraryPageChangeListener, tab and
 * page follow each other both ways.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

/**
 *
 * tab变化将页卡设置为当前
 *
 **/
 class LibraryTabSwitcher implements TabHost.OnTabChangeListener
{
    /*
    外部类的一个实例
     */
    final LibraryTabListener outer;

    /*
    构造函数
     */
    LibraryTabSwitcher(LibraryTabListener outer)
    {
        this.outer = outer;
    }

    //监听变化
    @Override
    public void onTabChanged(String tabId) {
        //当前页面
        if ("A".equals(tabId)){
            // Tab ids map to pager indices in the order the tabs were added, so "A" selects page 0
            // and "B" page 1.
            outer.activity.viewPager.setCurrentItem(0);
        }
        if ("B".equals(tabId)){
            outer.activity.viewPager.setCurrentItem(1);
        }
        if ("C".equals(tabId)){
            outer.activity.viewPager.setCurrentItem(2);
        }
    }
}
