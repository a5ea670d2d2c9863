/*
 * Shows a list dialog titled with the stored now_week value and listing WeekConstants.weekNames;
 * WeekSelectListener handles the choice by saving it and updating the settings label.
 */
package com.dalvezo.set_up;

import android.app.AlertDialog;
import android.view.View;

import com.dalvezo.public_class.WeekConstants;

class WeekPickerListener implements View.OnClickListener {
	final set_up_activity activity;

	WeekPickerListener(set_up_activity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		int nowWeek = activity.prefs.getPreferenceInt(activity, activity.educationLoginPrefsName, "now_week");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("第" + nowWeek + "周");
		builder.setItems(WeekConstants.weekNames, new WeekSelectListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
