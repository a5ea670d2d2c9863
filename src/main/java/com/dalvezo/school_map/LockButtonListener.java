/*
 * Toggles the map page between locked and unlocked on each click. It flips the activity's shared
 * lockState, relabels and recolours the button, and broadcasts the new state as the
 * map_view_lock_state extra under the map_view_lock_broadcast action.
 */
package com.dalvezo.school_map;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

class LockButtonListener implements View.OnClickListener {

	final school_map_activity activity;
	private final Button lockButton;

	LockButtonListener(school_map_activity mapActivity, Button button) {
		activity = mapActivity;
		lockButton = button;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setAction("map_view_lock_broadcast");
		// Any value other than "unlock" falls into the else branch and unlocks.
		if (activity.lockState.equals("unlock")) {
			intent.putExtra("map_view_lock_state", "lock");
			activity.lockState = "lock";
			lockButton.setText("解锁当前页面");
			lockButton.setBackgroundColor(Color.rgb(48, 48, 48));
		} else {
			intent.putExtra("map_view_lock_state", "unlock");
			activity.lockState = "unlock";
			lockButton.setText("锁定当前页面");
			lockButton.setBackgroundColor(Color.rgb(120, 120, 120));
		}
		activity.sendBroadcast(intent);
	}
}
