package com.dalvezo.information;

import android.app.AlertDialog;
import android.view.View;

/*
 拨打电话操作(listener)
 */
class PhoneCallClickListener implements View.OnClickListener {
    final TrafficListAdapter adapter;
    private final int position;

    PhoneCallClickListener(TrafficListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built on the parent activity, so this screen is expected to run inside
        // one.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity.getParent());
        builder.setTitle("拨打电话");
        // A fourth line of a single space means there is no second number, so only the first
        // heading and numbers are offered. The list is kept on the activity so the dialog listener
        // reads the same entries by index.
        if (this.adapter.activity.fourthLines[this.position].equals(" ")) {
            this.adapter.activity.phoneOptions = this.adapter.activity.splitPhoneNumbers("湛江电话:," + this.adapter.activity.thirdLines[this.position]);
        } else {
            this.adapter.activity.phoneOptions = this.adapter.activity.splitPhoneNumbers("湛江电话:," + this.adapter.activity.thirdLines[this.position] + ",广州电话:," + this.adapter.activity.fourthLines[this.position]);
        }
        builder.setItems(this.adapter.activity.phoneOptions, new PhoneNumberDialogListener(this));
        // Only category 4 rows show the dialog, though phoneOptions is rebuilt for every row.
        if (Integer.parseInt(this.adapter.activity.categoryLabels[this.position]) == 4) {
            builder.show();
        }
    }

}
