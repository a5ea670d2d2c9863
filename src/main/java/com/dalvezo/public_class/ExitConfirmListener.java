/*
 * Confirm-button handler of the exit dialog, which finishes the activity the popup menu was
 * created for.
 */
package com.dalvezo.public_class;

import android.app.Activity;
import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final ExitClickListener exitClickListener;
	private final Activity activity;

	ExitConfirmListener(ExitClickListener exitClickListener, Activity activity) {
		this.exitClickListener = exitClickListener;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only this activity is finished; this call touches no other activity in the task.
		activity.finish();
	}
}
