/*
 * Dials the phone number chosen in the courier call dialog.
 */
package com.dalvezo.information;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ExpressPhoneDialogListener implements DialogInterface.OnClickListener
{
	final ExpressPhoneClickListener phoneClickListener;
	private final String[] items;

	ExpressPhoneDialogListener(ExpressPhoneClickListener expressPhoneClickListener, String[] items) 
	{
		phoneClickListener = expressPhoneClickListener;
		this.items = items;
	}

	public void onClick(DialogInterface dialog, int item) 
	{	
		// Dashes are stripped before dialing, so 010-1234 becomes 0101234. The number is kept in
		// the activity's selected field.
		if (items[item].contains("-"))
		{
			phoneClickListener.adapter.activity.selected = items[item].replace("-", "");
		}
		else
			phoneClickListener.adapter.activity.selected = items[item];
		
		// ACTION_CALL places the call directly instead of opening the dialer, and it needs the
		// call-phone permission.
		Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneClickListener.adapter.activity.selected));
		phoneClickListener.adapter.activity.startActivity(dialIntent);	
	}
}
