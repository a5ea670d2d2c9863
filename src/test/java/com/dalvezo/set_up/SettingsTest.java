/*
 * Robolectric tests of the Settings screen, which the @Before method opens through the main
 * screen's menu. Rows are clicked, and the intents they start are taken from the shadow of the
 * application or of the activity. pickColour plays the part of a picker that answers for a result
 * and feeds the pick back through receiveResult. Several tests then launch the main screen again
 * to see the setting applied. The update tests read dialogs and toasts, and they swap the served
 * version file or a system property, restoring each in a finally block.
 */
package com.dalvezo.set_up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.KeyEvent;

import com.dalvezo.App;
import com.dalvezo.course_widget.CourseWidgetProvider;
import com.dalvezo.main.MainActivity;
import com.dalvezo.zshd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings (menu → 设置) and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	MainActivity main;
	/**
	 * Cast from what App.menu returns, so the menu_set item must open set_up_activity or every
	 * test fails in setup.
	 */
	set_up_activity settings;

	@Before
	public void openSettings() {
		main = App.launch();
		settings = (set_up_activity) App.menu(main, R.id.menu_set);
	}

	ShadowApplication application() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	/** A row that opens a picker for a result, the result coming back as RESULT_OK. */
	void pickColour(int row, int button) {
		// The click must use startActivityForResult, because getNextStartedActivityForResult gives
		// the intent that is needed to route the result back.
		settings.findViewById(row).performClick();
		Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
		Activity colours = App.next();
		// The colour button is chosen by its index among the children of the picker's root layout,
		// so button numbers follow that layout's order.
		android.view.ViewGroup layout = (android.view.ViewGroup) ((android.view.ViewGroup) colours.findViewById(android.R.id.content)).getChildAt(0);
		layout.getChildAt(button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(colours).getResultCode());
		// Hands the picker's result intent to settings as if the picker had returned, which calls
		// onActivityResult of settings with RESULT_OK.
		shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, shadowOf(colours).getResultIntent());
	}

	@Test
	public void rowsOpenWhatTheyAreWiredTo() {
		// rows and screens pair by index: clicking rows[i] must start an activity whose class name
		// ends with screens[i].
		int[] rows = { R.id.setting_refresh_schedule_data, R.id.setting_refresh_result_data, R.id.setting_switching_schedule_account,
				R.id.setting_switching_grades_account, R.id.setting_haiqian };
		String[] screens = { "edcation_login_activity", "Score_login_activity", "course_switch_account_activity",
				"score_switch_account_activity", "about_haiqian_activity" };
		for (int i = 0; i < rows.length; i++) {
			settings.findViewById(rows[i]).performClick();
			assertTrue(application().getNextStartedActivity().getComponent().getClassName().endsWith(screens[i]));
		}
		settings.findViewById(R.id.setting_reset_school_time).performClick();
		// Picking entry 4 must show 第5周, so the week list counts from zero.
		App.pick(4);
		assertEquals("第5周", ((android.widget.TextView) settings.findViewById(R.id.week_textview)).getText().toString());
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void themeColourRecoloursTheTitleBars() {
		// Button 1 must restart the main screen; on the relaunched screen, the title bar of the
		// life tab's T1Activity page must then be 0xFFD03030.
		pickColour(R.id.setting_change_theme_colors, 1);
		Intent restart = application().getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		main = App.launch();
		main.findViewById(R.id.radio_button3).performClick();
		Activity check = App.page(App.tab(main, "tab_tag_life"), "T1Activity");
		assertEquals(0xFFD03030, ((ColorDrawable) check.findViewById(R.id.check_function_top_title_framelayout).getBackground()).getColor());
	}

	@Test
	public void widgetColourGoesToTheWidget() {
		pickColour(R.id.setting_change_desktop_plugin_color, 2);
		App.idle(16);
		// Button 2 must save 0xFF2E9E4A as widget_text_color, set colorUpdateFlag to 1, start
		// CourseService and close settings; 0 is only the getInt default, so an unsaved colour
		// reads as 0.
		assertEquals(0xFF2E9E4A, settings.getSharedPreferences("education_login_user_info", 0).getInt("widget_text_color", 0));
		assertEquals(1, CourseWidgetProvider.colorUpdateFlag);
		assertEquals("com.dalvezo.course_widget.CourseService", application().getNextStartedService().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void wallpaperBecomesTheMainBackground() throws Exception {
		// A bitmap background is already present before the change, so the final checks on size
		// and pixel are what prove it was replaced.
		assertTrue(main.findViewById(R.id.main_activity).getBackground() instanceof BitmapDrawable);
		settings.findViewById(R.id.setting_change_wallpaper).performClick();
		Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, crop.getAction());
		// the picker writes the cropped picture where the intent's output says
		Bitmap picture = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF8A3CB4);
		// The test acts as the crop picker and writes the picture to the path of the intent's
		// output Uri; if settings put no output extra in the intent, getParcelableExtra returns
		// null here.
		FileOutputStream out = new FileOutputStream(((android.net.Uri) crop.getParcelableExtra("output")).getPath());
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// An empty result intent is enough, because the picture must be taken from the output file
		// and not from the result.
		shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertEquals(MainActivity.class.getName(), application().getNextStartedActivity().getComponent().getClassName());
		main = App.launch();
		Bitmap shown = ((BitmapDrawable) main.findViewById(R.id.main_activity).getBackground()).getBitmap();
		// The width of 40 and the pixel colour prove that the written file is the one shown, not
		// some default picture.
		assertEquals(40, shown.getWidth());
		assertEquals(0xFF8A3CB4, shown.getPixel(10, 10));
	}

	@Test
	public void updateDownloadsAndAsksToInstall() {
		// The launch in openSettings already raised the push dialog; its neutral button dismisses
		// it, and reset clears the record so that the await below matches only the update dialog.
		AlertDialog push = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新学期课表已更新，请刷新课表数据。", shadowOf(push).getMessage().toString());
		push.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowAlertDialog.reset();
		settings.findViewById(R.id.setting_testing_new_version).performClick();
		App.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新", shadowOf(update).getTitle().toString());
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The download finishes after the click, so the test waits for the install intent: a VIEW
		// of the package-archive type whose file must be non-empty.
		App.await(() -> application().peekNextStartedActivity() != null);
		Intent install = application().getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void sameVersionIsConfirmedAndServerDownIsToldInManualMode() throws Exception {
		// A version file with version 1 is served instead of the usual file, so the check must end
		// in the up-to-date toast; finally puts the usual file back for the later steps and tests.
		File same = File.createTempFile("version", ".xml");
		Files.write(same.toPath(), "<?xml version=\"1.0\" encoding=\"GBK\"?><update><version>1</version><name>zshd</name><url>x</url><message>m</message><pushState>false</pushState><pushMessage></pushMessage></update>".getBytes("UTF-8"));
		File served = App.server.versionXml;
		App.server.versionXml = same;
		try {
			settings.findViewById(R.id.setting_testing_new_version).performClick();
			App.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			App.server.versionXml = served;
		}
		// The old value of this system property is kept, the property is set to another value so
		// that the check must fail to connect, and finally restores the old value.
		String address = System.getProperty("203.0.113.10:8080");
		System.setProperty("203.0.113.10:8080", "127.0.0.1:1");
		try {
			settings.findViewById(R.id.setting_testing_new_version).performClick();
			App.await(() -> "服务器连接失败尝!试到豌豆荚更新".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("203.0.113.10:8080", address);
		}
	}
}
