/*
 * Robolectric tests of score login and the teach tab, run against the service path in SERVICE.
 * loginScreen reaches the login screen through the Settings row of the menu, and logIn fills and
 * submits that screen and returns a relaunched main screen. row flattens one score list entry into
 * text for comparison. The expected rows, names and errors rest on the accounts that service
 * answers for, such as 201201010101 with edu123.
 */
package com.dalvezo.score_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvezo.App;
import com.dalvezo.main.MainActivity;
import com.dalvezo.zshd.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The teach tab: score login from Settings, passed courses, latest scores and score accounts. */
@RunWith(RobolectricTestRunner.class)
public class TeachTabTest {
	/**
	 * Path of the score web service, passed to App.fillLogin for every login.
	 */
	static final String SERVICE = "/webservices/getdata.asmx";

	/**
	 * Launches the main screen, opens Settings from its menu and clicks the score-data row,
	 * returning the Score_login_activity that this click started.
	 */
	Score_login_activity loginScreen() {
		Activity settings = App.menu(App.launch(), R.id.menu_set);
		settings.findViewById(R.id.setting_refresh_result_data).performClick();
		return (Score_login_activity) App.next();
	}

	/** Logs in and returns the main screen the login opens, on the teach tab, once its pages are filled. */
	MainActivity logIn(String number, String password) {
		Score_login_activity login = loginScreen();
		App.fillLogin(login, SERVICE, number, password, true);
		login.findViewById(R.id.login_button).performClick();
		// The login's result arrives after the click, so the test waits until an activity start is
		// recorded; peek leaves that start queued for the get on the next line.
		App.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// Launches twice and returns the second main screen, which the callers expect to be on the
		// teach tab with its score pages filled.
		App.launch();
		return App.launch();
	}

	/**
	 * Joins the title, total_score, regular_score and terminal_score values of list entry i with
	 * '|'. A key missing from the Map gives null, which shows as the text "null".
	 */
	String row(Activity page, int i) {
		Map row = (Map) ((ListView) page.findViewById(R.id.score_search_list)).getAdapter().getItem(i);
		return row.get("title") + "|" + row.get("total_score") + "|" + row.get("regular_score") + "|" + row.get("terminal_score");
	}

	@Test
	public void loginChecksItsFieldsAndTheServicesAnswers() {
		// Each step expects the toast for the first check that still fails, in this order: empty
		// number, empty password, empty code, wrong code, unknown number, wrong password.
		Score_login_activity login = loginScreen();
		App.fillLogin(login, SERVICE, "", "", false);
		App.pressLogin(login, "请输入学号");
		App.fillLogin(login, SERVICE, "201201010101", "", false);
		App.pressLogin(login, "请输入密码");
		App.fillLogin(login, SERVICE, "201201010101", "edu123", false);
		App.pressLogin(login, "请输入验证码");
		((EditText) login.findViewById(R.id.verifyEditText)).setText("x");
		App.pressLogin(login, "验证码错误");
		App.fillLogin(login, SERVICE, "201201019999", "edu123", true);
		App.pressLogin(login, "用户名错误");
		App.fillLogin(login, SERVICE, "201201010101", "wrong", true);
		App.pressLogin(login, "密码错误");
	}

	@Test
	public void passedAndLatestScoresShowAfterLogin() {
		MainActivity main = logIn("201201010101", "edu123");
		assertEquals("tab_tag_teach", main.getTabHost().getCurrentTabTag());
		Activity passed = App.page(App.tab(main, "tab_tag_teach"), "T1Activity");
		assertEquals(4, ((ListView) passed.findViewById(R.id.score_search_list)).getAdapter().getCount());
		assertEquals("高等数学(上)|考试|  88|3.8", row(passed, 0));
		assertEquals("思想道德修养|考查|良好|3.5", row(passed, 1));
		assertEquals("程序设计|考试| 100|5.0", row(passed, 3));
		Activity latest = App.page(App.tab(main, "tab_tag_teach"), "T2Activity");
		assertEquals("数据结构|考试|  85|3.5", row(latest, 0));

		// Saves a different title under this student's key for entry 0, then logs in again; the
		// first row must still show the service's title, so the saved value is replaced on login.
		main.getSharedPreferences("201201010101score_info", 0).edit().putString("201201010101title0", "旧成绩").commit();
		main = logIn("201201010101", "edu123");
		assertEquals("高等数学(上)|考试|  88|3.8", row(App.page(App.tab(main, "tab_tag_teach"), "T1Activity"), 0));
	}

	@Test
	public void studentWithoutScoresOpensTheTeachTabOnce() {
		Score_login_activity login = loginScreen();
		App.fillLogin(login, SERVICE, "201201010103", "edu789", true);
		login.findViewById(R.id.login_button).performClick();
		App.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// Two starts are taken in turn and the second is the main screen; the assertNull below
		// proves that no third start follows, so the teach tab is opened only once.
		App.next();
		MainActivity restarted = (MainActivity) App.next();
		assertEquals("tab_tag_teach", restarted.getTabHost().getCurrentTabTag());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void closedTermShowsTheNoticeAndAccountsSwitch() {
		// The first account logs in before the second, so the switch list opened below holds both
		// accounts.
		logIn("201201010101", "edu123");
		MainActivity main = logIn("201201010102", "edu456");
		Activity latest = App.page(App.tab(main, "tab_tag_teach"), "T2Activity");
		// The notice is found as the first child of the content view's first child, so changing
		// that page's layout nesting breaks this lookup.
		TextView notice = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) latest.findViewById(android.R.id.content))
				.getChildAt(0)).getChildAt(0);
		assertEquals("系统处于关闭阶段", notice.getText().toString());

		Activity settings = App.menu(main, R.id.menu_set);
		settings.findViewById(R.id.setting_switching_grades_account).performClick();
		Activity accounts = App.next();
		ListView list = (ListView) accounts.findViewById(R.id.switch_account_listview);
		// The first entry is the account that logged in last; clicking position 1 switches to the
		// other account, whose name comes back as a toast, and the next launch shows that
		// account's scores.
		assertEquals("李四", ((Map) list.getAdapter().getItem(0)).get("text"));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("张三", ShadowToast.getTextOfLatestToast());
		main = App.launch();
		assertEquals("tab_tag_teach", main.getTabHost().getCurrentTabTag());
		assertEquals("高等数学(上)|考试|  88|3.8", row(App.page(App.tab(main, "tab_tag_teach"), "T1Activity"), 0));
	}
}
