/*
 * Opens the function-switch activity when the switch icon is tapped, starting it from the
 * grandparent activity that hosts this page's activity.
 */
package com.dalvezo.electric;

import android.content.Intent;
import android.view.View;

import com.dalvezo.check.check_function_switch_activity;

class SwitchClickListener implements View.OnClickListener {
    final ElectricChargePage page;
    SwitchClickListener(ElectricChargePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(page.activity, check_function_switch_activity.class);
        page.activity.getParent().getParent().startActivity(it);
    }
}
