/*
 * Opens a list dialog of dormitory names when the dormitory button is tapped. A
 * DormitoryItemClickListener handles the choice.
 */
package com.dalvezo.order_water;

import android.app.AlertDialog;
import android.view.View;

class DormitoryPickerClickListener implements View.OnClickListener {

	final order_water_activity activity;

	DormitoryPickerClickListener(order_water_activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog uses the parent activity's context, because the order screen is embedded
		// inside a parent activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				activity.getParent());
		builder.setItems(activity.dormitoryNames, new DormitoryItemClickListener(this));
		builder.show();
	}

}
