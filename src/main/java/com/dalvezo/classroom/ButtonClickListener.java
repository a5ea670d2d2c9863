/*
 * Routes taps on the four filter buttons of an EmptyClassroomSearch to a list dialog of that
 * filter's names. The dialog listener is given this object, writes the pick back to the owner and
 * reruns the search.
 */
package com.dalvezo.classroom;

import android.app.AlertDialog;
import android.view.View;

import com.dalvezo.zshd.R;

class ButtonClickListener implements View.OnClickListener {

	final EmptyClassroomSearch owner;

	ButtonClickListener(EmptyClassroomSearch searchActivity) {
		owner = searchActivity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.empty_classroom_week_button:
			// Dialogs are built on the grandparent activity, as the inflater is in initViews. The
			// owner's activity must therefore sit two levels inside others, since getParent() of a
			// top-level activity is null.
			AlertDialog.Builder weekDialog = new AlertDialog.Builder(
					owner.activity.getParent().getParent());
			weekDialog.setItems(owner.weekNames, new WeekDialogListener(this));
			weekDialog.show();
			break;
		case R.id.empty_classroom_pitch_number_button:
			AlertDialog.Builder pitchDialog = new AlertDialog.Builder(
					owner.activity.getParent().getParent());
			pitchDialog.setItems(owner.pitchNames, new PitchDialogListener(this));
			pitchDialog.show();
			break;
		case R.id.empty_classroom_classroom_button:
			AlertDialog.Builder classroomDialog = new AlertDialog.Builder(
					owner.activity.getParent().getParent());
			classroomDialog.setItems(owner.classroomNames,
					new ClassroomDialogListener(this));
			classroomDialog.show();
			break;
		case R.id.empty_classroom_now_week_button:
			AlertDialog.Builder nowWeekDialog = new AlertDialog.Builder(
					owner.activity.getParent().getParent());
			nowWeekDialog.setItems(owner.nowWeekNames,new NowWeekDialogListener(this));
			nowWeekDialog.show();
		}
	}
}
