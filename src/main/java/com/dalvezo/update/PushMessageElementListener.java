/*
 * SAX end-text callback for the pushMessage element: it stores the text that showPushMessage
 * displays when the push state is "true".
 */
package com.dalvezo.update;

import android.sax.EndTextElementListener;

class PushMessageElementListener implements EndTextElementListener {
    final UpdateChecker owner;
    private final UpdateInfo info;

    PushMessageElementListener(UpdateChecker owner, UpdateInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void end(String s) {
        info.setPushMessage(s);
    }
}
