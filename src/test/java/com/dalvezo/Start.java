/*
 * Launches the app under Robolectric with native graphics on a 360 by 640 dp screen and saves a
 * screenshot of the main screen. It then clicks each of the five bottom radio buttons in turn,
 * screenshots the tab each one shows, and prints the tab that App.tab finds under the matching
 * tag.
 */
package com.dalvezo;

import com.dalvezo.main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: the app from its launcher through the splash to the main screen, with screenshots in target/screenshots. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {
	@Test
	public void start() throws Exception {
		MainActivity main = App.launch();
		App.screenshot(main.getWindow().getDecorView(), "main");
		String[] tags = { "tab_tag_course", "tab_tag_teach", "tab_tag_library", "tab_tag_life", "tab_tag_haiqian" };
		for (int i = 0; i < tags.length; i++) {
			// Buttons are looked up by name, radio_button0 to radio_button4, so button i pairs
			// with tags[i], and the tags must keep the buttons' order.
			main.findViewById(main.getResources().getIdentifier("radio_button" + i, "id", main.getPackageName())).performClick();
			App.idle(300);
			App.screenshot(main.getWindow().getDecorView(), "tab" + i);
			System.out.println(tags[i] + ": " + App.tab(main, tags[i]));
		}
	}

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.out.println(result.wasSuccessful() ? "started; screenshots in target/screenshots" : "start failed");
		// Exits with 0 on success and 1 on any failure, so a script can test the outcome.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
