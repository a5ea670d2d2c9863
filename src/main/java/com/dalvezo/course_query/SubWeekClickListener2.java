/*
 * On click, steps course_query_activity2's week back through weekHelper and announces the step as
 * user_sel_week_broadcast with sel_week_value -1.
 */
package com.dalvezo.course_query;

import android.content.Intent;
import android.view.View;

class SubWeekClickListener2 implements View.OnClickListener{
    final course_query_activity2 activity;

    SubWeekClickListener2(course_query_activity2 activity){
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.weekHelper.changeWeek("sub");
        // Raised before sending, so WeekChangeReceiver2 clears it on the next broadcast instead of
        // stepping back twice.
        this.activity.flag = true;
        Intent intent = new Intent();
        intent.setAction("user_sel_week_broadcast");
        intent.putExtra("sel_week_value", -1);
        this.activity.sendBroadcast(intent);
    }
}
