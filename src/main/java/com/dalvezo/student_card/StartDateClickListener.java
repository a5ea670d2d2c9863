/*
 * Opens a date picker for the start of the query range, seeded with today rather than the button's
 * shown date. It sets pickingField to "1" so DatePickedListener writes to the start button.
 */
package com.dalvezo.student_card;

import android.app.DatePickerDialog;
import android.view.View;

class StartDateClickListener implements View.OnClickListener {
		final student_card_activity activity;

		StartDateClickListener(student_card_activity activity) {
			this.activity = activity;
		}
		@Override
		// 弹出选择起始日期的对话框
		public void onClick(View v) {

			new DatePickerDialog(activity.activity.getParent().getParent(), activity.dateSetListener, activity.year, activity.month - 1, activity.day).show();
			activity.pickingField = "1";
		}
	}
