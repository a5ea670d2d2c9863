/*
 * Stores the picked weekday; which indexes both weekNames and weekValues, so Monday is 0, and
 * loadClasses then reruns the search.
 */
package com.dalvezo.classroom;

import android.content.DialogInterface;

 class WeekDialogListener implements DialogInterface.OnClickListener {

		final ButtonClickListener owner;

		 WeekDialogListener(ButtonClickListener buttonClickListener) {
			owner = buttonClickListener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			owner.owner.weekButton.setText(owner.owner.weekNames[which]);
			owner.owner.weekIndex = which;
			owner.owner.loadClasses();
		}

	}
