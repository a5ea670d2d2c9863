/*
 * Applies download status messages to a ClassroomActivity's views on the handler's thread. Message
 * 0 shows the failure text and hides the list, and 1 shows the bar and the size. Message 2 moves
 * the bar to the shared progress value, and 3 broadcasts check_type_broadcast with check_type 4.
 */
package com.dalvezo.classroom;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

class HistoryHandler extends Handler {

	final ClassroomActivity owner;

	HistoryHandler(ClassroomActivity classroomActivity) {
		owner = classroomActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.progressBar.setVisibility(View.GONE);
			owner.statusText.setVisibility(View.VISIBLE);
			owner.resultList.setVisibility(View.GONE);
			owner.statusText.setText("暂无全校课程表");
			break;
		case 1:
			owner.progressBar.setVisibility(View.VISIBLE);
			owner.statusText.setVisibility(View.VISIBLE);
			owner.statusText.setText("正在下载全校课表..."+ ClassroomActivity.downloadSizeMb + "M");
			owner.resultList.setVisibility(View.GONE);
			break;
		case 2:
			owner.progressBar.setProgress(ClassroomActivity.progress);
			break;
		case 3:
			Log.v("but", "sendbroadcast");
			Intent intent = new Intent();
			intent.setAction("check_type_broadcast");
			intent.putExtra("check_type", 4);
			owner.activity.sendBroadcast(intent);

			break;
		}
	}
}
