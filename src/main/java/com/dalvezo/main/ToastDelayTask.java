/*
 * Timer task that calls show() on its toast when it runs; MainActivity schedules one 3000 ms out.
 */
package com.dalvezo.main;

import android.widget.Toast;

import java.util.TimerTask;

class ToastDelayTask extends TimerTask {

	final MainActivity activity; // 包含的外部activity
	private final Toast toast;

	ToastDelayTask(MainActivity uplayer, Toast toast) {
		this.activity = uplayer;
		this.toast = toast;
	}

	@Override
	public void run() {
		toast.show();
	}

}
