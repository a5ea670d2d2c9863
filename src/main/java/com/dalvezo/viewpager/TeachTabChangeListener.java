/*
 * Listener for the teach tab host that, on its first tab change, replaces itself with a
 * TeachTabSelectListener so that later changes move the pager.
 */
package com.dalvezo.viewpager;

import android.widget.TabHost;

class TeachTabChangeListener implements TabHost.OnTabChangeListener
{
    /*
    外部类引用
     */
    final teach_page_MainActivity outerObj;

    /*
    构造函数
     */
    TeachTabChangeListener(teach_page_MainActivity teachMainActivity)
    {
        outerObj = teachMainActivity;
    }

    @Override
    public void onTabChanged(String tabId) {
        outerObj.tabHost.setOnTabChangedListener(new TeachTabSelectListener(this));
    }
}
