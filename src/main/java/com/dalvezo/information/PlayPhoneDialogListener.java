/*
 * Turns the option picked in the entertainment call dialog into a dialable number and places the
 * call. It reads the activity's phoneOptions, which PlayPhoneClickListener set just before the
 * dialog opened, and stores the cleaned number in the activity's dialedNumber.
 */
package com.dalvezo.information;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PlayPhoneDialogListener implements DialogInterface.OnClickListener {

    final PlayPhoneClickListener clickListener;

    PlayPhoneDialogListener(PlayPhoneClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A single space is the placeholder that loadEntries writes for entries without fields, so
        // choosing it does nothing.
        if (!clickListener.playAdapter.playActivity.phoneOptions[which].equals(" ")) {
            if (clickListener.playAdapter.playActivity.phoneOptions[which].contains("(")) {
                // Only the part before the first '(' is kept, and its hyphens are then stripped,
                // so "12-34(desk)" dials "1234".
                String[] temp_phone_number = clickListener.playAdapter.playActivity.phoneOptions[which].split("\\(");
                clickListener.playAdapter.playActivity.dialedNumber = temp_phone_number[0];
                if (clickListener.playAdapter.playActivity.dialedNumber.contains("-"))
                    clickListener.playAdapter.playActivity.dialedNumber = clickListener.playAdapter.playActivity.dialedNumber.replace("-", "");
            } else if (clickListener.playAdapter.playActivity.phoneOptions[which].contains("-"))
                clickListener.playAdapter.playActivity.dialedNumber = clickListener.playAdapter.playActivity.phoneOptions[which].replace("-", "");
            else
                clickListener.playAdapter.playActivity.dialedNumber = clickListener.playAdapter.playActivity.phoneOptions[which];

            // ACTION_CALL starts the call at once instead of only showing the number in the
            // dialer.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + clickListener.playAdapter.playActivity.dialedNumber));
            clickListener.playAdapter.playActivity.startActivity(intent);
        }
    }
}
