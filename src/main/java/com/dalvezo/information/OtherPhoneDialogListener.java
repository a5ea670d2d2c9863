/*
 * Dials the number picked in the other-information call dialog. It uses the option array it was
 * built with and records the dialed number in the activity's dialedNumber.
 */
package com.dalvezo.information;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OtherPhoneDialogListener implements DialogInterface.OnClickListener {

    private final String[] phoneOptions;
    final OtherPhoneClickListener clickListener;

    OtherPhoneDialogListener(OtherPhoneClickListener thisClickListener, String[] options) {
        this.clickListener = thisClickListener;
        this.phoneOptions = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only hyphens are removed, so "12-34" dials "1234"; every other character, including
        // parentheses, is passed to the tel: URI as it is.
        if (phoneOptions[which].contains("-")) {
            clickListener.otherAdapter.otherActivity.dialedNumber = phoneOptions[which].replace("-", "");
        } else
            clickListener.otherAdapter.otherActivity.dialedNumber = phoneOptions[which];

        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + clickListener.otherAdapter.otherActivity.dialedNumber));
        clickListener.otherAdapter.otherActivity.startActivity(intent);
    }
}
