/*
 * Stores the fixed wallpaper file path under main_background, blanks main_move_background, and
 * opens an image pick-and-crop request with code 2; set_up_activity answers that code by starting
 * the main activity.
 */
package com.dalvezo.set_up;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ChangeWallpaperListener implements View.OnClickListener {
	
	final set_up_activity activity;
	
	ChangeWallpaperListener(set_up_activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Uri path = Uri.parse("file:///sdcard/zshd/back_ground.jpg");
		//save path in preferences
		activity.colorPrefs.savePreferenceString(activity, activity.educationLoginPrefsName, "main_background",path.toString() );
		activity.colorPrefs.savePreferenceString(activity, activity.educationLoginPrefsName, "main_move_background","" );

		// pick and crop the wallpaper image
		Intent openWallpaper = set_up_activity.createCropIntent(0);
		activity.startActivityForResult(openWallpaper, 2);
	}

}
