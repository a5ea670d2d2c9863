package com.dalvezo.information;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ExpressPhoneDialogListener implements DialogInterface.OnClickListener
{
	final ExpressPhoneClickListener phoneClickListener;
	private final String[] temp;

	ExpressPhoneDialogListener(ExpressPhoneClickListener expressPhoneClickListener, String[] items) 
	{
		phoneClickListener = expressPhoneClickListener;
		temp = items;
	}

	public void onClick(DialogInterface dialog, int item) 
	{	
		// Hyphens are stripped before dialling, e.g. "123-456" becomes "123456". ACTION_CALL
		// places the call directly and needs the CALL_PHONE permission.
		if (temp[item].contains("-"))
		{
			phoneClickListener.adapter.activity.selected = temp[item].replace("-", "");
		}
		else
			phoneClickListener.adapter.activity.selected = temp[item];
		
		Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneClickListener.adapter.activity.selected));
		phoneClickListener.adapter.activity.startActivity(dialIntent);	
	}
}
