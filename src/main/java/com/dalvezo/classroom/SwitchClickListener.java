/*
 * Opens check_function_switch_activity when the switch image is tapped. It starts it from the
 * grandparent activity, which again needs the owner's activity nested two levels deep.
 */
package com.dalvezo.classroom;

import android.content.Intent;
import android.view.View;

import com.dalvezo.check.check_function_switch_activity;

class SwitchClickListener implements View.OnClickListener {

	final EmptyClassroomSearch owner;

	SwitchClickListener(EmptyClassroomSearch searchActivity) {
		owner = searchActivity;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.activity,check_function_switch_activity.class);
		owner.activity.getParent().getParent().startActivity(intent);
	}
}
