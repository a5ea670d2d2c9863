/*
 * Handles, on the handler's thread, the signals posted by VersionCheckThread and
 * ApkDownloadThread. Message 0 follows a parsed version.xml, 1 carries download progress, 2 means
 * the download finished, and 3 means a network or parse failure.
 */
package com.dalvezo.update;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dalvezo.zshd.R;

class UpdateHandler extends Handler {
    final UpdateChecker owner;

    UpdateHandler(UpdateChecker owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // A result of 0 opens the update dialog, 1 may show the up-to-date toast, and -1
                // reports an unknown error.
                switch (owner.compareVersion()) {
                    case 0:
                        owner.showUpdateDialog();
                        break;
                    case 1:
                        // Compares the constructor's currentVersion with the latestVersion field,
                        // which starts at 1, not with the parsed server version.
                        if (owner.currentVersion == owner.latestVersion) {
                            Toast.makeText(owner.context, "已是最新版本", Toast.LENGTH_LONG)
                                    .show();
                        }
                        break;
                    case -1:
                        Toast.makeText(owner.context, "未知错误", Toast.LENGTH_LONG).show();
                        break;
                }
                // The push message is checked after every successful parse, whatever the version
                // result.
                owner.showPushMessage();
                break;
            case 1:
                // Reads the percent that ApkDownloadThread stored in owner.progress.
                owner.notification.contentView.setProgressBar(R.id.update_progress,
                        100, owner.progress, false);
                owner.notification.contentView.setTextViewText(R.id.update_text,
                        owner.progress + "%");
                owner.notificationManager.notify(owner.notificationId, owner.notification);
                break;
            case 2:
                // The progress notification is removed before the installer is launched.
                owner.notificationManager.cancel(owner.notificationId);
                owner.installApk();
                break;
            case 3:
                Log.v("but", "toast");
                Toast.makeText(owner.context, "服务器连接失败尝!试到豌豆荚更新",
                        Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
