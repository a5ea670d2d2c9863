/*
 * Tests the course tab end to end. loginScreen opens the education login from Settings. logIn
 * fills it through App.fillLogin for the SERVICE path, waits until the timetable is stored in that
 * student's shared preferences, and returns a freshly launched main screen. day, slot and week
 * read the course tab's day pages, T1Activity to T7Activity. Week buttons on any live day page
 * move all of them together. Switching accounts restarts the main screen on another stored
 * timetable. The widget provider and CourseService are driven with fixed times or with a clock
 * derived from today's weekday.
 */
package com.dalvezo.education_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dalvezo.App;
import com.dalvezo.course_widget.CourseService;
import com.dalvezo.course_widget.CourseWidgetProvider;
import com.dalvezo.main.MainActivity;
import com.dalvezo.zshd.R;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The course tab: education login from Settings, timetable pages, week browsing, accounts and the widget. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {
	/**
	 * Path on the test server that answers the education login and timetable requests.
	 */
	static final String SERVICE = "/zshd_webservices/getdata.asmx";

	/** The education login screen, opened as Settings opens it. */
	edcation_login_activity loginScreen() {
		Activity settings = App.menu(App.launch(), R.id.menu_set);
		settings.findViewById(R.id.setting_refresh_schedule_data).performClick();
		return (edcation_login_activity) App.next();
	}

	/** Logs in, lets the course tab store the timetable, and returns the main screen that shows it. */
	MainActivity logIn(String number, String password) {
		edcation_login_activity login = loginScreen();
		// When the week button is visible, a login needs a week first. Entry 0 sets week 1, the
		// week the timetable test expects.
		if (login.setWeekButton.getVisibility() == android.view.View.VISIBLE) {
			login.setWeekButton.performClick();
			App.pick(0);
		}
		App.fillLogin(login, SERVICE, number, password, true);
		login.findViewById(R.id.login_button).performClick();
		// A successful login starts MainActivity. The test waits for that intent, checks its
		// class, and then launches a main screen itself.
		App.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		App.launch();
		// The first launched main screen stores the timetable. The wait ends once the preferences
		// file named by number plus second_course_info holds a positive count under number plus
		// course_tontnet_size.
		App.await(() -> RuntimeEnvironment.getApplication().getSharedPreferences(number + "second_course_info", 0)
				.getInt(number + "course_tontnet_size", 0) > 0);
		// A second launch builds the day pages from the stored timetable.
		return App.launch();
	}

	Activity day(MainActivity main, int day) {
		return App.page(App.tab(main, "tab_tag_course"), "T" + day + "Activity");
	}

	String slot(Activity day, int section) {
		// Sections count from 1 while adapter rows count from 0, so section 3 is row 2. A section
		// with no class in the shown week reads "@ ".
		Map row = (Map) ((ListView) day.findViewById(R.id.course_query_list)).getAdapter().getItem(section - 1);
		return row.get("course_name") + "@" + row.get("course_place") + " " + row.get("course_weeks");
	}

	String week(Activity day) {
		return ((TextView) day.findViewById(R.id.course_now_week)).getText().toString();
	}

	@Test
	public void verificationPictureShowsOrFails() {
		edcation_login_activity login = loginScreen();
		login.findViewById(R.id.login_student_verify_image).performClick();
		App.await(() -> login.verifyImage.getDrawable() instanceof BitmapDrawable);
		// The decoded verification picture is 100 pixels wide.
		assertEquals(100, ((BitmapDrawable) login.verifyImage.getDrawable()).getBitmap().getWidth());
		String address = System.getProperty("203.0.113.35:8080");
		// The old address is put back in finally, so later tests in the same JVM still reach
		// App.server.
		System.setProperty("203.0.113.35:8080", "127.0.0.1:1");
		try {
			login.findViewById(R.id.login_student_verify_image).performClick();
			App.await(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("203.0.113.35:8080", address);
		}
	}

	@Test
	public void loginChecksItsFieldsAndTheServicesAnswers() {
		edcation_login_activity login = loginScreen();
		App.pressLogin(login, "请设置当前周数");
		login.setWeekButton.performClick();
		App.pick(2);
		assertEquals("第3周", login.setWeekButton.getText().toString());
		// Entry 2 is the third week: the button shows 第3周 and now_week 3 is stored.
		assertEquals(3, login.getSharedPreferences("education_login_user_info", 0).getInt("now_week", 0));
		// The ten-digit number is refused, and the twelve-digit one passes on to the password
		// check.
		App.fillLogin(login, SERVICE, "2012010101", "", false);
		App.pressLogin(login, "请输入正确的学号!");
		App.fillLogin(login, SERVICE, "201201010101", "", false);
		App.pressLogin(login, "请输入密码!");
		App.fillLogin(login, SERVICE, "201201010101", "edu123", false);
		App.pressLogin(login, "请输入验证码!");
		((EditText) login.findViewById(R.id.verifyEditText)).setText("x");
		// The last argument of fillLogin sets the verify code. With false, an empty code gives
		// 请输入验证码! and "x" gives 验证码错误. With true, the login gets past the code check to the
		// account and password checks.
		App.pressLogin(login, "验证码错误");
		App.fillLogin(login, SERVICE, "201201019999", "edu123", true);
		App.pressLogin(login, "用户名错误");
		App.fillLogin(login, SERVICE, "201201010101", "wrong", true);
		App.pressLogin(login, "密码错误");
	}

	@Test
	public void timetableShowsTheStudentsCoursesAndWeeksBrowseTogether() {
		MainActivity main = logIn("201201010101", "edu123");
		assertEquals("张三", main.getSharedPreferences("education_login_user_info", 0).getString("name0", ""));
		Activity monday = day(main, 1), tuesday = day(main, 2), wednesday = day(main, 3);
		assertEquals("第1周", week(monday));
		assertEquals("高等数学@3-205 1-16周", slot(monday, 1));
		assertEquals("大学英语@5-101 1-8周", slot(monday, 2));
		assertEquals("数据结构@4-301 1,3,5,7-9周", slot(tuesday, 3));
		assertEquals("高等数学@3-205 1-16周", slot(wednesday, 1));
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and adding 5 modulo 7 makes Monday 0 and
		// Sunday 6. On a Tuesday, (3 + 5) % 7 = 1, so the pager opens on today's page.
		int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
		assertEquals(today, ((android.support.v4.view.ViewPager) App.tab(main, "tab_tag_course").findViewById(R.id.viewpager)).getCurrentItem());

		// A change on Tuesday's page also moves Monday's. Tuesday section 3 goes empty because
		// 数据结构 runs in weeks 1, 3, 5 and 7 to 9 only.
		tuesday.findViewById(R.id.course_now_week_add).performClick();
		App.idle(16);
		assertEquals("第2周", week(monday));
		assertEquals("第2周", week(tuesday));
		assertEquals("@ ", slot(tuesday, 3));
		// Two steps back from week 2 end at week 1, so the week does not go below 1.
		monday.findViewById(R.id.course_now_week_sub).performClick();
		App.idle(16);
		monday.findViewById(R.id.course_now_week_sub).performClick();
		App.idle(16);
		assertEquals("第1周", week(monday));
		assertEquals("第1周", week(tuesday));
		// Ten steps up from week 1 reach week 11, where 大学英语 moves to the 9-16 week room 5-102.
		for (int i = 0; i < 10; i++) {
			monday.findViewById(R.id.course_now_week_add).performClick();
			App.idle(16);
		}
		assertEquals("第11周", week(wednesday));
		assertEquals("大学英语@5-102 9-16周", slot(monday, 2));
		// a closed main screen closes its day pages, which then hear no week change
		main.getLocalActivityManager().dispatchDestroy(true);
		main.sendBroadcast(new Intent("user_sel_week_broadcast").putExtra("sel_week_value", 1));
		App.idle(16);
		assertEquals("第11周", week(wednesday));
	}

	@Test
	public void accountsSwitchTheTimetable() {
		logIn("201201010101", "edu123");
		// After two logins both accounts are stored, and the later one, 李四, is current.
		MainActivity main = logIn("201201010102", "edu456");
		assertEquals("线性代数@2-101 1-12周", slot(day(main, 1), 1));
		Activity settings = App.menu(main, R.id.menu_set);
		settings.findViewById(R.id.setting_switching_schedule_account).performClick();
		Activity accounts = App.next();
		ListView list = (ListView) accounts.findViewById(R.id.switch_account_listview);
		// Row 0 is the current account, shown with the presence_online icon.
		assertEquals(3, list.getAdapter().getCount());
		Map current = (Map) list.getAdapter().getItem(0);
		assertEquals("李四", current.get("text"));
		assertEquals(android.R.drawable.presence_online, current.get("img_pre"));
		// Clicking row 1 chooses 张三, toasts the name and restarts MainActivity.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("张三", ShadowToast.getTextOfLatestToast());
		Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		MainActivity switched = App.launch();
		assertEquals("高等数学@3-205 1-16周", slot(day(switched, 1), 1));
		day(switched, 1).findViewById(R.id.course_now_week_add).performClick();
		App.idle(16);
		// The wait lets every ProgressDialog close before the stored account and timetable are
		// checked again.
		App.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		assertEquals("张三", main.getSharedPreferences("education_login_user_info", 0).getString("name0", ""));
		assertEquals("高等数学@3-205 1-16周", slot(day(App.launch(), 1), 1));
	}

	@Test
	public void widgetShowsTheClassOfTheTimeOfDay() {
		MainActivity main = logIn("201201010101", "edu123");
		// Day pages 2 to 7 are built through App.page before the widget is filled.
		for (int day = 2; day <= 7; day++) {
			assertNotNull(day(main, day));
		}
		// The color stored under widget_text_color becomes the course name's text color, checked
		// below.
		main.getSharedPreferences("education_login_user_info", 0).edit().putInt("widget_text_color", 0xFFD03030).commit();
		// fillWidget takes a weekday, hour and minute. Monday at 10:00 names 大学英语, which is
		// Monday's section 2 class.
		RemoteViews views = CourseWidgetProvider.fillWidget(main, new RemoteViews(main.getPackageName(), R.layout.course_query_widget_view),
				Calendar.MONDAY, 10, 0);
		android.view.View shown = views.apply(main, null);
		assertEquals("大学英语", ((TextView) shown.findViewById(R.id.course_name)).getText().toString());
		assertEquals(0xFFD03030, ((TextView) shown.findViewById(R.id.course_name)).getCurrentTextColor());
		// Sunday at 22:05 names 高等数学, the same class as Monday's section 1.
		views = CourseWidgetProvider.fillWidget(main, new RemoteViews(main.getPackageName(), R.layout.course_query_widget_view),
				Calendar.SUNDAY, 22, 5);
		assertEquals("高等数学", ((TextView) views.apply(main, null).findViewById(R.id.course_name)).getText().toString());

		// the service takes the machine's weekday and the clock's time: a time of a class on each weekday, Sunday first
		int[][] times = { { 22, 0 }, { 10, 0 }, { 12, 0 }, { 8, 0 }, { 10, 0 }, { 22, 0 }, { 8, 0 } };
		String[] classes = { "高等数学", "大学英语", "数据结构", "高等数学", "大学物理", "大学物理", "大学物理" };
		// DAY_OF_WEEK minus 1 makes Sunday 0 and Saturday 6, the index into times and classes.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		Calendar clock = Calendar.getInstance();
		// Adding seven days to the epoch keeps the millisecond value positive in every time zone
		// once the hour is set. Only the hour and minute matter here.
		clock.setTimeInMillis(0);
		clock.add(Calendar.DAY_OF_MONTH, 7);
		clock.set(Calendar.HOUR_OF_DAY, times[today][0]);
		clock.set(Calendar.MINUTE, times[today][1]);
		SystemClock.setCurrentTimeMillis(clock.getTimeInMillis());
		AppWidgetManager manager = AppWidgetManager.getInstance(main);
		// createWidget binds a widget id to CourseWidgetProvider. ProviderWidgetUpdate passes a
		// provider-wide updateAppWidget to that id, so getViewFor shows what the service put
		// there.
		int widget = shadowOf(manager).createWidget(CourseWidgetProvider.class, R.layout.course_query_widget_view);
		Robolectric.buildService(CourseService.class).create().startCommand(0, 1);
		assertEquals(classes[today], ((TextView) shadowOf(manager).getViewFor(widget).findViewById(R.id.course_name)).getText().toString());
	}
}
