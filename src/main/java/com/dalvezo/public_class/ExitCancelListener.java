/*
 * Negative-button handler of the exit dialog. It does nothing, so the button only closes the
 * dialog and the activity stays open.
 */
package com.dalvezo.public_class;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {

	final ExitClickListener exitClickListener;

	ExitCancelListener(ExitClickListener exitClickListener) {
		this.exitClickListener = exitClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		return;
	}
}
