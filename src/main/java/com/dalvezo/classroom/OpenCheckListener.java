/*
 * Opens check_function_switch_activity when its view is tapped. The intent is started from the
 * activity two levels above host.activity rather than from the nested one.
 */
package com.dalvezo.classroom;

import android.content.Intent;
import android.view.View;

import com.dalvezo.check.check_function_switch_activity;

class OpenCheckListener implements View.OnClickListener {
    final ClassroomActivity host;

    OpenCheckListener(ClassroomActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.activity,
                check_function_switch_activity.class);
        host.activity.getParent().getParent()
                .startActivity(intent);
    }
}
