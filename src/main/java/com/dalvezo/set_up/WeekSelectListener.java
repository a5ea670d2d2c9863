/*
 * Saves the picked week to preferences and relabels the week row on the settings page.
 */
package com.dalvezo.set_up;

import android.content.DialogInterface;

import com.dalvezo.public_class.WeekConstants;

class WeekSelectListener implements DialogInterface.OnClickListener {
	
	final WeekPickerListener weekPicker;

	WeekSelectListener(WeekPickerListener weekPicker){
		this.weekPicker = weekPicker;
	}
	
	public void onClick(DialogInterface dialog, int which){
		// which is the 0-based list index, so the first item stores now_week 1, the same 1-based
		// number that onCreate shows.
		weekPicker.activity.prefs.savePreferenceInt(weekPicker.activity, weekPicker.activity.educationLoginPrefsName, "now_week", which+1);
		weekPicker.activity.weekTextView.setText(WeekConstants.weekNames[which]);
	}
}
