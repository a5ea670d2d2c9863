/*
 * Handles a pick from the dormitory dialog by showing the name and remembering its index.
 */
package com.dalvezo.electric;

import android.content.DialogInterface;

class DormitorySelectListener implements android.content.DialogInterface.OnClickListener {

    final DormitoryClickListener dormitoryClick;

    DormitorySelectListener(DormitoryClickListener dormitoryClick) {
        this.dormitoryClick = dormitoryClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the dormitoryNames array that DormitoryClickListener stored just before
        // showing the dialog.
        dormitoryClick.page.nameButton.setText(dormitoryClick.page.dormitoryNames[which]);
        dormitoryClick.page.selectedIndex = which;
    }
}
