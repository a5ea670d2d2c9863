/*
 * Wires the positive button to the dialog itself, whose DatePickerDialog click handling passes the
 * picked date to the given callback, and overrides onStop without calling the base class.
 */
package com.dalvezo.set_up;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Date picker for the term start date with its own confirm and cancel buttons.
 */
public class TermDatePickerDialog extends DatePickerDialog {
	final set_up_activity activity;

	public TermDatePickerDialog
	( set_up_activity activity, Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		this.activity = activity;
		this.setButton("确定", this);
		// With a null listener the Cancel button only dismisses the dialog.
		this.setButton2("取消", (DialogInterface.OnClickListener) null);
	}

	protected void onStop() {
		//donothing
	}
}
