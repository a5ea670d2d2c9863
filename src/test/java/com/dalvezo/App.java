package com.dalvezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dalvezo.main.MainActivity;
import com.dalvezo.splash_screens.normal_start_activity;
import com.dalvezo.stubs.StandInServer;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-ins once, points the app's address settings at them and opens the app as a user does. */
public class App {
	public static final StandInServer server;
	public static final GreenMail mail;

	static {
		try {
			server = new StandInServer(0);
			ServerSocket free = new ServerSocket(0);
			int smtpPort = free.getLocalPort();
			free.close();
			mail = new GreenMail(new ServerSetup(smtpPort, "127.0.0.1", "smtp"))
					.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
			mail.start();
			for (String address : new String[] { "203.0.113.35:8080", "203.0.113.10:8080", "203.0.113.1:81", "www.kuaidi100.com" }) {
				System.setProperty(address, server.address());
			}
			System.setProperty("smtp.163.com:25", "127.0.0.1:" + smtpPort);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Runs the main looper for the given milliseconds in 16 ms frames, so animations and posted work run. */
	public static void idle(long millis) {
		for (long t = 0; t < millis; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** The launcher activity, its splash run to the end, and the main screen it opens. */
	public static MainActivity launch() {
		Robolectric.buildActivity(normal_start_activity.class).setup();
		idle(1000);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idle(500);
		return main;
	}

	/** The activity that the main screen's tab runs, e.g. "tab_tag_course". */
	public static Activity tab(MainActivity main, String tag) {
		return main.getLocalActivityManager().getActivity(tag);
	}

	/** Writes what the view shows to target/screenshots/NAME.png. */
	public static void screenshot(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		new File("target/screenshots").mkdirs();
		FileOutputStream out = new FileOutputStream("target/screenshots/" + name + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
