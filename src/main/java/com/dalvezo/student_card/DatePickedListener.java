/*
 * Writes the date chosen in the picker back to whichever button opened it, as year-month-day with
 * zero-padded month and day.
 */
package com.dalvezo.student_card;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickedListener implements DatePickerDialog.OnDateSetListener {
		final student_card_activity activity;

		DatePickedListener(student_card_activity activity) {
			this.activity = activity;
		}
		@Override
		public void onDateSet(DatePicker dp, int year, int month, int day) {


			// pickingField is "1" after the start-date button opened the dialog and "2" after the
			// end-date one. Any value other than "1" goes to the end button.
			if (activity.pickingField.equals("1")) {
				// The picker's month is zero-based, hence the +1; month 0 and day 5 become "01"
				// and "05" through the "00" formatter.
				activity.startDateButton.setText(new StringBuilder().append(year)
					.append("-").append(activity.formatter.format(month + 1)).append("-")
					.append(activity.formatter.format(day)));
			} else {
				activity.endDateButton.setText(new StringBuilder().append(year).append("-")
					.append(activity.formatter.format(month + 1)).append("-")
					.append(activity.formatter.format(day)));
			}
		}

	}
