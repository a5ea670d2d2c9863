/*
 * SAX end-text callback for the version element: it stores the text that compareVersion parses as
 * an integer.
 */
package com.dalvezo.update;

import android.sax.EndTextElementListener;

class VersionElementListener implements EndTextElementListener {
    final UpdateChecker owner;
    private final UpdateInfo info;

    VersionElementListener(UpdateChecker owner, UpdateInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void end(String s) {
        info.setVersion(s);
    }
}
