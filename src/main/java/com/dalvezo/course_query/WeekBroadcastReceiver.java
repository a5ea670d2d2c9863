package com.dalvezo.course_query;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Acts on every week-selection broadcast, so this page follows the other day pages. A value other
 * than 1 or -1 changes nothing but still clears the flag.
 */
class WeekBroadcastReceiver extends BroadcastReceiver {

    final course_query_activity1 activity;

    WeekBroadcastReceiver(course_query_activity1 activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("user_sel_week_broadcast")) {
            int week = intent.getExtras().getInt("sel_week_value");
            if (week == 1) {
                this.activity.change("add");
            }
            if (week == -1)
                this.activity.change("sub");
            this.activity.flag = false;
        }
    }
}
