/*
 * Turns the option picked in the hotel call dialog into a dialable number and places the call. It
 * reads the activity's phoneOptions, which HotelPhoneClickListener filled just before showing the
 * dialog, and it leaves the cleaned number in the activity's dialedNumber.
 */
package com.dalvezo.information;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class HotelPhoneDialogListener implements DialogInterface.OnClickListener {

    final HotelPhoneClickListener clickListener;

    HotelPhoneDialogListener(HotelPhoneClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A single space is the placeholder that loadEntries stores for entries without fields, so
        // picking it starts no call.
        if (!clickListener.hotelAdapter.hotelActivity.phoneOptions[which].equals(" ")) {
            if (clickListener.hotelAdapter.hotelActivity.phoneOptions[which].contains("(")) {
                // Only the text before the first '(' is kept, and its hyphens are then removed, so
                // "12-34(desk)" dials "1234".
                String[] temp_phone_number = clickListener.hotelAdapter.hotelActivity.phoneOptions[which].split("\\(");
                clickListener.hotelAdapter.hotelActivity.dialedNumber = temp_phone_number[0];
                if (clickListener.hotelAdapter.hotelActivity.dialedNumber.contains("-"))
                    clickListener.hotelAdapter.hotelActivity.dialedNumber = clickListener.hotelAdapter.hotelActivity.dialedNumber.replace("-", "");
            } else if (clickListener.hotelAdapter.hotelActivity.phoneOptions[which].contains("-"))
                clickListener.hotelAdapter.hotelActivity.dialedNumber = clickListener.hotelAdapter.hotelActivity.phoneOptions[which].replace("-", "");
            else
                clickListener.hotelAdapter.hotelActivity.dialedNumber = clickListener.hotelAdapter.hotelActivity.phoneOptions[which];

            // ACTION_CALL places the call directly instead of opening the dialer with the number
            // filled in.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + clickListener.hotelAdapter.hotelActivity.dialedNumber));
            clickListener.hotelAdapter.hotelActivity.startActivity(intent);
        }
    }
}
