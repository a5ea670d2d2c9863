/*
 * Robolectric tests of the life tab's pages. Before each test the main screen is launched,
 * radio_button3 selects the life tab, and pages are reached through App.page by class name. The
 * water form is filled with type and sent with submit, which waits for the toast a press should
 * give. Orders that get through are checked in App.server.waterOrders. The map test reads the
 * pager's private scrollEnabled field by reflection, and the news test changes type through a
 * chooser screen.
 */
package com.dalvezo.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvezo.App;
import com.dalvezo.main.MainActivity;
import com.dalvezo.zshd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The life tab's order water, map and news pages. */
@RunWith(RobolectricTestRunner.class)
public class LifePagesTest {
	MainActivity main;
	life_page_MainActivity life;

	@Before
	public void openLifeTab() {
		main = App.launch();
		main.findViewById(R.id.radio_button3).performClick();
		life = (life_page_MainActivity) App.tab(main, "tab_tag_life");
	}

	void type(Activity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	void submit(Activity page, String toast) {
		page.findViewById(R.id.order_water_submit_button).performClick();
		// The answer may come after the click, so the test waits until the latest toast equals the
		// expected text.
		App.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void orderWaterIsCheckedSubmittedAndRemembered() {
		Activity water = App.page(life, "T2Activity");
		// Each submit expects the message for the first field that is still wrong: no dormitory,
		// no name, a ten-digit number where a twelve-digit one passes, then three bottles where at
		// most two are allowed.
		submit(water, "请选择大院！");
		water.findViewById(R.id.order_water_dormitory_nanme_button).performClick();
		// Entry 0 of the dormitory picker is the one that shows as 东区大院 in the checks below.
		App.pick(0);
		submit(water, "请输入姓名！");
		type(water, R.id.order_water_student_name_inputtext, "李明");
		type(water, R.id.order_water_student_number_inputtext, "2012110101");
		submit(water, "请输入正确的学号！");
		type(water, R.id.order_water_student_number_inputtext, "201211010101");
		type(water, R.id.order_water_phone_number_inputtext, "661234");
		type(water, R.id.order_water_dormitory_number_inputtext, "305");
		type(water, R.id.order_water_water_quantity_inputtext, "3");
		submit(water, "最多只能订两桶！");
		type(water, R.id.order_water_water_quantity_inputtext, "2");
		submit(water, "提交成功,送水日期已显示！");
		String shown = ((TextView) water.findViewById(R.id.order_water_order_data_inputtext)).getText().toString();
		assertTrue(shown.startsWith("送水日期："));
		// The newest stored order must begin with the dormitory, name, number, phone, room,
		// quantity and shown date, joined by '|' in that order.
		assertTrue(App.server.waterOrders.get(App.server.waterOrders.size() - 1).startsWith("东区大院|李明|201211010101|661234|305|2|" + shown + "|"));

		// Reopening the tab builds the page again, and the name and dormitory must come back from
		// the last submitted order.
		openLifeTab();
		water = App.page(life, "T2Activity");
		assertEquals("李明", ((EditText) water.findViewById(R.id.order_water_student_name_inputtext)).getText().toString());
		assertEquals("东区大院", ((Button) water.findViewById(R.id.order_water_dormitory_nanme_button)).getText().toString());
	}

	@Test
	public void orderWithAShortRoomIsRefused() {
		Activity water = App.page(life, "T2Activity");
		// The count is taken first, so the final assertion proves that the refused order was not
		// stored.
		int orders = App.server.waterOrders.size();
		water.findViewById(R.id.order_water_dormitory_nanme_button).performClick();
		App.pick(1);
		type(water, R.id.order_water_student_name_inputtext, "李明");
		type(water, R.id.order_water_student_number_inputtext, "201211010101");
		type(water, R.id.order_water_phone_number_inputtext, "661234");
		// A room number of "30 " with a trailing space must make the submission fail.
		type(water, R.id.order_water_dormitory_number_inputtext, "30 ");
		type(water, R.id.order_water_water_quantity_inputtext, "1");
		submit(water, "提交失败！");
		assertEquals(orders, App.server.waterOrders.size());
	}

	@Test
	public void mapLockStopsAndRestartsSwiping() {
		// The pager is moved to item 2 before the map page's lock button is used.
		life.viewPager.setCurrentItem(2);
		Activity map = App.page(life, "T3Activity");
		Button lock = (Button) map.findViewById(R.id.map_view_lock_button);
		lock.performClick();
		App.idle(16);
		assertEquals("解锁当前页面", lock.getText().toString());
		assertTrue((Boolean) ReflectionHelpers.getField(life.viewPager, "scrollEnabled"));
		lock.performClick();
		App.idle(16);
		assertEquals("锁定当前页面", lock.getText().toString());
		assertFalse((Boolean) ReflectionHelpers.getField(life.viewPager, "scrollEnabled"));
		// a closed main screen's life tab hears the map's lock no more
		main.getLocalActivityManager().dispatchDestroy(true);
		main.sendBroadcast(new android.content.Intent("map_view_lock_broadcast").putExtra("map_view_lock_state", "lock"));
		App.idle(16);
		assertFalse((Boolean) ReflectionHelpers.getField(life.viewPager, "scrollEnabled"));
	}

	@Test
	public void newsShowsEachOfTheThreeTypes() {
		Activity news = App.page(life, "T4Activity");
		ListView list = (ListView) news.findViewById(R.id.news_list);
		// Comprehensive news is shown at the start. For each type, the switch picture opens a
		// chooser screen, a row is clicked there, and the first item of the list must become that
		// type's first headline.
		assertEquals("学校召开新学期工作会议", list.getAdapter().getItem(0));
		// rows and first pair by index, and the last row returns to the headline shown at the
		// start.
		int[] rows = { R.id.news_function_general_public_realti, R.id.news_function_science_education_dynamic_realti,
				R.id.news_function_comprehensive_news_realti };
		String[] first = { "计算机专业实习安排公布", "校园歌手大赛周五举行", "学校召开新学期工作会议" };
		for (int i = 0; i < rows.length; i++) {
			news.findViewById(R.id.news_switch_pic).performClick();
			App.next().findViewById(rows[i]).performClick();
			App.idle(16);
			assertEquals(first[i], ((ListView) news.findViewById(R.id.news_list)).getAdapter().getItem(0));
		}
	}
}
