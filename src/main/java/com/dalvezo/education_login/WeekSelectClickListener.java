/*
 * Opens a list dialog of WeekConstants.weekNames on the login activity. A WeekItemClickListener
 * receives the tap and records the week, so each list position must equal its week number minus
 * one.
 */
package com.dalvezo.education_login;

import android.app.AlertDialog;
import android.view.View;

import com.dalvezo.public_class.WeekConstants;

class WeekSelectClickListener implements View.OnClickListener {
	final edcation_login_activity loginActivity;
	
	WeekSelectClickListener(edcation_login_activity loginActivity) {
		this.loginActivity = loginActivity;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog weekDialog;
		AlertDialog.Builder weekBuilder = new AlertDialog.Builder(
				loginActivity);
		weekBuilder.setItems(WeekConstants.weekNames, new WeekItemClickListener(this));
		
		weekDialog = weekBuilder.create();
		weekDialog.show();
	}

}
