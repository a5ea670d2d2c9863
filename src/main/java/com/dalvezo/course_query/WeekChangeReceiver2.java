/*
 * Applies week steps from user_sel_week_broadcast to course_query_activity2. A sel_week_value of 1
 * calls changeWeek("add"), -1 calls changeWeek("sub"), and any other value does nothing.
 */
package com.dalvezo.course_query;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WeekChangeReceiver2 extends BroadcastReceiver{
    final course_query_activity2 activity;

    WeekChangeReceiver2(course_query_activity2 activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent){
        if (intent.getAction().equals("user_sel_week_broadcast"))
        {
            // A raised flag, as set by the click listeners after they step the week, makes one
            // broadcast of any value be swallowed while the flag is cleared.
            if (this.activity.flag) {
                this.activity.flag = false;
            } else {
                int selWeekValue = intent.getExtras().getInt("sel_week_value");
                if (selWeekValue == 1)
                {
                    this.activity.weekHelper.changeWeek("add");
                }
                if (selWeekValue == -1)
                {
                    this.activity.weekHelper.changeWeek("sub");
                }
            }
        }
    }
}
