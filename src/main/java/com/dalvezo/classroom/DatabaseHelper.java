/*
 * Copies a bundled asset into the app's databases directory under the same name, but only when no
 * file of that name is there yet. The directory is the parent of getDatabasePath, the place
 * openOrCreateDatabase looks.
 */
package com.dalvezo.classroom;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper
{
	private Context context;
	private String databasesDir;
	private String destPath;
	private String packageName;
	private String fileName;
	
	public DatabaseHelper(Context context){
		this.context = context;
		this.packageName = this.context.getPackageName();
		databasesDir = context.getDatabasePath(this.packageName).getParent();
	}
	
	public void copyFromAssets(String assetName)
			throws IOException
	{
		File dirFile = new File(databasesDir);
		this.fileName = assetName;
		if (!dirFile.exists())
		{
			dirFile.mkdirs();
		}
		destPath = databasesDir + "/" + this.fileName;
		// An existing file is never overwritten, so a copy made earlier stays even if the asset
		// differs.
		if (new File(destPath).exists())
		{
			return;
		}
		InputStream input = context.getResources().getAssets().open(this.fileName);
		FileOutputStream output = new FileOutputStream(destPath);
		byte[] buffer = new byte[4000];
		int length = 0;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = (input.read(buffer))) > 0)
		{
			output.write(buffer, 0, length);
		}
		input.close();
		output.close();
	}
}
