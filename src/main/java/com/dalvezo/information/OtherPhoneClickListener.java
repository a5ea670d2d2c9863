/*
 * Opens the call dialog for one row of the other-information list. It splits that row's phone
 * string on 、 and passes the resulting array straight to OtherPhoneDialogListener rather than
 * storing it on the activity.
 */
package com.dalvezo.information;

import android.app.AlertDialog;
import android.view.View;

class OtherPhoneClickListener implements View.OnClickListener {

    final OtherListAdapter otherAdapter;
    private final int position;

    OtherPhoneClickListener(OtherListAdapter adapter, int position) {
        this.otherAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog.Builder dialog_builder = new AlertDialog.Builder(otherAdapter.otherActivity.getParent());
        dialog_builder.setTitle("拨打电话");
        String[] phoneOptions = otherAdapter.otherActivity.splitPhoneNumbers(otherAdapter.otherActivity.phoneNumbers[position]);
        // The same array feeds both the dialog items and the listener, so the index which always
        // refers to the entry that was shown.
        dialog_builder.setItems(phoneOptions, new OtherPhoneDialogListener(this, phoneOptions));
        dialog_builder.show();
    }
}
