/*
 * Handles a tap on an entertainment row's phone button. It splits the row's phone string, stores
 * the options in the activity's phoneOptions and shows them in a dialog, and the dialog's
 * PlayPhoneDialogListener dials from that same field.
 */
package com.dalvezo.information;

import android.app.AlertDialog;
import android.view.View;

class PlayPhoneClickListener implements View.OnClickListener {

    final PlayListAdapter playAdapter;
    private final int position;

    PlayPhoneClickListener(PlayListAdapter adapter, int position) {
        this.playAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog.Builder dialog_builder = new AlertDialog.Builder(playAdapter.playActivity.getParent());
        dialog_builder.setTitle("拨打电话");
        // This must be assigned before the dialog is used, because the dialog listener reads the
        // chosen entry from this field by index.
        playAdapter.playActivity.phoneOptions = playAdapter.playActivity.splitPhoneNumbers(playAdapter.playActivity.phoneNumbers[position]);
        dialog_builder.setItems(playAdapter.playActivity.phoneOptions, new PlayPhoneDialogListener(this));
        dialog_builder.show();
    }
}
