/*
 * Confirm button of the update dialog: it closes the dialog, then calls showDownloadNotification
 * to post the progress notification and start the APK download.
 */
package com.dalvezo.update;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;

    UpdateConfirmListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        owner.showDownloadNotification();
    }
}
