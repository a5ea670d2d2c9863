/*
 * SAX end-text callback for the message element: it copies the text into the UpdateInfo being
 * filled by parseUpdateInfo, and showUpdateDialog later displays it.
 */
package com.dalvezo.update;

import android.sax.EndTextElementListener;

class MessageElementListener implements EndTextElementListener {
    final UpdateChecker owner;
    private final UpdateInfo info;

    MessageElementListener(UpdateChecker owner, UpdateInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void end(String s) {
        info.setMessage(s);
    }
}
