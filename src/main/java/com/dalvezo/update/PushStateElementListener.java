/*
 * SAX end-text callback for the pushState element: it stores the text that showPushMessage
 * compares with "true" and "false".
 */
package com.dalvezo.update;

import android.sax.EndTextElementListener;

class PushStateElementListener implements EndTextElementListener {
    final UpdateChecker owner;
    private final UpdateInfo info;

    PushStateElementListener(UpdateChecker owner, UpdateInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void end(String s) {
        info.setPushState(s);
    }
}
