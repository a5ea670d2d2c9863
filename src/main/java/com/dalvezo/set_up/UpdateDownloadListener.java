/*
 * Builds a download notification with a custom progress layout that starts at 0 of 100 and is not
 * indeterminate. It stores the notification and the notification manager on the activity, then
 * hands both, with the activity's updateMode, to UpdateChecker to begin the version check.
 */
package com.dalvezo.set_up;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.dalvezo.update.UpdateChecker;
import com.dalvezo.zshd.R;

class UpdateDownloadListener implements View.OnClickListener {

	final set_up_activity activity;

	UpdateDownloadListener(set_up_activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.updateNotification = new Notification(R.drawable.icon, "下载文件", System.currentTimeMillis());
		activity.updateNotification.contentView = new RemoteViews(activity.getPackageName(), R.layout.update_progress);
		activity.updateNotification.contentView.setProgressBar(R.id.update_progress, 100, 0, false);
		activity.notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		UpdateChecker nc = new UpdateChecker(activity, activity.notificationManager, activity.updateNotification, activity.updateMode);
		nc.startVersionCheck();

	}

}
