/*
 * Opens the dormitory dialog for the area currently shown, or toasts a prompt when no area has
 * been picked yet. The loaded list is stored on the page so DormitorySelectListener can map the
 * tapped index back to a name.
 */
package com.dalvezo.electric;

import android.app.AlertDialog;
import android.view.View;

import com.dalvezo.zshd.R;

class DormitoryClickListener implements View.OnClickListener {
    final ElectricChargePage page;
    DormitoryClickListener(ElectricChargePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The area button keeps its placeholder text until AreaSelectListener sets an area.
        if(!page.roomButton.getText().equals("请选择区域")){
            if (page.roomButton.getText().equals("东区")) {
                page.dormitoryNames = page.activity.getResources().getStringArray(R.array.east_dormitory_name);
            } else if (page.roomButton.getText().equals("中区")) {
                page.dormitoryNames = page.activity.getResources().getStringArray(R.array.middle_dormitory_name);
            } else {
                page.dormitoryNames = page.activity.getResources().getStringArray(R.array.west_dormitory_name);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(page.activity.getParent());
            builder.setItems(page.dormitoryNames, new DormitorySelectListener(this));
            builder.show();
        }
        else {
            page.messageHelper.showLongToast(page.activity, page.toast, "请选择区域");
        }
    }
}
