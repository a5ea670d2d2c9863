/*
 * Tests the library tab, opened by the third radio button. Its pages T1Activity to T3Activity are
 * search, login and password change. logIn types a reader number and password, waits for the
 * started loans activity and its list adapter, and returns that activity. await waits for a toast
 * whose text comes after a network reply. Renewals and password changes change the server's state,
 * so a later login in the same test sees them.
 */
package com.dalvezo.library_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvezo.App;
import com.dalvezo.main.MainActivity;
import com.dalvezo.zshd.R;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The library tab: search, book details, login and loans, renewal, password change. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTabTest {
	Activity library;

	@Before
	public void openLibraryTab() {
		MainActivity main = App.launch();
		main.findViewById(R.id.radio_button2).performClick();
		library = App.tab(main, "tab_tag_library");
	}

	void type(Activity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	/**
	 * Polls until the latest toast equals the given text.
	 */
	void await(String toast) {
		App.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The loans page the login opens, once its list is loaded. */
	Activity logIn(String reader, String password) {
		Activity login = App.page(library, "T2Activity");
		type(login, R.id.login_student_number_inputtext, reader);
		type(login, R.id.login_student_number_inputpassword, password);
		login.findViewById(R.id.login_button).performClick();
		// peek leaves the started intent in place for App.next to take.
		App.await(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Activity loans = App.next();
		App.await(() -> ((ListView) loans.findViewById(R.id.book_borrowed_list)).getAdapter() != null);
		return loans;
	}

	@Test
	public void searchPagesThroughTheResultsAndOpensABook() {
		search_first_activity search = (search_first_activity) App.page(library, "T1Activity");
		search.findViewById(R.id.search_button).performClick();
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		type(search, R.id.search_edittext, "海豚");
		search.findViewById(R.id.search_button).performClick();
		await("没有找到相关书籍！");
		type(search, R.id.search_edittext, "版");
		search.findViewById(R.id.search_button).performClick();
		// The search finds 3 pages, and the first brings 20 books.
		await("共：3 页");
		assertEquals(20, search.books.size());
		ListView list = search.resultList;
		list.setSelection(15);
		App.idle(16);
		// Before each scroll callback the test sets search.loaded, then waits for the list to
		// grow: 40 books after page two, 46 after page three.
		for (int size : new int[] { 40, 46 }) {
			search.loaded = true;
			((AbsListView.OnScrollListener) org.robolectric.util.ReflectionHelpers.getField(search, "scrollListener"))
					.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			App.await(() -> search.books.size() == size);
		}
		// A fourth call, past page three, only gives the last-page toast.
		search.loaded = true;
		((AbsListView.OnScrollListener) org.robolectric.util.ReflectionHelpers.getField(search, "scrollListener"))
				.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("已经是最后一页！", ShadowToast.getTextOfLatestToast());
		// Clearing toasts makes the next await see the new search's own 共：3 页 toast.
		ShadowToast.reset();
		type(search, R.id.search_edittext, "专著");
		search.findViewById(R.id.search_button).performClick();
		await("共：3 页");
		App.idle(16);
		// A new search puts the list back at the top even after the earlier scroll to row 15.
		assertEquals(0, list.getFirstVisiblePosition());

		Map<String, String> book = search.books.get(0);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity details = App.next();
		// Titles are compared only up to the first "[".
		assertEquals(book.get("title").split("\\[")[0], ((TextView) details.findViewById(R.id.book_name)).getText().toString().split("\\[")[0]);
		ListView copies = (ListView) details.findViewById(R.id.book_address_list);
		App.await(() -> copies.getAdapter() != null && copies.getAdapter().getCount() > 0);
		// Some value in the first copy row contains TP.
		assertTrue(((Map) copies.getAdapter().getItem(0)).values().toString().contains("TP"));
	}

	@Test
	public void loginListsTheLoansAndRenewalMovesTheDueDate() {
		Activity login = App.page(library, "T2Activity");
		type(login, R.id.login_student_number_inputtext, "201211010101");
		type(login, R.id.login_student_number_inputpassword, "wrong");
		login.findViewById(R.id.login_button).performClick();
		// A wrong password gives the failure toast and starts no loans page.
		await("登陆失败，请重新登陆！");

		Activity loans = logIn("201211010101", "lib123");
		ListView list = (ListView) loans.findViewById(R.id.book_borrowed_list);
		ListAdapter adapter = list.getAdapter();
		assertEquals(3, adapter.getCount());
		String[] states = new String[3];
		for (int i = 0; i < 3; i++) {
			states[i] = ((TextView) adapter.getView(i, null, list).findViewById(R.id.borrowed_state)).getText().toString();
		}
		assertEquals("可续借,已续满,可续借", String.join(",", states));
		// The first loan falls due 10 days from today.
		String due = LocalDate.now().plusDays(10).toString();
		assertEquals(due, ((TextView) adapter.getView(0, null, list).findViewById(R.id.return_date)).getText().toString());
		// a row that showed a fully renewed book shows a renewable one with its box
		assertEquals(android.view.View.VISIBLE, adapter.getView(0, adapter.getView(1, null, list), list).findViewById(R.id.checkBoxEdit).getVisibility());

		// With no box ticked, renewal refuses with a toast. Ticking row 0 lets it succeed.
		loans.findViewById(R.id.book_borrowed_button).performClick();
		assertEquals("请择可续借图书！", ShadowToast.getTextOfLatestToast());
		adapter.getView(0, null, list).findViewById(R.id.checkBoxEdit).performClick();
		loans.findViewById(R.id.book_borrowed_button).performClick();
		await("续借成功！");
		// A second click unticks the box, so renewal refuses again.
		adapter.getView(0, null, list).findViewById(R.id.checkBoxEdit).performClick();
		loans.findViewById(R.id.book_borrowed_button).performClick();
		assertEquals("请择可续借图书！", ShadowToast.getTextOfLatestToast());

		// The new due date, 10 plus 30 days out, shows only after a fresh login, so the test logs
		// in again until row 0 shows it.
		String renewed = LocalDate.now().plusDays(40).toString();
		App.await(() -> {
			Activity again = logIn("201211010101", "lib123");
			ListView reopened = (ListView) again.findViewById(R.id.book_borrowed_list);
			return renewed.equals(((TextView) reopened.getAdapter().getView(0, null, reopened).findViewById(R.id.return_date)).getText().toString());
		});
		// BorrowedBookParser keeps the renewable rows' indexes in a static array, and after this
		// login row 0 comes first.
		assertEquals(0, com.dalvezo.library_borrow_book.BorrowedBookParser.renewableIndexes[0]);

		// This reader has 21 loans. Ticking the last row, index 20, still renews.
		Activity many = logIn("201211010104", "lib000");
		ListView all = (ListView) many.findViewById(R.id.book_borrowed_list);
		assertEquals(21, all.getAdapter().getCount());
		all.getAdapter().getView(20, null, all).findViewById(R.id.checkBoxEdit).performClick();
		many.findViewById(R.id.book_borrowed_button).performClick();
		await("续借成功！");
	}

	@Test
	public void overdueLoanBlocksRenewal() {
		// With an overdue first loan the button refuses before any box is ticked.
		Activity loans = logIn("201211010102", "lib456");
		assertEquals("已超期", ((TextView) ((ListView) loans.findViewById(R.id.book_borrowed_list)).getAdapter()
				.getView(0, null, (ListView) loans.findViewById(R.id.book_borrowed_list)).findViewById(R.id.borrowed_state)).getText().toString());
		loans.findViewById(R.id.book_borrowed_button).performClick();
		assertEquals("有超期书不能续借！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordChangeTakesTheNewPassword() {
		Activity change = App.page(library, "T3Activity");
		type(change, R.id.change_password_student_number_inputtext, "201211010103");
		type(change, R.id.change_password_old_password_inputtext, "lib789");
		type(change, R.id.change_password_new_password_inputtext, "new456");
		// A confirm field that differs from the new password is refused at once. The next try has
		// a wrong old password, which fails at the server.
		type(change, R.id.change_password_confirm_new_password_inputtext, "new457");
		change.findViewById(R.id.login_button).performClick();
		assertEquals("请确保 新改密码  确认密码 相同!", ShadowToast.getTextOfLatestToast());
		type(change, R.id.change_password_old_password_inputtext, "wrong");
		type(change, R.id.change_password_confirm_new_password_inputtext, "new456");
		change.findViewById(R.id.login_button).performClick();
		await("修改失败，请重新尝试!");
		type(change, R.id.change_password_old_password_inputtext, "lib789");
		ShadowToast.reset();
		change.findViewById(R.id.login_button).performClick();
		await("已修改！");
		// The new password now logs in, and the old one below is refused.
		logIn("201211010103", "new456");
		Activity login = App.page(library, "T2Activity");
		type(login, R.id.login_student_number_inputpassword, "lib789");
		login.findViewById(R.id.login_button).performClick();
		await("登陆失败，请重新登陆！");
	}
}
