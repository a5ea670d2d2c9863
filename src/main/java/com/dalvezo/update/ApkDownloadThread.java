/*
 * Downloads the file at updateInfo's URL into zshd/download/zshd on external storage. It publishes
 * the folder in owner.path, which installApk later reads. Progress goes into owner.progress with
 * message 1, message 2 marks the end of the stream, and message 3 reports a URL or I/O error. The
 * loop stops early once owner.cancelled is set.
 */
package com.dalvezo.update;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadThread extends Thread {
    final UpdateChecker owner;

    ApkDownloadThread(UpdateChecker owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        HttpURLConnection conn;
        URL url;
        InputStream is;
        FileOutputStream fos;
        try {
            String status = Environment.getExternalStorageState();
            // When storage is not mounted nothing is downloaded and no message is sent, so the
            // handler hears nothing.
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory() + "/zshd/";// 获取本地存储路径
                owner.path = path + "download";
                url = new URL(owner.updateInfo.getUrl());// 新建URL地址
                conn = (HttpURLConnection) url.openConnection();// 打开连接
                conn.connect();// 连接
                int length = conn.getContentLength();// 获取文件长度
                is = conn.getInputStream();// 获取输入流
                File file = new File(owner.path);
                if (!file.exists()) {// 目录不存在则新建
                    file.mkdirs();
                }
                String apkFile = owner.path + "/zshd";// 创建路径+apk文件名的对象
                File ApkFile = new File(apkFile);
                fos = new FileOutputStream(ApkFile);// 创建该文件的输出流对象
                int count = 0;
                byte[] buf = new byte[1024];
                // A zero length writes an empty file and never sends message 2, so no install
                // follows.
                if (length == 0) {
                } else {
                    do {
                        int numRead = is.read(buf);// 从输入流读入1024字节
                        int percent;
                        // The count is updated before the end check, so the final read of -1
                        // lowers count by one before the loop exits.
                        count += numRead;
                        percent = (int) (((float) count / length) * 100);
                        // Progress is posted when the percent rises at least two points: from 10,
                        // a percent of 12 is sent and 11 is not.
                        if (percent - owner.progress >= 2) {
                            owner.progress = percent;
                            owner.handler.sendEmptyMessage(1);
                        }
                        // End of stream sends message 2, which makes UpdateHandler cancel the
                        // notification and call installApk; the byte count is not compared with
                        // length.
                        if (numRead <= 0) {
                            owner.handler.sendEmptyMessage(2);
                            break;
                        }
                        fos.write(buf, 0, numRead);// 向输出流写入读到的字节
                    } while (!owner.cancelled);
                }
                fos.close();// 关闭该流
                is.close();// 关闭该流
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            owner.handler.sendEmptyMessage(3);
        } catch (IOException e) {
            e.printStackTrace();
            owner.handler.sendEmptyMessage(3);
        }
    }
}
