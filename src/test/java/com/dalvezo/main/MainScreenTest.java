/*
 * Robolectric tests of the main screen, each starting from the MainActivity that App.launch
 * returns in the @Before method. Each test drives that screen with clicks and key events, then
 * checks the tab host, text colours, started intents, dialogs and toasts that Robolectric's
 * shadows record. The only state the tests share through this class is the main field, which
 * JUnit's @Before sets again before every test.
 */
package com.dalvezo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalvezo.App;
import com.dalvezo.about.about_haiqian_activity;
import com.dalvezo.zshd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	MainActivity main;

	@Before
	public void launch() {
		main = App.launch();
	}

	@Test
	public void startOpensTheFiveTabPages() {
		String[] pages = { "course_page_MainActivity", "teach_page_MainActivity", "library_page_MainActivity",
				"life_page_MainActivity", "information_page_MainActivity" };
		String[] tags = { "tab_tag_course", "tab_tag_teach", "tab_tag_library", "tab_tag_life", "tab_tag_haiqian" };
		// Index i ties the i-th child of the RadioGroup to the tag and page class at the same
		// index, so both arrays must stay in the order of the group's buttons.
		for (int i = 0; i < tags.length; i++) {
			((RadioGroup) main.findViewById(R.id.main_tab)).getChildAt(i).performClick();
			App.idle(100);
			assertEquals(tags[i], main.tabHost.getCurrentTabTag());
			assertEquals(pages[i], App.tab(main, tags[i]).getClass().getSimpleName());
		}
	}

	@Test
	public void tabButtonsSwapTheirColours() {
		RadioButton teach = (RadioButton) main.findViewById(R.id.radio_button1);
		RadioButton course = (RadioButton) main.findViewById(R.id.radio_button0);
		teach.performClick();
		// The clicked button takes rgb(144, 249, 242) and the other turns white; clicking course
		// again moves the highlight back and returns the tab host to tab_tag_course.
		assertEquals(Color.rgb(144, 249, 242), teach.getCurrentTextColor());
		assertEquals(Color.WHITE, course.getCurrentTextColor());
		course.performClick();
		assertEquals(Color.rgb(144, 249, 242), course.getCurrentTextColor());
		assertEquals("tab_tag_course", main.tabHost.getCurrentTabTag());
	}

	@Test
	public void menuItemsOpenTheirScreensAndExitAsksFirst() {
		String[][] items = { { "menu_set", "set_up_activity" }, { "menu_about", "about_haiqian_activity" },
				{ "menu_fackback", "feedback_activity" } };
		for (String[] item : items) {
			// Each round opens the menu again with a MENU key press, because the round ends by
			// asserting that choosing an item closed the popup.
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
			assertTrue(main.menuPopup.isShowing());
			// Items are found by resource name through getIdentifier, so the first string of each
			// pair must be an id name in the popup's layout; getIdentifier returns 0 for a name it
			// does not know.
			main.menuPopup.getContentView().findViewById(main.getResources().getIdentifier(item[0], "id", main.getPackageName())).performClick();
			// getNextStartedActivity removes the intent it returns, so each round sees only the
			// screen that its own click started.
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertTrue(started.getComponent().getClassName().endsWith(item[1]));
			assertFalse(main.menuPopup.isShowing());
		}
		// The about screen is built directly rather than taken from the menu's intent, only to
		// check that BACK finishes it.
		Activity about = Robolectric.buildActivity(about_haiqian_activity.class).setup().get();
		about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(about.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		main.menuPopup.getContentView().findViewById(R.id.menu_out).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出 掌上海大 ？", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle(16);
		assertTrue(main.isFinishing());
	}

	@Test
	public void dailyQuoteShowsOnTheFirstStartOfTheDayOnly() {
		// The quote toast comes from the launch in the @Before method, and it must carry the
		// prefix followed by at least one more character.
		String quote = ShadowToast.getTextOfLatestToast();
		assertTrue(quote, quote.startsWith("#MIUI每日语录#：") && quote.length() > "#MIUI每日语录#：".length());
		int shown = ShadowToast.shownToastCount();
		// A second launch on the same day must add no toast, so the count taken before it must not
		// change.
		App.launch();
		assertEquals(shown, ShadowToast.shownToastCount());
	}

	@Test
	public void backTwiceExits() {
		// The first BACK only warns with a toast and leaves the activity running; the second, sent
		// right after, finishes it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
