/*
 * Opens the information tab, the fifth radio button under tag tab_tag_haiqian, before every test,
 * and reads its six pages, T1Activity to T6Activity, through list(page). Each page's list starts
 * with a disabled header row that shows the category. The rows after it open a detail page. A
 * row's phone button instead offers a chooser of numbers, and the pick starts an ACTION_CALL.
 */
package com.dalvezo.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvezo.App;
import com.dalvezo.main.MainActivity;
import com.dalvezo.zshd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The information tab's six lists, their detail pages and phone calls. */
@RunWith(RobolectricTestRunner.class)
public class InformationTabTest {
	/**
	 * Set anew by openInformationTab before each test.
	 */
	Activity information;

	@Before
	public void openInformationTab() {
		MainActivity main = App.launch();
		main.findViewById(R.id.radio_button4).performClick();
		information = App.tab(main, "tab_tag_haiqian");
	}

	ListView list(int page) {
		return (ListView) App.page(information, "T" + page + "Activity").findViewById(R.id.information_listView);
	}

	@Test
	public void eachPageListsItsRowsUnderDisabledHeaders() {
		// Entry p belongs to page p + 1: the header text and the first entry under it. counts[p]
		// is that page's row total with the header included.
		String[][] rows = { { "中餐类", "一号饭店" }, { "运动类", "一号球馆" }, { "快递类", "圆通快递" }, { "公交时刻类", "校巴一号" },
				{ "酒店类", "一号宾馆" }, { "服务类", "校医院" } };
		int[] counts = { 5, 4, 4, 6, 4, 3 };
		for (int page = 1; page <= 6; page++) {
			ListAdapter adapter = list(page).getAdapter();
			assertEquals(counts[page - 1], adapter.getCount());
			assertEquals(rows[page - 1][0], adapter.getItem(0));
			assertEquals(rows[page - 1][1], adapter.getItem(1));
			assertFalse(adapter.isEnabled(0));
			assertTrue(adapter.isEnabled(1));
			// A view built for row 0 with no convertView shows the header text in
			// information_list_view_text.
			TextView header = (TextView) adapter.getView(0, null, list(page)).findViewById(R.id.information_list_view_text);
			assertEquals(rows[page - 1][0], header.getText().toString());
		}
	}

	@Test
	public void rowOpensItsDetailPage() {
		ListView food = list(1);
		// Row 1 is the first entry after the header, 一号饭店, and clicking it starts the detail page
		// that App.next returns.
		food.performItemClick(food.getAdapter().getView(1, null, food), 1, 1);
		Activity detail = App.next();
		String[][] shown = { { "information_sub_top_title", "美食详情" }, { "information_sub_title", "一号饭店" },
				{ "information_subview_pic_text", "家常菜" }, { "information_sub_first_line_content", "炒菜与汤" },
				{ "information_sub_third_line_content", "东门外一号" }, { "information_sub_fourth_line_content", "人均20元" } };
		for (String[] field : shown) {
			// Ids are looked up by name, so the table pairs each field with its expected text.
			int id = detail.getResources().getIdentifier(field[0], "id", detail.getPackageName());
			assertEquals(field[1], ((TextView) detail.findViewById(id)).getText().toString());
		}
	}

	@Test
	public void phoneButtonCallsTheCleanedNumber() {
		ListView food = list(1);
		// The phone button offers the entry's numbers, and pick 1 takes the second. The call's tel
		// URI holds digits only.
		food.getAdapter().getView(1, null, food).findViewById(R.id.information_list_item_phone).performClick();
		App.pick(1);
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:07591000002", call.getDataString());
		// On page 6 the first number, pick 0, is dialled.
		ListView other = list(6);
		other.getAdapter().getView(1, null, other).findViewById(R.id.information_list_item_phone).performClick();
		App.pick(0);
		assertEquals("tel:07596000001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}
}
