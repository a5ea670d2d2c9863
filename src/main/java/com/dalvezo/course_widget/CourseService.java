/*
 * Each start rebuilds the course widget views with CourseWidgetProvider.buildWidgetViews and
 * pushes them to every instance of that provider at once. It then stops itself and returns
 * START_NOT_STICKY, so the system does not restart it.
 */
package com.dalvezo.course_widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

/**
 * 按当前时间刷新桌面课表插件，然后结束
 */
public class CourseService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppWidgetManager.getInstance(this).updateAppWidget(new ComponentName(this, CourseWidgetProvider.class),
				CourseWidgetProvider.buildWidgetViews(this));
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
