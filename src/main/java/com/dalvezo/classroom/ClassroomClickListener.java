/*
 * Routes taps on the four empty-classroom filter buttons to list dialogs. Each dialog is fed by
 * one of the host activity's name arrays and answered by a matching selection listener. That
 * listener gets this object as its parent so it can reach the shared host state. Every dialog is
 * built on the grandparent of host.activity, so the host must sit two levels deep in the activity
 * hierarchy.
 */
package com.dalvezo.classroom;

import android.app.AlertDialog;
import android.view.View;

import com.dalvezo.zshd.R;

class ClassroomClickListener implements View.OnClickListener {
    /**
     * Shared with every child listener, which reach the host through parent.host.
     */
    final ClassroomActivity host;

    ClassroomClickListener(ClassroomActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder;
        // A view id that matches no case is ignored, and no dialog appears.
        switch (view.getId()) {
            case R.id.empty_classroom_classroom_button:
                // The classroom list only picks a name; ClassroomQueryListener then turns that
                // name into a second list of matching locations.
                builder = new AlertDialog.Builder(host.activity.getParent().getParent());
                builder.setItems(host.classroomNames,
                        new ClassroomQueryListener(ClassroomClickListener.this));
                builder.show();
                break;
            case R.id.empty_classroom_week_button:
                builder = new AlertDialog.Builder(host.activity.getParent()
                        .getParent());
                builder.setItems(host.weekNames,
                        new WeekSelectListener(ClassroomClickListener.this));
                builder.show();
                break;
            case R.id.empty_classroom_pitch_number_button:
                builder = new AlertDialog.Builder(host.activity.getParent().getParent());
                builder.setItems(host.pitchNames,
                        new PitchSelectListener(ClassroomClickListener.this));
                builder.show();
                break;
            case R.id.empty_classroom_now_week_button:
                builder = new AlertDialog.Builder(host.activity.getParent().getParent());
                builder.setItems(host.nowWeekNames,
                        new CurrentWeekSelectListener(ClassroomClickListener.this));
                builder.show();
                break;
        }
    }
}
