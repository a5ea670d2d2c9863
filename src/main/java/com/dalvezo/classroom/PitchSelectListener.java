package com.dalvezo.classroom;

import android.content.DialogInterface;

class PitchSelectListener implements DialogInterface.OnClickListener {
    final ClassroomClickListener parent;

    PitchSelectListener(ClassroomClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        parent.host.pitchView.setText(parent.host.pitches[index]);
        parent.host.pitchIndex = index;
        parent.host.query();
    }
}
