/*
 * Opens the color picker with request code 4; the chosen color is saved as widget_text_color and
 * broadcast, and the settings page then closes.
 */
package com.dalvezo.set_up;

import android.content.Intent;
import android.view.View;

import com.dalvezo.colorpicker.color_picker_activity;

class OpenWidgetColorListener implements View.OnClickListener {

	final set_up_activity activity;

	OpenWidgetColorListener(set_up_activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent chooseColor = new Intent(activity, color_picker_activity.class);
		activity.startActivityForResult(chooseColor, 4);
	}
}
