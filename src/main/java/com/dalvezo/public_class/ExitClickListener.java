/*
 * Menu handler for exit. It shows a confirmation dialog on the given activity: confirming finishes
 * that activity through ExitConfirmListener, and the back button only closes the dialog.
 */
package com.dalvezo.public_class;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
	
	private final Activity activity;
	
	ExitClickListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder isExit = new AlertDialog.Builder(activity)
				.setTitle("确认退出 " + "掌上海大" + " ？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确认", new ExitConfirmListener(this, activity))
				.setNegativeButton("返回", new ExitCancelListener(this));
		// Showing the dialog is the only action here; nothing else happens until a button is
		// pressed.
		isExit.show();
	}
}
