/*
 * Handles a tap on a hotel row's phone button. It splits that row's phone string into options,
 * stores them in the activity's phoneOptions and shows them in a dialog, and the dialog's
 * HotelPhoneDialogListener dials from that same field.
 */
package com.dalvezo.information;

import android.app.AlertDialog;
import android.view.View;

class HotelPhoneClickListener implements View.OnClickListener {

    final HotelListAdapter hotelAdapter;
    // 初始位置传递进来的即list view  get item (i)   的i值
    private final int position;

    HotelPhoneClickListener(HotelListAdapter adapter, int position) {
        this.hotelAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog.Builder dialog_builder = new AlertDialog.Builder(hotelAdapter.hotelActivity.getParent());
        dialog_builder.setTitle("拨打电话");
        // This must be set before the dialog can be used, because the dialog listener looks up the
        // chosen entry in this activity field by index.
        hotelAdapter.hotelActivity.phoneOptions = hotelAdapter.hotelActivity.splitPhoneNumbers(hotelAdapter.hotelActivity.phoneNumbers[position]);
        dialog_builder.setItems(hotelAdapter.hotelActivity.phoneOptions, new HotelPhoneDialogListener(this));
        dialog_builder.show();
    }
}
