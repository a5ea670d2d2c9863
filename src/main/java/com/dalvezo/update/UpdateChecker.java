/*
 * Coordinates the update check. startVersionCheck resets the progress notification and runs
 * VersionCheckThread, which fetches and parses version.xml into updateInfo and then signals
 * UpdateHandler. The handler compares versions and may offer the update dialog; its confirm button
 * posts the notification and starts ApkDownloadThread. installApk runs when that download ends.
 * The background threads and the handler share state through this class's package fields
 * updateInfo, progress, cancelled and path.
 */
package com.dalvezo.update;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.dalvezo.zshd.R;
import com.dalvezo.public_class.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

public class UpdateChecker {
    Context context;
    NotificationManager notificationManager;
    Notification notification;

    int currentVersion;
    AppUtils preferences;
    /**
     * Read by the download loop on every pass; setting it to true stops the download after the
     * current chunk.
     */
    boolean cancelled = false;
    /**
     * The last percent posted, written by ApkDownloadThread and read by UpdateHandler on message
     * 1.
     */
    int progress;
    int notificationId = 1234;
    private int counter = 0;

    Timer timer;
    int latestVersion = 1;
    /**
     * Created once in the constructor, and a Thread can be started only once, so calling
     * startVersionCheck twice on one instance throws IllegalThreadStateException.
     */
    private VersionCheckThread versionThread;

    UpdateInfo updateInfo;
    /**
     * A Handler built without a Looper binds to the constructing thread, so UpdateChecker must be
     * created on a thread that has a Looper, and its messages run there.
     */
    Handler handler = new UpdateHandler(this);

    /**
     * Set by ApkDownloadThread to the download folder and read by installApk.
     */
    String path;


    public UpdateChecker(Context context,
                         NotificationManager notificationManager,
                         Notification notification, int currentVersion) {
        super();
        this.context = context;
        this.notificationManager = notificationManager;
        this.notification = notification;
        this.currentVersion = currentVersion;
        versionThread = new VersionCheckThread(this);
        timer = new Timer();
        preferences = new AppUtils();
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private int getVersionCode(Context context) {
        // Stays 0 when the package is not found, so any server version above 0 then counts as
        // newer.
        int version = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    UpdateInfo parseUpdateInfo(byte[] xml) throws IOException {
        // Listeners fill this object as each element closes; an element missing from the XML
        // leaves its field null.
        final UpdateInfo info = new UpdateInfo(UpdateChecker.this);
        RootElement root = new RootElement("update");
        Element version = root.getChild("version");
        version.setEndTextElementListener(new VersionElementListener(UpdateChecker.this, info));
        Element name = root.getChild("name");
        name.setEndTextElementListener(new NameElementListener(UpdateChecker.this, info));
        Element url = root.getChild("url");
        url.setEndTextElementListener(new UrlElementListener(UpdateChecker.this, info));
        Element message = root.getChild("message");
        message
                .setEndTextElementListener(new MessageElementListener(UpdateChecker.this, info));
        Element pushState = root.getChild("pushState");
        pushState
                .setEndTextElementListener(new PushStateElementListener(UpdateChecker.this, info));
        Element pushMessage = root.getChild("pushMessage");
        pushMessage
                .setEndTextElementListener(new PushMessageElementListener(UpdateChecker.this, info));
        try {
            Xml.parse(
                    new InputStreamReader(new ByteArrayInputStream(xml), "gbk"),
                    root.getContentHandler());
        } catch (Exception e) {
            // Any parse failure is rethrown as IOException so that VersionCheckThread handles it
            // like a network failure and sends message 3.
            throw new IOException(e.getMessage());
        }
        return info;
    }

    byte[] fetchBytes(String url) throws IOException {

        HttpURLConnection mHttpUrl;
        URL mURL;
        mURL = new URL(url);
        mHttpUrl = (HttpURLConnection) mURL.openConnection();
        mHttpUrl.setRequestProperty("content-type", "text/html");
        mHttpUrl.setConnectTimeout(3000);
        mHttpUrl.connect();
        int length = mHttpUrl.getContentLength();
        InputStream is = mHttpUrl.getInputStream();
        // Without a content length the stream is read one byte at a time to its end.
        if (length < 0) {// 未给出长度时读到流结束
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            for (int b; (b = is.read()) != -1;) {
                whole.write(b);
            }
            is.close();
            mHttpUrl.disconnect();
            return whole.toByteArray();
        }
        byte[] responseMsg = new byte[length];
        // 按偏移读取，直到填满缓冲区或流结束
        int offset = 0;
        int read;
        // The loop reads into the array at increasing offsets until the array is full or the
        // stream ends; for length 100 it might read 60 and then 40. If the stream ends early, the
        // rest of the array stays zero.
        while (offset < length && (read = is.read(responseMsg, offset, length - offset)) != -1) {
            offset += read;
        }

        is.close();
        mHttpUrl.disconnect();
        return responseMsg;
    }

    private void startApkDownload() {
        new ApkDownloadThread(UpdateChecker.this).start();
    }

    final void installApk() {
        // Uses the same folder and file name that ApkDownloadThread writes; nothing happens if the
        // file is absent.
        File apk = new File(path, "zshd");
        if (apk.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + apk.toString()),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    final int compareVersion() {
        // Returns -1 when the version is missing or not numeric, because parseInt throws and the
        // exception is swallowed. Returns 0 when the server is newer and 1 otherwise: server "12"
        // against installed 11 gives 0.
        int result = -1;
        try {
            int serverVersion = Integer.parseInt(updateInfo.getVersion());
            // The comparison is against the installed versionCode, not the currentVersion passed
            // to the constructor.
            if (serverVersion > getVersionCode(context))
                result = 0;
            else
                result = 1;
        } catch (Exception e) {
        }
        return result;
    }

    final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件更新");
        builder.setMessage("检测到新版本，更新内容如下：\r\n"
                + updateInfo.getMessage());
        builder.setPositiveButton("更新", new UpdateConfirmListener(UpdateChecker.this));

        builder.setNegativeButton("暂不更新", new DismissListener(UpdateChecker.this));
        builder.create().show();
    }

    final void showDownloadNotification() {
        // The notification is posted before the download starts, so each message 1 updates a
        // notification that is already showing.
        notificationManager.notify(notificationId, notification);
        startApkDownload();
    }

    public void startVersionCheck() {
        // Resets the bar to 0 and removes any earlier notification before a new check begins.
        notification.contentView.setProgressBar(R.id.update_progress, 100, 0, false);
        notification.contentView.setTextViewText(R.id.update_text, "0%");
        notificationManager.cancel(notificationId);
        versionThread.start();
    }

    public void showPushMessage() {
        String pushMessageState = preferences.getPreferenceString(context, "updateMessage", "pushMessage");
        // The dialog shows only when the server says "true" and the stored state is not "read";
        // ReadMarkListener then stores "read".
        if ("true".equals(updateInfo.getPushState()) && !pushMessageState.equals("read")) {
            AlertDialog.Builder pushDialog = new AlertDialog.Builder(context);
            pushDialog.setMessage(updateInfo.getPushMessage());
            pushDialog.setNeutralButton("确定", new ReadMarkListener(UpdateChecker.this));
            pushDialog.create().show();
        }
        // A "false" state resets the flag to "unread", so a later "true" push is shown again.
        if ("false".equals(updateInfo.getPushState())) {
            preferences.savePreferenceString(context, "updateMessage", "pushMessage", "unread");
        }
    }
}
