/*
 * Applies a pick from the current-week list: it shows the chosen name on the button, stores its
 * position as nowWeekIndex, and reloads results through loadHistory.
 */
package com.dalvezo.classroom;

import android.content.DialogInterface;

class CurrentWeekSelectListener implements DialogInterface.OnClickListener {
    final ClassroomClickListener parent;

    CurrentWeekSelectListener(ClassroomClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        parent.host.nowWeekButton.setText(parent.host.nowWeekNames[index]);
        parent.host.nowWeekIndex = index;
        parent.host.loadHistory();
    }
}
