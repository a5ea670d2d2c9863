/*
 * Key listener that MainActivity passes to the popup menu builder. On key-down, Back closes the
 * popup and is consumed. On key-down, Menu toggles the popup at the bottom of the tab bar but
 * returns false, so the event goes on to other handlers.
 */
package com.dalvezo.main;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.dalvezo.zshd.R;

class MainKeyListener implements View.OnKeyListener {

	final MainActivity activity; // 包含的外部activity

	MainKeyListener(MainActivity uplayer) {
		this.activity = uplayer;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean returnValue = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			activity.menuPopup.dismiss();
			returnValue = true;
		} else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
			if (activity.menuPopup.isShowing()) {
				activity.menuPopup.dismiss();
			} else {
				activity.menuPopup.showAtLocation((View) activity.findViewById(R.id.main_tab), Gravity.BOTTOM, 0, 0);
			}
		}
		return returnValue;
	}

}
