/*
 * Stores "read" under key pushMessage in the updateMessage preferences when the push dialog's
 * button is pressed. showPushMessage then skips the message until a "false" push state resets the
 * key to "unread".
 */
package com.dalvezo.update;

import android.content.DialogInterface;

class ReadMarkListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;

    ReadMarkListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.preferences.savePreferenceString(owner.context, "updateMessage", "pushMessage",
                "read");
        dialogInterface.dismiss();
    }
}
