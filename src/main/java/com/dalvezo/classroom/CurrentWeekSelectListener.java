package com.dalvezo.classroom;

import android.content.DialogInterface;

class CurrentWeekSelectListener implements DialogInterface.OnClickListener {
    final ClassroomClickListener parent;

    CurrentWeekSelectListener(ClassroomClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        parent.host.currentWeekView.setText(parent.host.currentWeeks[index]);
        parent.host.currentWeekIndex = index;
        parent.host.query();
    }
}
