/*
 * Stores the picked teaching week, where which is both the position in nowWeekNames and the index
 * into nowWeekValues. loadClasses then reruns the search.
 */
package com.dalvezo.classroom;

import android.content.DialogInterface;

 class NowWeekDialogListener implements DialogInterface.OnClickListener {

		final ButtonClickListener owner;

		 NowWeekDialogListener(ButtonClickListener buttonClickListener) {
			owner = buttonClickListener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			owner.owner.nowWeekButton.setText(owner.owner.nowWeekNames[which]);
			owner.owner.nowWeekIndex = which;
			owner.owner.loadClasses();
		}
	}
