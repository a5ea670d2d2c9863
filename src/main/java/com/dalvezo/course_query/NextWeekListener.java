/*
 * Click handler that broadcasts a one-week step forward when a user name is set, and otherwise
 * closes the progress dialog and shows a long toast.
 */
package com.dalvezo.course_query;

import android.content.Intent;
import android.view.View;

class NextWeekListener implements View.OnClickListener {

    final course_query_activity1 activity;

    NextWeekListener(course_query_activity1 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!this.activity.userName.equals("")) {
            // WeekBroadcastReceiver clears flag after it handles this step.
            this.activity.flag = true;
            Intent intent = new Intent();
            intent.setAction("user_sel_week_broadcast");
            intent.putExtra("sel_week_value", 1);
            this.activity.sendBroadcast(intent);
        } else {
            this.activity.progDialog.cancel();
            this.activity.userLocalData.showLongToast(this.activity, this.activity.toast,
		"请到设置 添加用户 或 刷新数据！");
        }
	}

}
