/*
 * Opens a call dialog with the row's phone options.
 */
package com.dalvezo.information;

import android.app.AlertDialog;
import android.view.View;

class FoodPhoneClickListener implements View.OnClickListener
{					
	final FoodAdapter adapter;
	private final int position;

	FoodPhoneClickListener(FoodAdapter foodAdapter, int position) 
	{
		adapter = foodAdapter;
		this.position = position;
	}

	public void onClick(View v) 
	{
		// The dialog context is the parent activity.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.activity.getParent());
		dialogBuilder.setTitle("拨打电话");			
		// The options are stored on the activity because FoodPhoneDialogListener reads them from
		// there by index. Each click replaces them.
		adapter.activity.phoneOptions = adapter.activity.splitPhoneNumbers(adapter.activity.phoneNumbers[position]);
		
		dialogBuilder.setItems(adapter.activity.phoneOptions, new FoodPhoneDialogListener(this));
		dialogBuilder.show();
	}
}
