/*
 * Fetches schedule.db over HTTP on a background thread into the owner's database directory. It
 * reports to the owner's handler with 1 and the size, 2 as the percentage grows, 3 when done and 0
 * on failure.
 */
package com.dalvezo.classroom;

import com.dalvezo.public_class.AppUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread2 extends Thread {

	final EmptyClassroomSearch owner;

	DownloadThread2(EmptyClassroomSearch searchActivity) {
		owner = searchActivity;
	}

	public void run() {
		File dbFile = new File(owner.dbDir, owner.dbName);
		try {

			URL url = new URL("http://" + AppUtils.server("203.0.113.10:8080") + "/data/"+ owner.dbName);
			HttpURLConnection connection = (HttpURLConnection) url .openConnection();
			connection.setConnectTimeout(1000 * 60 * 1);
			connection.connect();
			int contentLength = connection.getContentLength();
			InputStream is = connection.getInputStream();
			File dbDir = new File(owner.dbDir);
			if (!dbDir.exists()) {
				dbDir.mkdir();
			}
			FileOutputStream os = new FileOutputStream(dbFile);
			int len;
			byte buf[] = new byte[4096];
			// Only a nonzero length reads the body; with zero the file is left empty and message 3
			// still follows.
			if(contentLength != 0)
			{
				// Size in MB cut to two decimals: 3,000,000 bytes is 2.861 MB, times 100 is 286
				// after the int cast, so 2.86.
				EmptyClassroomSearch.downloadSizeMb = (int) (contentLength / (1024 * 1024.0f) * 100) / 100f;
				owner.handler.sendEmptyMessage(1);
				int count = 0;
				while ((len = is.read(buf)) > 0) {
					count += len;
					// A step is sent only when the percentage has grown by more than one point,
					// e.g. from 0 to 2, which limits the number of messages.
					if ((int) (((float) count / contentLength) * 100)
							- EmptyClassroomSearch.progress > 1) {
						EmptyClassroomSearch.progress = (int) (((float) count / contentLength) * 100);
						owner.handler.sendEmptyMessage(2);
					}
					os.write(buf, 0, len);
				}
			}
			os.close();
			is.close();
			owner.handler.sendEmptyMessage(3);
		} catch (IOException e) {
			e.printStackTrace();
			// Removes the partial file so databaseExists does not take it as complete next time.
			if(dbFile.exists()){
				dbFile.delete();
			}
			owner.handler.sendEmptyMessage(0);
		}
	}
}
