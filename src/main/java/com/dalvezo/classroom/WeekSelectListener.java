/*
 * Applies a pick from the week list: it shows the chosen name on the button, stores its position
 * as weekIndex, and reloads results through loadHistory.
 */
package com.dalvezo.classroom;

import android.content.DialogInterface;

class WeekSelectListener implements DialogInterface.OnClickListener {
    final ClassroomClickListener parent;

    WeekSelectListener(ClassroomClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        parent.host.weekButton.setText(parent.host.weekNames[index]);
        parent.host.weekIndex = index;
        parent.host.loadHistory();
    }
}
