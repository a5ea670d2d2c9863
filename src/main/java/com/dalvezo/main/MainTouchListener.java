/*
 * Touch listener for the popup menu that returns false for every event, so touches are never
 * consumed here.
 */
package com.dalvezo.main;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener {

	final MainActivity activity; // 包含的外部activity

	MainTouchListener(MainActivity uplayer) {
		this.activity = uplayer;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}

}
