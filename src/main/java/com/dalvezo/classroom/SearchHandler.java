/*
 * Applies DownloadThread2's messages to an EmptyClassroomSearch on the handler's thread. Message 0
 * shows the failure text, 1 shows the bar with the size, 2 sets the bar to the static progress,
 * and 3 broadcasts check_type_broadcast with check_type 3.
 */
package com.dalvezo.classroom;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class SearchHandler extends Handler {

	final EmptyClassroomSearch owner;

	SearchHandler(EmptyClassroomSearch searchActivity) {
		owner = searchActivity;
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
			owner.statusText.setText("正在下载全校课表..." + EmptyClassroomSearch.downloadSizeMb + "M");
			owner.resultList.setVisibility(View.GONE);
			break;
		case 2:
			owner.progressBar.setProgress(EmptyClassroomSearch.progress);
			break;
		case 3:
			Intent intent = new Intent();
			intent.setAction("check_type_broadcast");
			// HistoryHandler puts 4 here instead, so the extra differs by the sending screen.
			intent.putExtra("check_type", 3);
			owner.activity.sendBroadcast(intent);

			break;
		}
	}
}
