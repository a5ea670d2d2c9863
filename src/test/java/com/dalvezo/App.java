/*
 * Test helpers that drive the whole app under Robolectric. The static initializer runs once per
 * test JVM before any helper is used: it starts a StandInServer and a GreenMail SMTP server, then
 * routes the app's remote addresses to them through system properties. launch goes from the splash
 * screen to MainActivity; the other helpers move between screens, log in and wait for background
 * work by advancing the main looper.
 */
package com.dalvezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dalvezo.main.MainActivity;
import com.dalvezo.public_class.PopupMenuHelper;
import com.dalvezo.splash_screens.normal_start_activity;
import com.dalvezo.stubs.StandInServer;
import com.dalvezo.viewpager.course_page_MainActivity;
import com.dalvezo.zshd.R;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Starts the stand-ins once, points the app's address settings at them and opens the app as a user does. */
public class App {
	public static final StandInServer server;
	public static final GreenMail mail;

	static {
		try {
			server = new StandInServer(0);
			// GreenMail needs a fixed port, so one is borrowed from the OS by binding port 0 and
			// releasing it.
			ServerSocket free = new ServerSocket(0);
			int smtpPort = free.getLocalPort();
			free.close();
			mail = new GreenMail(new ServerSetup(smtpPort, "127.0.0.1", "smtp"))
					.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
			mail.start();
			// Each key is an address the app passes to AppUtils.server; its value is the
			// StandInServer's address.
			for (String address : new String[] { "203.0.113.35:8080", "203.0.113.10:8080", "203.0.113.1:81", "www.kuaidi100.com" }) {
				System.setProperty(address, server.address());
			}
			// Mail traffic has its own key and goes to GreenMail.
			System.setProperty("smtp.163.com:25", "127.0.0.1:" + smtpPort);
		} catch (Exception e) {
			// After this, every later use of App fails with NoClassDefFoundError, so the first
			// error is the one to read.
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Runs the main looper for the given milliseconds in 16 ms frames, so animations and posted work run. */
	public static void idle(long millis) {
		// Rounds up to whole frames: idle(1000) runs 63 frames, 1008 ms, and idle(0) runs none.
		for (long t = 0; t < millis; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** The launcher activity, its splash run to the end, and the main screen it opens. */
	public static MainActivity launch() {
		// setup runs create, start and resume; the idle second then lets the splash screen's
		// posted work start the next activity.
		Robolectric.buildActivity(normal_start_activity.class).setup();
		idle(1000);
		// getNextStartedActivity removes the intent it returns, so later calls see only newer
		// starts.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Counted before MainActivity starts, so the check below only sees toasts shown from then
		// on.
		int toasts = ShadowToast.shownToastCount();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// the update check at start ends in its dialogs
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// the first start of the day shows its quote again 3 s later, from a timer thread
		if (ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast().startsWith("#MIUI每日语录#")) {
			// Waits for at least two new toasts: with toasts 0, the first quote makes 1 and the
			// wait ends at 2.
			await(() -> ShadowToast.shownToastCount() > toasts + 1);
		}
		return main;
	}

	/** Runs the main looper until the condition holds (background work included), for at most 20 s. */
	public static void await(BooleanSupplier condition) {
		// A wall-clock deadline, because the looper's clock only moves when idled.
		long end = System.currentTimeMillis() + 20000;
		// A condition already true returns at once, without idling.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Each round advances one 16 ms frame, then sleeps 10 ms of real time so other threads
			// can post their results.
			idle(16);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The page a tab page's pager shows under its LocalActivityManager id, e.g. "T1Activity". */
	public static Activity page(Activity tabPage, String id) {
		// course_page_MainActivity uses a different field name; either field is read by
		// reflection, private or not.
		String field = tabPage instanceof course_page_MainActivity ? "mLocalActivityManager" : "localActivityManager";
		return ((LocalActivityManager) ReflectionHelpers.getField(tabPage, field)).getActivity(id);
	}

	/** The activity started last, created and resumed. */
	public static Activity next() {
		// Needs an activity started since the last such pop, with an intent naming a component;
		// that class is built with the same intent, so its extras reach onCreate.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The main screen's menu item, e.g. R.id.menu_set, clicked, and the screen it opens. */
	public static Activity menu(MainActivity main, int item) {
		// The menu key makes the main screen show PopupMenuHelper's window, whose static
		// menuWindow field is then read to find the item.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		((PopupWindow) ReflectionHelpers.getStaticField(PopupMenuHelper.class, "menuWindow")).getContentView().findViewById(item).performClick();
		return next();
	}

	/**
	 * Types number and password into a login screen; with code, taps its verification picture and types
	 * the code that the stand-in at service issued.
	 */
	public static void fillLogin(Activity login, String service, String number, String password, boolean code) {
		((EditText) login.findViewById(R.id.login_student_number_inputtext)).setText(number);
		((EditText) login.findViewById(R.id.login_student_number_inputpassword)).setText(password);
		((EditText) login.findViewById(R.id.verifyEditText)).setText("");
		// The code field was cleared above, so a login without code submits an empty one.
		if (code) {
			ImageView picture = (ImageView) login.findViewById(R.id.login_student_verify_image);
			// Clearing the picture lets the wait tell the newly loaded bitmap from an old one; the
			// code is then read from the server for this service and the fixed second argument.
			picture.setImageDrawable(null);
			picture.performClick();
			await(() -> picture.getDrawable() instanceof BitmapDrawable);
			((EditText) login.findViewById(R.id.verifyEditText)).setText(server.code(service, "02:00:00:00:00:00"));
		}
	}

	/** Presses a login screen's button and waits for the toast. */
	public static void pressLogin(Activity login, String toast) {
		login.findViewById(R.id.login_button).performClick();
		// equals is called on the expected text, so a null latest toast just keeps the wait going.
		await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Clicks the item of the dialog shown last. */
	public static void pick(int item) {
		// Position and id are both item, and no item view is passed.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
		idle(16);
	}

	/** The activity that the main screen's tab runs, e.g. "tab_tag_course". */
	public static Activity tab(MainActivity main, String tag) {
		// LocalActivityManager returns null when no activity runs under that tag.
		return main.getLocalActivityManager().getActivity(tag);
	}

	/** Writes what the view shows to target/screenshots/NAME.png. */
	public static void screenshot(View view, String name) throws Exception {
		// The view must be laid out first: a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The path is relative to the working directory; mkdirs does nothing when the folders
		// exist.
		new File("target/screenshots").mkdirs();
		FileOutputStream out = new FileOutputStream("target/screenshots/" + name + ".png");
		// PNG is lossless, so the quality 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
