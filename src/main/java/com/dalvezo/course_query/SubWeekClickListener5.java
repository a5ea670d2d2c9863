/*
 * On click, steps course_query_activity5's week back through weekHelper and announces the step as
 * user_sel_week_broadcast with sel_week_value -1.
 */
package com.dalvezo.course_query;

import android.content.Intent;
import android.view.View;

class SubWeekClickListener5 implements View.OnClickListener{
    final course_query_activity5 activity;

    SubWeekClickListener5(course_query_activity5 activity){
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.weekHelper.changeWeek("sub");//点击切换星期
        // Raised before sending, so WeekChangeReceiver5 clears it on the next broadcast instead of
        // stepping weekHelper back a second time.
        this.activity.flag = true;
        Intent intent = new Intent();//发送切换星期的广播
        intent.setAction("user_sel_week_broadcast");
        intent.putExtra("sel_week_value", -1);
        this.activity.sendBroadcast(intent);
    }
}
