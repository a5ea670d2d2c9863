/*
 * Sets up one course list screen that sits two activity levels deep, with previous and next week
 * buttons and a receiver for the "user_sel_week_broadcast" action. onCreate registers the
 * receiver, finds the views and passes them to its helper, and onDestroy removes the registration.
 */
package com.dalvezo.course_query;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvezo.zshd.R;

/**
 * One course list screen. Loading, display and week changes are handled by CourseQueryHelper, and
 * this class only hands it the views and the value 2.
 */
public class course_query_activity2 extends Activity {

    //接收选择的周数
    private BroadcastReceiver mBroadcastReceiver = new WeekChangeReceiver2(this);
    /**
     * Each screen builds its own helper, so no state passes between course screens through this
     * field.
     */
    CourseQueryHelper weekHelper = new CourseQueryHelper();
    public TextView nowWeekText;//显示第几周的文本框
    public Button subWeekBtn;//上一周按钮
    public Button addWeekBtn;//下一周按钮
    public ListView courseListView;
    public Boolean flag = false;
    public RelativeLayout layout;
    private View.OnClickListener addWeekListener = new AddWeekClickListener2(this);
    private View.OnClickListener subWeekListener = new SubWeekClickListener2(this);

    /**
     * 功能：动态注册一个BroadCastReceiver，负责接收选择的周数
     */
    public void registerWeekReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("user_sel_week_broadcast");
        registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both getParent() calls must return an activity; a screen that is not embedded throws
        // NullPointerException here.
        LayoutInflater factory = LayoutInflater.from(this.getParent().getParent());
        final View textEntryView = factory.inflate(R.layout.course_query, null);
        setContentView(textEntryView);
        // Paired with unregisterReceiver in onDestroy; removing a receiver that was never
        // registered throws IllegalArgumentException.
        registerWeekReceiver();
        //通过findViewById()函数获取控件
        courseListView = (ListView) findViewById(R.id.course_query_list);
        nowWeekText = (TextView) findViewById(R.id.course_now_week);
        layout = (RelativeLayout) findViewById(R.id.course_top_relative);
        subWeekBtn = (Button) findViewById(R.id.course_now_week_sub);
        addWeekBtn = (Button) findViewById(R.id.course_now_week_add);
        layout = (RelativeLayout) findViewById(R.id.course_top_relative);
        addWeekBtn.setOnClickListener(addWeekListener);
        subWeekBtn.setOnClickListener(subWeekListener);
        // Runs last, so the list, label and layout fields are already assigned; the helper gets
        // the application context, not this activity.
        weekHelper.init(getApplicationContext(), 2, courseListView, nowWeekText, layout);
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so the week broadcast stops reaching this screen.
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
}
