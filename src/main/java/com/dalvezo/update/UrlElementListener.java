/*
 * SAX end-text callback for the url element: it stores the address that ApkDownloadThread later
 * downloads from.
 */
package com.dalvezo.update;

import android.sax.EndTextElementListener;

class UrlElementListener implements EndTextElementListener {
    final UpdateChecker owner;
    private final UpdateInfo info;

    UrlElementListener(UpdateChecker owner, UpdateInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void end(String s) {
        info.setUrl(s);
    }
}
