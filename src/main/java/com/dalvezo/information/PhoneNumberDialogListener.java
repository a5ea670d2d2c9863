/*
 * Dials the phone entry the user picks in the dialog that PhoneCallClickListener builds. It reads
 * the activity's phoneOptions at the chosen index and does nothing for the two heading entries.
 * For any other entry it drops everything from the first "(" onward and removes all hyphens. It
 * stores the result in the activity's dialedNumber and starts an ACTION_CALL intent with a tel:
 * URI.
 */
package com.dalvezo.information;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/*
    处理电话号码拨打的Listener
 */
class PhoneNumberDialogListener implements DialogInterface.OnClickListener {
    final PhoneCallClickListener holder;

    PhoneNumberDialogListener(PhoneCallClickListener phoneCallClickListener) {
        this.holder = phoneCallClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The headings are items in the same list, so tapping one is ignored instead of being
        // dialed.
        if (!(this.holder.adapter.activity.phoneOptions[which].equals("湛江电话:") || this.holder.adapter.activity.phoneOptions[which].equals("广州电话:"))) {
            if (this.holder.adapter.activity.phoneOptions[which].contains("(")) {
                // For example, "123-456(x)" splits at "(" to give "123-456", and removing the
                // hyphens then gives "123456".
                this.holder.adapter.activity.dialedNumber = this.holder.adapter.activity.phoneOptions[which].split("\\(")[0];
                if (this.holder.adapter.activity.dialedNumber.contains("-")) {
                    this.holder.adapter.activity.dialedNumber = this.holder.adapter.activity.dialedNumber.replace("-", "");
                }
            } else if (this.holder.adapter.activity.phoneOptions[which].contains("-")) {
                this.holder.adapter.activity.dialedNumber = this.holder.adapter.activity.phoneOptions[which].replace("-", "");
            } else {
                this.holder.adapter.activity.dialedNumber = this.holder.adapter.activity.phoneOptions[which];
            }
            this.holder.adapter.activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.holder.adapter.activity.dialedNumber)));
        }
    }
}
