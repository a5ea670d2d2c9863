/*
 * Handles a choice in the week list by storing the chosen week in the activity and in preferences
 * under now_week, then showing its name on the week button.
 */
package com.dalvezo.education_login;

import android.content.DialogInterface;

import com.dalvezo.public_class.WeekConstants;

class WeekItemClickListener implements android.content.DialogInterface.OnClickListener {
	
	final WeekSelectClickListener weekSelectListener;
	
	WeekItemClickListener(WeekSelectClickListener weekSelectListener) {
		this.weekSelectListener = weekSelectListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the 0-based list index, so the first item gives week 1 and 0 stays free to mean
		// not set.
		weekSelectListener.loginActivity.nowWeek = which + 1;
		weekSelectListener.loginActivity.prefsHelper.savePreferenceInt(weekSelectListener.loginActivity,
				weekSelectListener.loginActivity.userInfoPrefName, "now_week", weekSelectListener.loginActivity.nowWeek);// 保存当前周次
		weekSelectListener.loginActivity.setWeekButton.setText(WeekConstants.weekNames[which]);

	}
	
}
