/*
 * Opens a call dialog that lists the row's phone numbers, split at commas.
 */
package com.dalvezo.information;

import android.app.AlertDialog;
import android.view.View;

class ExpressPhoneClickListener implements View.OnClickListener
	{
		final ExpressAdapter adapter;
		private final int position;

		ExpressPhoneClickListener(ExpressAdapter expressAdapter, int position) 
		{
			adapter = expressAdapter;
			this.position = position;
		}

		public void onClick(View v) 
        {
		// The dialog uses the parent activity as its context, so this screen must run inside one.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.activity.getParent());
		dialogBuilder.setTitle("拨打电话");
		
		// items is passed on so the choice is read from this same array.
		String[] items = adapter.activity.splitPhones(adapter.activity.phones[position]);
		dialogBuilder.setItems(items, new ExpressPhoneDialogListener(this, items));
		dialogBuilder.show();
        }
	}
