/*
 * Stores the picked period; which indexes both pitchNames and pitchValues, and loadClasses then
 * reruns the search with it.
 */
package com.dalvezo.classroom;

import android.content.DialogInterface;

 class PitchDialogListener implements DialogInterface.OnClickListener {

		final ButtonClickListener owner;

		 PitchDialogListener(ButtonClickListener buttonClickListener) {
			owner = buttonClickListener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			owner.owner.pitchButton.setText(owner.owner.pitchNames[which]);
			owner.owner.pitchIndex = which;
			owner.owner.loadClasses();
		}
	}
