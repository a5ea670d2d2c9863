/*
 * Drives the life tab's query page. Before every test, a fresh main screen clicks its fourth radio
 * button and keeps the tab's T1Activity in check. switchTo moves that page to another query by way
 * of the switch picture and the chooser that App.next returns, while type and text read and write
 * fields on the same page. Network answers come from App.server. Each toast is read from
 * ShadowToast right after the click that raises it, or awaited when a reply comes back later.
 */
package com.dalvezo.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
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

/** The life tab's "查询" page: switch picture, switch screen, then each query. */
@RunWith(RobolectricTestRunner.class)
public class CheckPageTest {
	MainActivity main;
	/**
	 * Set anew by openLifeTab before each test, and the activity every helper below acts on.
	 */
	Activity check;

	@Before
	public void openLifeTab() {
		main = App.launch();
		main.findViewById(R.id.radio_button3).performClick();
		check = App.page(App.tab(main, "tab_tag_life"), "T1Activity");
	}

	/** Switch picture → switch screen → the picked query's page. */
	void switchTo(int row) {
		check.findViewById(R.id.check_function_switch_pic).performClick();
		// App.next gives the chooser the switch picture started, and clicking the row id there
		// picks the query. App.idle(16) lets the page swap its views before the test reads them.
		App.next().findViewById(row).performClick();
		App.idle(16);
	}

	void type(int id, String text) {
		((EditText) check.findViewById(id)).setText(text);
	}

	String text(int id) {
		return ((TextView) check.findViewById(id)).getText().toString();
	}

	@Test
	public void studentCardRecordsComeEightAPage() {
		assertNotNull(check.findViewById(R.id.student_card_post_data_button));
		check.findViewById(R.id.student_card_post_data_button).performClick();
		assertEquals("请填写账号", ShadowToast.getTextOfLatestToast());
		check.findViewById(R.id.student_card_get_security_code_button).performClick();
		// The code button asks the server for a code, and the test waits until App.server holds
		// one under the key it passes before typing it in.
		App.await(() -> App.server.code("/app_webservices/getdata.asmx", "02:00:00:00:00:00") != null);
		type(R.id.student_card_num_inputtext, "201211010101");
		type(R.id.student_card_pass_inputtext, "123456");
		type(R.id.student_card_security_code_inputtext, App.server.code("/app_webservices/getdata.asmx", "02:00:00:00:00:00"));
		((Button) check.findViewById(R.id.student_card_start_data_button)).setText("2026-12-01");
		((Button) check.findViewById(R.id.student_card_end_data_button)).setText("2026-12-31");
		// The two date buttons carry the range as their text, set directly here. The first record
		// returned is on the start date.
		check.findViewById(R.id.student_card_post_data_button).performClick();
		Activity records = App.next();
		ListView list = (ListView) records.findViewById(R.id.student_card_list);
		App.await(() -> list.getAdapter() != null);
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("2026-12-01 07:31", ((java.util.Map) list.getAdapter().getItem(0)).get("student_card_use_time"));
		// The records page's scrollListener is read by reflection, so the test can call its
		// callbacks as a real scroll would.
		AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) org.robolectric.util.ReflectionHelpers.getField(records, "scrollListener");
		// Rows 0 to 7 all visible out of 8, followed by an idle state, asks for the next page.
		// That page adds two records, so the count becomes 10.
		scroll.onScroll(list, 0, 8, 8);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		App.await(() -> list.getAdapter().getCount() == 10);
		// With 10 rows, first visible 2 plus 8 visible reaches the end again. Now there is no
		// further page, only the last-page toast.
		scroll.onScroll(list, 2, 8, 10);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("已经是最后一页！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void expressShowsTheParcelsEvents() {
		switchTo(R.id.check_function_express);
		check.findViewById(R.id.express_check_button).performClick();
		assertEquals("请选择快递公司！", ShadowToast.getTextOfLatestToast());
		check.findViewById(R.id.express_set_button).performClick();
		// Entry 0 of the company chooser is 圆通快递, and the button shows the chosen name.
		App.pick(0);
		assertEquals("圆通快递", text(R.id.express_set_button));
		check.findViewById(R.id.express_check_button).performClick();
		assertEquals("请输入快递单号！", ShadowToast.getTextOfLatestToast());
		type(R.id.express_check_number_input, "6274373481");
		check.findViewById(R.id.express_check_button).performClick();
		ListView list = (ListView) check.findViewById(R.id.express_list);
		App.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals(3, list.getAdapter().getCount());
		// The same number with a trailing space gets no events back, only the failure toast.
		type(R.id.express_check_number_input, "6274373481 ");
		check.findViewById(R.id.express_check_button).performClick();
		App.await(() -> "查询失败，请尝试重新输入！".equals(ShadowToast.getTextOfLatestToast()));

		// Entry 2 is 顺丰快递. Leaving for the electricity query and coming back keeps both the
		// company and the typed number, so a fresh query returns that parcel's 2 events.
		check.findViewById(R.id.express_set_button).performClick();
		App.pick(2);
		type(R.id.express_check_number_input, "102635713122");
		check.findViewById(R.id.express_check_button).performClick();
		switchTo(R.id.check_function_electric);
		switchTo(R.id.check_function_express);
		assertEquals("顺丰快递", text(R.id.express_set_button));
		check.findViewById(R.id.express_check_button).performClick();
		ListView again = (ListView) check.findViewById(R.id.express_list);
		App.await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 2);
	}

	@Test
	public void electricityShowsTheRoomsCharge() {
		switchTo(R.id.check_function_electric);
		check.findViewById(R.id.electric_set_room_button).performClick();
		App.pick(0);
		check.findViewById(R.id.electric_set_name_button).performClick();
		App.pick(1);
		type(R.id.electric_check_number_input, "203");
		check.findViewById(R.id.electric_check_button).performClick();
		App.await(() -> text(R.id.electric_text).contains("剩余电量4.5度"));
		System.setProperty("203.0.113.35:8080", "127.0.0.1:1");
		check.findViewById(R.id.electric_check_button).performClick();
		App.await(() -> "查找失败，请重新尝试！".equals(ShadowToast.getTextOfLatestToast()));
		System.setProperty("203.0.113.35:8080", App.server.address());
		// Room 999 is one the server has no answer for, and that gives the unsupported toast
		// instead of a charge.
		type(R.id.electric_check_number_input, "999");
		check.findViewById(R.id.electric_check_button).performClick();
		App.await(() -> "服务器暂不支持查询..！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void emptyClassroomsDownloadTheScheduleThenDifferBySection() {
		switchTo(R.id.check_function_empty_classroom);
		// The page downloads the schedule first. The list is read only once it is visible and has
		// an adapter.
		App.await(() -> check.findViewById(R.id.empty_classroom_search_list).getVisibility() == View.VISIBLE
				&& ((ListView) check.findViewById(R.id.empty_classroom_search_list)).getAdapter() != null);
		ListView list = (ListView) check.findViewById(R.id.empty_classroom_search_list);
		check.findViewById(R.id.empty_classroom_now_week_button).performClick();
		App.pick(1);
		check.findViewById(R.id.empty_classroom_week_button).performClick();
		App.pick(0);
		check.findViewById(R.id.empty_classroom_classroom_button).performClick();
		App.pick(0);
		// The section choice filters the same adapter: entry 2 leaves 1 free room and entry 1
		// leaves 3.
		check.findViewById(R.id.empty_classroom_pitch_number_button).performClick();
		App.pick(2);
		assertEquals(1, list.getAdapter().getCount());
		check.findViewById(R.id.empty_classroom_pitch_number_button).performClick();
		App.pick(1);
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void classHistoryShowsWhatIsTaughtInARoom() {
		// Class history reuses the empty classroom views under a different title.
		switchTo(R.id.check_function_classroom_history);
		assertEquals("上课历史", text(R.id.check_function_top_title));
		App.await(() -> check.findViewById(R.id.empty_classroom_search_list).getVisibility() == View.VISIBLE);
		check.findViewById(R.id.empty_classroom_now_week_button).performClick();
		App.pick(1);
		check.findViewById(R.id.empty_classroom_week_button).performClick();
		App.pick(0);
		check.findViewById(R.id.empty_classroom_pitch_number_button).performClick();
		App.pick(2);
		// The classroom button takes two picks in a row, and the toast then names the chosen room,
		// 主楼301.
		check.findViewById(R.id.empty_classroom_classroom_button).performClick();
		App.pick(0);
		App.pick(0);
		ListView list = (ListView) check.findViewById(R.id.empty_classroom_search_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("主楼301", ShadowToast.getTextOfLatestToast());
		// Adapter items here are Cursors, and column 0 holds the class taught in the room.
		assertEquals("计科1101", ((android.database.Cursor) list.getAdapter().getItem(0)).getString(0));
	}
}
