/*
 * Dialog item handler that copies the tapped dormitory name onto the order screen's dormitory
 * button.
 */
package com.dalvezo.order_water;

import android.content.DialogInterface;

class DormitoryItemClickListener implements DialogInterface.OnClickListener {

	final DormitoryPickerClickListener picker;

	DormitoryItemClickListener(DormitoryPickerClickListener picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index is valid for dormitoryNames because the picker built its list from that same
		// array.
		picker.activity.dormitoryButton.setText(picker.activity.dormitoryNames[which]);
	}

}
