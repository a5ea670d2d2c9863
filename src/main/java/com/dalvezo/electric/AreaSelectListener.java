/*
 * Handles a pick from the area dialog by showing the chosen area on roomButton.
 */
package com.dalvezo.electric;

import android.content.DialogInterface;

class AreaSelectListener implements android.content.DialogInterface.OnClickListener {
    final AreaClickListener areaClick;
    AreaSelectListener(AreaClickListener areaClick) {
        this.areaClick = areaClick;
    }

    @Override
    public void onClick(DialogInterface whichButton, int i) {
        areaClick.page.roomButton.setText(areaClick.page.areas[i]);
        // Resets the dormitory choice, since a dormitory picked earlier came from another area's
        // list.
        areaClick.page.nameButton.setText("请选择宿舍");
    }
}
