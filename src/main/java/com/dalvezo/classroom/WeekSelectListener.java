package com.dalvezo.classroom;

import android.content.DialogInterface;

class WeekSelectListener implements DialogInterface.OnClickListener {
    final ClassroomClickListener parent;

    WeekSelectListener(ClassroomClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        parent.host.weekView.setText(parent.host.weeks[index]);
        parent.host.weekIndex = index;
        parent.host.query();
    }
}
