/*
 * SAX end-text callback for the name element: it copies the text into the name field of the
 * UpdateInfo being filled by parseUpdateInfo.
 */
package com.dalvezo.update;

import android.sax.EndTextElementListener;

class NameElementListener implements EndTextElementListener {
    final UpdateChecker owner;
    private final UpdateInfo info;

    NameElementListener(UpdateChecker owner, UpdateInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void end(String s) {
        info.setName(s);
    }
}
