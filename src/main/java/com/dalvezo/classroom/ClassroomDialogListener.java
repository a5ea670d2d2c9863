/*
 * Sets the classroom button to the picked building name and reruns loadClasses, which reads the
 * building back from the button text, so no index is stored.
 */
package com.dalvezo.classroom;

import android.content.DialogInterface;

 class ClassroomDialogListener implements DialogInterface.OnClickListener {

	final ButtonClickListener owner;

	 ClassroomDialogListener(ButtonClickListener buttonClickListener) {
		owner = buttonClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.classroomButton.setText(owner.owner.classroomNames[which]);
		owner.owner.loadClasses();
	}
}
