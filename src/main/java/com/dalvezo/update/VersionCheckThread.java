/*
 * Fetches version.xml on a background thread and parses it into owner.updateInfo. It sends message
 * 0 on success and message 3 on any IOException, which includes parse failures.
 */
package com.dalvezo.update;

import com.dalvezo.public_class.AppUtils;
import java.io.IOException;

class VersionCheckThread extends Thread {
    Thread thread;
    boolean running;
    final UpdateChecker owner;

    VersionCheckThread(UpdateChecker owner) {
        super();
        this.owner = owner;
        running = true;
        thread = this;
    }


    @Override
    public void run() {
        try {
            // An empty info is assigned first, so a failed fetch leaves no earlier result in
            // updateInfo.
            owner.updateInfo = new UpdateInfo(owner);
            byte[] updateBytes = owner.fetchBytes("http://" + AppUtils.server("203.0.113.10:8080") + "/version.xml");
            owner.updateInfo = owner.parseUpdateInfo(updateBytes);
            owner.handler.sendEmptyMessage(0);
        } catch (IOException e) {
            owner.handler.sendEmptyMessage(3);
        }
    }
}
