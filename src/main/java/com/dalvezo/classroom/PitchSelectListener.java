/*
 * Applies a pick from the pitch list: it shows the chosen name on the button, stores its position
 * as pitchIndex, and reloads results through loadHistory.
 */
package com.dalvezo.classroom;

import android.content.DialogInterface;

class PitchSelectListener implements DialogInterface.OnClickListener {
    final ClassroomClickListener parent;

    PitchSelectListener(ClassroomClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        parent.host.pitchButton.setText(parent.host.pitchNames[index]);
        parent.host.pitchIndex = index;
        parent.host.loadHistory();
    }
}
