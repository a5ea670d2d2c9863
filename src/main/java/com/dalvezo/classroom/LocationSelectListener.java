/*
 * Takes a location from the query-results dialog, stores it as the host's keyword, echoes it in a
 * long toast and reloads through loadHistory. items is the same array the dialog shows, so index i
 * maps directly to the chosen text.
 */
package com.dalvezo.classroom;

import android.content.DialogInterface;

class LocationSelectListener implements DialogInterface.OnClickListener {
    final ClassroomQueryListener parent;
    private final String[] items;

    LocationSelectListener(ClassroomQueryListener parent, String[] items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.parent.host.keyword = items[i];
        parent.parent.host.priv_utils.showLongToast(parent.parent.host.activity, parent.parent.host.toast, items[i]);
        parent.parent.host.loadHistory();
    }
}
