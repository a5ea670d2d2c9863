/*
 * Downloads the file named host.dbName from the server's /data/ path into host.dbDir on a
 * background thread. It reports to host.handler with message 1 once the size is known, 2 for
 * progress and 3 when done. On an I/O failure it deletes the partial file and sends 0. Size and
 * percent are passed through static fields of ClassroomActivity, which the handler reads.
 */
package com.dalvezo.classroom;

import com.dalvezo.public_class.AppUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread extends Thread {
    final ClassroomActivity host;

    DownloadThread(ClassroomActivity activity) {
        super();
        host = activity;
    }

    public void run() {
        File file = new File(host.dbDir, host.dbName);
        try {
            URL url = new URL("http://" + AppUtils.server("203.0.113.10:8080") + "/data/"
                    + host.dbName);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setConnectTimeout(60 * 1000);
            connection.connect();
            int fileSize = connection.getContentLength();
            InputStream inputStream = connection
                    .getInputStream();
            File directory = new File(host.dbDir);
            // mkdir creates only the last directory level, so the parent of dbDir must already
            // exist.
            if (!directory.exists()) {
                directory.mkdir();
            }
            FileOutputStream fos = new FileOutputStream(file);
            int size = 0, tempSize = 0;
            byte[] buffer = new byte[4096];
            // A content length of zero skips the loop, so an empty file is written and still
            // reported with message 3.
            if (fileSize != 0) {
                // Converts bytes to megabytes truncated to two decimals: 5,000,000 / 1048576 =
                // 4.768, times 100 is 476.8, int gives 476, divided by 100 gives 4.76.
                ClassroomActivity.downloadSizeMb = (int) (fileSize / 1048576.0F * 100.0F) / 100.0F;
                host.handler
                        .sendEmptyMessage(1);
                while ((size = inputStream.read(buffer)) > 0) {
                    tempSize += size;
                    int percent = (int) ((float) tempSize / fileSize * 100.0F);
                    // Progress is posted only when the percent rises more than one point above the
                    // last posted value: from 10, a percent of 11 is skipped and 12 is sent.
                    if (percent - ClassroomActivity.progress > 1) {
                        ClassroomActivity.progress = percent;
                        host.handler
                                .sendEmptyMessage(2);
                    }
                    fos.write(buffer, 0, size);
                }
            }
            fos.close();
            inputStream.close();
            host.handler.sendEmptyMessage(3);
        } catch (IOException e) {
            e.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
            host.handler.sendEmptyMessage(0);
        }
    }
}
