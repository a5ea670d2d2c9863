/*
 * Stateless helpers: number-text validation and padding, SharedPreferences reads and writes by
 * file name and key, toast and progress-dialog setup, returning to the main activity, and reading
 * the Wi-Fi MAC address. Since no method keeps state between calls, callers such as the order
 * screen simply hold one instance each.
 */
package com.dalvezo.public_class;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.Toast;

import com.dalvezo.main.MainActivity;
import com.dalvezo.zshd.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

	/**
	 * The address of a server the app talks to: the system property of that name, or the address itself.
	 */
	public static String server(String address) {
		return System.getProperty(address, address);
	}
	
	/**
	 * True for non-empty text that is all digits or contains a dot anywhere. For example, "85" and
	 * "a.b" pass, while "" and "8a" fail. A null argument throws.
	 */
	public static boolean isValidNumber(String gradeInput) {
		boolean valueTrue = true;
		// "[0-9]*" also matches the empty string, which is why the length is checked separately.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher matcher = pattern.matcher(gradeInput);
		if (gradeInput.length() == 0) {
			valueTrue = false;
		} else {
			if (gradeInput.contains(".") || matcher.matches()) {
			} else {
				valueTrue = false;
			}
		}
		return valueTrue;
	}

	/**
	 * Left-pads whole numbers from 0 to 100: "100" becomes " 100", "85" becomes "  85", "7"
	 * becomes "  7", and "0" becomes "   0". "" becomes "    0". Text containing a dot, or text
	 * that is not a number, is returned unchanged.
	 */
	public static String padNumber(String text) {
		// flags[0] records which branch ran: 1 for empty, 2 for numeric, 0 for neither. Only 0
		// makes the method return the input as it is.
		int flags[] = new int[2];
		String numberText = "";
		if (text.equals("")) {
			flags[0] = 1;
			numberText = "    " + "0";
		}
		if (isValidNumber(text)) {
			flags[0] = 2;
			if (text.contains(".")) {
				numberText = text;
			} else {
				// Whole numbers above 100, such as "150", match none of the branches below and
				// produce "". Digit strings too long for an int throw here.
				int grade = Integer.parseInt(text);
				if (grade == 100) {
					numberText = " " + text;
				}
				if (grade > 0 && grade < 100) {
					numberText = "  " + text;
				}
				if (grade == 0) {
					numberText = "   " + text;
				}
			}
		}
		if (flags[0] == 0) {
			numberText = text;
		}
		return numberText;
	}
	
	public int getBackgroundColor(Context context, String prefsName) {
		// A stored 0 counts as unset and is replaced by the body_background colour.
		int backgroundColor = getPreferenceInt(context, prefsName, "main_background_color");
		if (backgroundColor == 0)
			backgroundColor = context.getResources().getColor(R.color.body_background);
		return backgroundColor;
	}
	
	public void savePreferenceInt(Context context, String prefsName, String str_key,
			int int_value) {
		SharedPreferences preferences = context.getSharedPreferences(
				prefsName, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt(str_key, int_value);
		// commit writes synchronously before returning.
		editor.commit();
	}
	
	public int getPreferenceInt(Context context, String prefsName, String str_key) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// A missing key reads as 0.
		int int_value = preferences.getInt(str_key, 0);
		return int_value;
	}
	
	public void savePreferenceString(Context context, String prefsName, String str_key,
			String str_value) {
		SharedPreferences preferences = context.getSharedPreferences(
				prefsName, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(str_key, str_value);
		editor.commit();
	}
	
	public String getPreferenceString(Context context, String prefsName, String str_key) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// A missing key reads as "", and callers such as loadPreferences test for that.
		String str_value = preferences.getString(str_key, "");
		return str_value;
	}
	
	public void clearPreferences(Context context, String className, String packageName) {
		// The file name is className followed directly by packageName, for example "Foo" + "a.b"
		// gives "Fooa.b". Every key in that file is removed.
		String prefsName = className;
		prefsName += packageName;
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * Configures a cancelable, spinner-style dialog and returns the same object, without showing
	 * it.
	 */
	public ProgressDialog setupProgressDialog(ProgressDialog progressDialog, String title, String message) {
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		return progressDialog;
	}
	
	public void startMainActivity(Context context) {
		Intent to_main_intent = new Intent();
		to_main_intent.setClass(context.getApplicationContext(), MainActivity.class);
		// CLEAR_TOP brings back an existing MainActivity in the task and finishes the activities
		// above it.
		to_main_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(to_main_intent);
	}
	
	public Toast showLongToast(Context context, Toast toast, String content) {
		// The incoming toast argument is replaced, not reused, so the caller sees the new toast
		// only through the return value.
		toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
		toast.show();
		return toast;
	}
	
	public Toast showCenterToast(Context context, Toast toast, String content) {
		toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
		// Same as showLongToast, except the toast is centred on screen.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		return toast;
	}
	
	public String getMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		boolean isOpenWifi = wifiManager.isWifiEnabled();
		// Wi-Fi is switched on temporarily so the MAC address can be read
		if (!isOpenWifi) {
			// isOpenWifi ends as false, so the block below switches Wi-Fi off again. If Wi-Fi was
			// already on, the flag stays true and the radio is left alone.
			isOpenWifi = true;
			wifiManager.setWifiEnabled(isOpenWifi);
			isOpenWifi = false;
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// waits at most 5 s for the address to appear
		for (int tries = 0; wifiInfo.getMacAddress() == null && tries < 50; tries++) {
			SystemClock.sleep(100);
			wifiInfo = wifiManager.getConnectionInfo();
		}
		if (!isOpenWifi) {
			isOpenWifi = false;
			wifiManager.setWifiEnabled(isOpenWifi);
			isOpenWifi = true;
		}
		// Can still be null if no address appeared within the wait.
		return wifiInfo.getMacAddress();
	}
}
