/*
 * Closes the dialog it is attached to; UpdateChecker uses it for the decline button of the update
 * dialog, and no update state is changed.
 */
package com.dalvezo.update;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;

    DismissListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
