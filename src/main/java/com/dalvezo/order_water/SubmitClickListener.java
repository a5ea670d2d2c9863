/*
 * Validates the order form when submit is tapped and shows a long toast for the first check that
 * fails. The checks run in this order: dormitory picked, name not blank, student number 12
 * characters, short number 6, room number 3, quantity 1 or 2. Only when every check passes does it
 * show the progress dialog and start a SubmitTask.
 */
package com.dalvezo.order_water;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final order_water_activity activity;

	SubmitClickListener(order_water_activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The button keeps its unpicked label until the picker or saved preferences replace it.
		if (activity.dormitoryButton.getText().equals("请选择大院")) {
			activity.utils.showLongToast(activity.getApplicationContext(), activity.toast,
					"请选择大院！");
		} else if (activity.studentNameInput.getText().toString().trim()
				.equals("")) {
			activity.utils.showLongToast(activity.getApplicationContext(), activity.toast,
					"请输入姓名！");
		} else if (activity.studentNumberInput.getText().length() != 12) {
			// Only the length is checked, so any 12 characters pass.
			activity.utils.showLongToast(activity.getApplicationContext(), activity.toast,
					"请输入正确的学号！");
		} else if (activity.phoneNumberInput.getText().length() != 6) {
			activity.utils.showLongToast(activity.getApplicationContext(), activity.toast,
					"请输入正确的短号！");
		} else if (activity.dormitoryNumberInput.getText().length() != 3) {
			activity.utils.showLongToast(activity.getApplicationContext(), activity.toast,
					"请输入正确的宿舍号！");
		} else if (activity.waterQuantityInput.getText().length() == 0
				|| Integer.parseInt(activity.waterQuantityInput.getText()
						.toString()) > 2
				|| Integer.parseInt(activity.waterQuantityInput.getText()
						.toString()) < 1) {
			// Reached for an empty field or a value outside 1..2, for example "3". The empty test
			// comes first, so parseInt never sees "".
			activity.utils.showLongToast(activity.getApplicationContext(), activity.toast,
					"最多只能订两桶！");
		} else {
			// Any exception from showing the dialog or starting the task is caught and dropped,
			// and the form stays as it is.
			try {
				activity.progressDialog.show();
				// SubmitTask cancels this dialog when the submission ends, whether it succeeds or
				// fails.
				new SubmitTask(activity).execute();
			} catch (Exception e) {
			}
		}
	}

}
