/*
 * Hosts the settings page. onCreate records the screen size, reads the current user, colors the
 * title from preferences and wires each settings row to a listener class that uses this activity's
 * fields. Choices that need a result come back through onActivityResult by request code: 2 after
 * wallpaper cropping, 3 for the theme color and 4 for the widget text color, with 1 handled for a
 * picked image. Most settings live in the SharedPreferences file named by educationLoginPrefsName,
 * and onCreateDialog builds the term start picker from its term_begins_time value, falling back to
 * today's date.
 */
package com.dalvezo.set_up;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class set_up_activity extends Activity {
	
	/**
	 * Formats today's date for the fallback in onCreateDialog; the yyyy-MM-dd pattern is what the
	 * split on '-' there expects.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

	public Toast toast;
	/**
	 * Read from now_user in onCreate; an empty string when none is stored.
	 */
	String nowUser = "";
	TextView weekTextView;
	AppUtils prefs = new AppUtils();
	AppUtils colorPrefs = new AppUtils();
	
	/**
	 * Static so the static createCropIntent can read them; they stay 0 until onCreate has run
	 * once.
	 */
	static int screenWidth;
	static int screenHeight;
	public String termBeginsTime = "";

	/**
	 * Name of the SharedPreferences file the listeners use for the term_begins_time, now_week,
	 * wallpaper and color keys.
	 */
	public String educationLoginPrefsName = "education_login_user_info";
	
	Notification updateNotification;
	NotificationManager notificationManager;
	
	/**
	 * Receives the dates picked in the term start dialog built by onCreateDialog.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener =
		new TermStartDateListener(this);

	private static int defaultWeek = 1;

	/**
	 * Builds an ACTION_GET_CONTENT intent with crop extras whose output goes to a fixed JPEG under
	 * /sdcard/zshd. An argument of 0 selects the still background; any other value selects the
	 * moving one, which is three screens wide. On a 720x1280 screen the still crop is 720 by 1280
	 * and the moving one 2160 by 1280.
	 */
	public static Intent createCropIntent(int BackGroundOrMove) {    
		Intent intent = null;    
		Uri cropUri = null;    
		
		File cropFile = new File("/sdcard/zshd/");
		// Creates the target folder first so the crop output has a directory to be written into.
		if (!cropFile.exists()) {
			cropFile.mkdirs();
		}
		 intent = new Intent(Intent.ACTION_GET_CONTENT, null);    
	        
	        if(BackGroundOrMove == 0)
	        {
	        	cropUri = Uri.parse("file:///sdcard/zshd/back_ground.jpg");    
	        	intent.putExtra("aspectX", screenWidth);    
	            intent.putExtra("outputX", screenWidth);
	        }      	
	        else
	        {
	        	cropUri = Uri.parse("file:///sdcard/zshd/move_back_ground.jpg"); 
	        	intent.putExtra("aspectX", screenWidth * 3);    
	            intent.putExtra("outputX", screenWidth * 3);
	        }        	
	        
	        intent.setDataAndType(cropUri, "image/*");    
	        intent.putExtra("crop", "true");
	        
	        intent.putExtra("aspectY", screenHeight);    
	        intent.putExtra("outputY", screenHeight);
	                
	        intent.putExtra("scale", true);    
	        intent.putExtra("output", cropUri);    
	        intent.putExtra("return-data", false);    
	        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());    
	        
	        return intent;    
	}

	public int scoreCount = 0;
	public int courseCount = 0;
	public int examCount = 0;

	int updateMode = 1;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// Computes a sample size from the image bounds against the screen width and half
				// its height; a 2000x3000 image on a 720x1280 screen gives a width ratio of 3 and
				// a height ratio of 5, so inSampleSize is 5.
				Uri originaluri = data.getData();
				
				int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			    int screenHeight = getWindowManager().getDefaultDisplay().getHeight() / 2;
			    BitmapFactory.Options options1 = null;
			    try {
			    	options1 = new BitmapFactory.Options();    
			        // Bounds-only decoding reads the image size without allocating pixels; the
			        // flag is switched back after the ratios are set, and any exception while
			        // reading is dropped.
			        options1.inJustDecodeBounds = true;    
			        InputStream boundsStream = getContentResolver().openInputStream(originaluri);
			        BitmapFactory.decodeStream(boundsStream,null,options1);
			        boundsStream.close();
			        float realHeight = options1.outHeight;
			        float realWidth = options1.outWidth;
			        int heightRatio = (int) Math.ceil(realHeight/screenHeight);
			        int widthRatio = (int) Math.ceil(realWidth/screenWidth);
			        // The larger ratio is used so both sides fit; when both ratios are 1 or less,
			        // the sample size stays at its default.
			        if(heightRatio > 1 || widthRatio > 1)    {    
			             if (heightRatio > widthRatio)    {    
			                  options1.inSampleSize = heightRatio;    
			             } else    {    
			                  options1.inSampleSize = widthRatio;     
			            }     
			        }    
			        options1.inJustDecodeBounds = false;
			        
			    } catch (Exception e) {
			    
			    }
			}
			
			// Crop finished: AppUtils starts the main activity, whose background path was saved
			// earlier by ChangeWallpaperListener.
			if (requestCode == 2) {
				colorPrefs.startMainActivity(this);
				Log.v("but","reser");
		}
			
			if (requestCode ==3){
				// Bundle.getInt returns 0 when choose_color is missing, so a result without that
				// extra saves 0.
				Bundle extras = data.getExtras();
				int newBackgroundColor = extras.getInt("choose_color");
				colorPrefs.savePreferenceInt(this, educationLoginPrefsName, "main_background_color",newBackgroundColor);	

				colorPrefs.startMainActivity(this);
			}

			if(requestCode == 4){
				Bundle extras = data.getExtras();
				int newWidgetTextColor = extras.getInt("choose_color");
				
				colorPrefs.savePreferenceInt(this, educationLoginPrefsName, "widget_text_color",newWidgetTextColor);
				
				// Broadcasts the custom updateAppWidget_color action so receivers for it can pick
				// up the new color, then closes this page instead of starting the main activity.
				Intent intent = new Intent();
				intent.setAction("updateAppWidget_color");
				sendBroadcast(intent);
				this.finish();
			}
		}

		}

	private int pendingCount = 0;
	public Intent pendingIntent = null;

	public String scoreLoginPrefsName = "score_login_user_info";
	public String scoreUser = "";
	private String partScoreInfoPrefsName = "part_score_info";
	public String wallpaperPath = "";
	public String themeColorValue = "";

	public String secondCoursePrefsName = "second_course_info";
	public String courseUser = "";
	public String nowWeekPrefsName = "now_week_course_info";	

	@Override
	public void onCreate(Bundle icicle){
		super.onCreate(icicle);
		SharedPreferences  prefsInstance= getSharedPreferences(educationLoginPrefsName, 0);
		nowUser = prefsInstance.getString("now_user", "");
		
		// Screen size is captured here, before any crop intent can be built, because
		// createCropIntent reads the static fields.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		// Android requires requestWindowFeature before setContentView; calling it afterwards
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.setup);
		int color = prefs.getBackgroundColor(this, educationLoginPrefsName);	
		// setting rows
		RelativeLayout courseSetting = (RelativeLayout)findViewById(R.id.setting_refresh_schedule_data);
		RelativeLayout scoreSetting = (RelativeLayout)findViewById(R.id.setting_refresh_result_data);		
		RelativeLayout resetStartDateSetting = (RelativeLayout)findViewById(R.id.setting_reset_school_time);
		RelativeLayout changeCourseAccount = (RelativeLayout)findViewById(R.id.setting_switching_schedule_account);
		RelativeLayout changeScoreAccount = (RelativeLayout)findViewById(R.id.setting_switching_grades_account);
		RelativeLayout changeWallpaper = (RelativeLayout)findViewById(R.id.setting_change_wallpaper);
		RelativeLayout changeBackgroundColor = (RelativeLayout)findViewById(R.id.setting_change_theme_colors);
		RelativeLayout changeWidgetColor = (RelativeLayout)findViewById(R.id.setting_change_desktop_plugin_color);
		RelativeLayout updateVersion = (RelativeLayout)findViewById(R.id.setting_testing_new_version);
		RelativeLayout aboutCollege = (RelativeLayout)findViewById(R.id.setting_haiqian);
		TextView title = (TextView)findViewById(R.id.setting_title);
		weekTextView = (TextView)findViewById(R.id.week_textview);
		title.setBackgroundColor(color);
		// A stored value of 0 leaves the layout's own week text.
		int num = prefs.getPreferenceInt(this, educationLoginPrefsName, "now_week");
		if(num != 0){
			weekTextView.setText("第" + num + "周");
		}
		courseSetting.setOnClickListener(new OpenEducationLoginListener(this));
		scoreSetting.setOnClickListener(new OpenScoreLoginListener(this));
		// The start-date row opens the week picker, not the date dialog.
		resetStartDateSetting.setOnClickListener(new WeekPickerListener(this));
 		changeCourseAccount.setOnClickListener(new OpenCourseSwitchListener(this));
		changeScoreAccount.setOnClickListener(new OpenScoreSwitchListener(this));
		changeWallpaper.setOnClickListener(new ChangeWallpaperListener(this));
		changeBackgroundColor.setOnClickListener(new OpenWallpaperColorListener(this));
		changeWidgetColor.setOnClickListener(new OpenWidgetColorListener(this));
		updateVersion.setOnClickListener(new UpdateDownloadListener(this));

		aboutCollege.setOnClickListener(new OpenAboutListener(this));
	}
	
	/**
	 * Only id 0 builds a dialog; other ids return null. The stored term start is read again on
	 * every call, and its month is 1-based, so a saved month part of 3 becomes picker month 2.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		SharedPreferences  prefsInstance= getSharedPreferences(educationLoginPrefsName, 0);
		termBeginsTime = prefsInstance.getString("term_begins_time", "");
		String[] startData = null;
		int startYear;
		int startMonth;
		int startDay;
		// The split expects year-month-day; a stored value without three numeric parts throws in
		// parseInt.
		if(!termBeginsTime.equals("")) {
			startData = termBeginsTime.split("-");
			
			startYear = Integer.parseInt(startData[0]);
			startMonth = Integer.parseInt(startData[1]);
			startDay = Integer.parseInt(startData[2]);
		}
		else {
			
			// Without a stored start date the picker opens on today's date.
			Date date = new Date();
			String nowDateString = DATE_FORMAT.format(date);

			String[] nowData = nowDateString.split("-");

			startYear = Integer.parseInt(nowData[0]);
			startMonth = Integer.parseInt(nowData[1]);
			startDay = Integer.parseInt(nowData[2]);
		}
		switch(id) {
		case 0:
			dialog = new TermDatePickerDialog(this, this, dateSetListener, startYear, startMonth-1, startDay);
			break;
		}
		
		return dialog;
	}	

	/**
	 * Only the first back press (repeat count 0) finishes the page with the slide-down animation;
	 * the method always returns false, so no key event is reported as consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			this.overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
		}
		return false;
	}
}
