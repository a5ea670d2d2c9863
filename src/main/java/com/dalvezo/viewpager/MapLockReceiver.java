/*
 * Broadcast receiver that turns swiping on the life pager on or off in response to a map lock
 * broadcast.
 */
package com.dalvezo.viewpager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class MapLockReceiver extends BroadcastReceiver
{

    /*
    外部类的实例
     */
    final life_page_MainActivity lifeObj;

    /*
    构造函数
     */
    MapLockReceiver(life_page_MainActivity lifePageMainActivity)
    {
        lifeObj = lifePageMainActivity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the map_view_lock_broadcast action is acted on, and life_page_MainActivity
        // registers this receiver for just that action.
        if (intent.getAction().equals("map_view_lock_broadcast")) {
            Bundle bundle = intent.getExtras();
            String lockState = bundle.getString("map_view_lock_state");

            // A lock state of "lock" enables scrolling on the static pager, and any other value
            // disables it.
            if (lockState.equals("lock")) {
                life_page_MainActivity.viewPager.setScrollEnabled(true);
            }else {
                life_page_MainActivity.viewPager.setScrollEnabled(false);
            }
        }
    }
}
