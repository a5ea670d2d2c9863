/*
 * Dials the option chosen in the food call dialog after cutting any bracketed note and stripping
 * dashes. The number is kept in the activity's dialedNumber field.
 */
package com.dalvezo.information;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class FoodPhoneDialogListener implements DialogInterface.OnClickListener
{
	final FoodPhoneClickListener itemClickListener;

	FoodPhoneDialogListener(FoodPhoneClickListener foodPhoneClickListener) 
	{
		itemClickListener = foodPhoneClickListener;
	}

	public void onClick(DialogInterface dialog, int item) 
	{
		// An option that is exactly one space starts no call.
		if (itemClickListener.adapter.activity.phoneOptions[item].equals(" ") == true);	
		else if (itemClickListener.adapter.activity.phoneOptions[item].contains("("))
		{
			// Only the text before the first open bracket is dialed, so 0571-1234(front desk)
			// gives 0571-1234 and then 05711234.
			String[] numbers = itemClickListener.adapter.activity.phoneOptions[item].split("\\(");
			itemClickListener.adapter.activity.dialedNumber = numbers[0];
			if (itemClickListener.adapter.activity.dialedNumber.contains("-"))
				itemClickListener.adapter.activity.dialedNumber = itemClickListener.adapter.activity.dialedNumber.replace("-", "");
			// ACTION_CALL places the call at once and needs the call-phone permission.
			Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + itemClickListener.adapter.activity.dialedNumber));
			itemClickListener.adapter.activity.startActivity(dialIntent);
		}
		else
		{
			// Without a bracket the whole option is dialed, with any dashes removed.
			if (itemClickListener.adapter.activity.phoneOptions[item].contains("-"))
				itemClickListener.adapter.activity.dialedNumber = itemClickListener.adapter.activity.phoneOptions[item].replace("-", "");
			else
				itemClickListener.adapter.activity.dialedNumber = itemClickListener.adapter.activity.phoneOptions[item];
			
			Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + itemClickListener.adapter.activity.dialedNumber));
			itemClickListener.adapter.activity.startActivity(dialIntent);
		}
	}
}
