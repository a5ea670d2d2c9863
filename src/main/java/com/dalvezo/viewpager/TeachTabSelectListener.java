/*
 * Keeps the teach pager in step with the chosen tab.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

class TeachTabSelectListener implements TabHost.OnTabChangeListener
{
    /*
    外部类引用
     */
    final TeachTabChangeListener outer;

    /*
    构造函数
     */
    TeachTabSelectListener(TeachTabChangeListener teachTabChangeListener)
    {
        outer = teachTabChangeListener;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Tags A, B and C select pages 0, 1 and 2, and other tags change nothing. The pager is
        // reached through the owning TeachTabChangeListener's activity.
        if ("A".equals(tabId)){
            outer.outerObj.viewPager.setCurrentItem(0);
        }
        if ("B".equals(tabId)){
            outer.outerObj.viewPager.setCurrentItem(1);
        }
        if ("C".equals(tabId)){
            outer.outerObj.viewPager.setCurrentItem(2);
        }
    }
}
