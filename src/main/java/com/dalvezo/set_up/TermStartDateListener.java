/*
 * Handles a chosen term start date: stores it as text, clears the per-user current-week
 * preferences, shows the new date in a toast, asks app widgets to update and starts the main
 * activity.
 */
package com.dalvezo.set_up;

import android.app.DatePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.DatePicker;

class TermStartDateListener implements DatePickerDialog.OnDateSetListener {

	final set_up_activity activity;
	
	TermStartDateListener(set_up_activity activity) {
		this.activity = activity;
	}
	
	public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
		// monthOfYear is 0-based, so a value of 2 is stored as 3; the parts are not zero-padded,
		// and onCreateDialog's split on '-' accepts that.
		activity.termBeginsTime = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
		
		//save the new termBeginsTime to preferences
		activity.prefs.savePreferenceString(activity, activity.educationLoginPrefsName, "term_begins_time", activity.termBeginsTime);
		activity.prefs.clearPreferences(activity, activity.nowUser, activity.nowWeekPrefsName);

		Context applicationContext = activity.getApplicationContext();

		activity.prefs.showLongToast(applicationContext, activity.toast, "开学时间为：" + activity.termBeginsTime);
		
		// update the widget when the start date changes
		Intent intent = new Intent();
		// The broadcast names no component, so any receiver registered for this action may get it.
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		activity.sendBroadcast(intent);

		activity.prefs.startMainActivity(activity);
	}
}
