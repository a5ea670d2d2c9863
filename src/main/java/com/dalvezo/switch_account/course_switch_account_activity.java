/*
 * Lists the accounts stored in education_login_user_info for course queries, with the current
 * account first and an add-new-user row last, and passes taps to CourseAccountItemClickListener.
 * onCreate builds the list once through buildAccountList, which calls loadAccounts to fill
 * userCount, accountNames and currentIndex. The listener then reads these package-private fields
 * and fills the rest.
 */
package com.dalvezo.switch_account;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 查询课程切换用户
 */
public class course_switch_account_activity extends Activity {
	private ListView listView;
	private ArrayList textItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();

	private int defaultIndex = 1;

	public String weekCourseInfoPrefsName = "now_week_course_info";
	String loginPrefsName = "education_login_user_info";// 用户配置文件名称
	/**
	 * Fixed at 10 entries, so the stored user_size must stay at 10 or less.
	 */
	String[] accountNames = new String[10];// 账号名称
	String[] accountUsers = new String[10];// 账号用户名
	String[] accountPasswords = new String[10];// 账号密码
	int userCount;// 账号数量
	int selectedIndex;// 选中的下标
	private int currentIndex;
	Toast toast;
	AppUtils accountStore = new AppUtils();
	AppUtils secondStore = new AppUtils();

	private AdapterView.OnItemClickListener onItemClickListener = new CourseAccountItemClickListener(
			this);// 点击切换事件

	/**
	 * Rows are maps keyed text, img_pre and img, matching the SimpleAdapter bindings in onCreate.
	 * Two passes put the current account first: with three accounts and currentIndex 2, the order
	 * is 2, 0, 1, then the add row, which has no img value.
	 */
	private List buildAccountList() {
		List entries = new ArrayList();

		loadAccounts();
		int j = currentIndex;

		// 当前用户排在最前
		for (int i = 0; i < userCount; i++) {
			if (j == i) {
				Map<String, Object> rowMap = new HashMap<String, Object>();
				rowMap.put("text", accountNames[i]);
				rowMap.put("img_pre", android.R.drawable.presence_online);
				rowMap.put("img", R.drawable.messages_card_arrow);
				entries.add(rowMap);
			}
		}
		for (int i = 0; i < userCount; i++) {
			if (j != i) {
				Map<String, Object> rowMap = new HashMap<String, Object>();
				rowMap.put("text", accountNames[i]);
				rowMap.put("img_pre",
						android.R.drawable.presence_invisible);
				rowMap.put("img", R.drawable.messages_card_arrow);
				entries.add(rowMap);
			}
		}
		Map<String, Object> rowMap = new HashMap<String, Object>();
		rowMap.put("text", "添加新用户");
		rowMap.put("img_pre", R.drawable.account_item_add);
		entries.add(rowMap);
		return entries;
	}

	/**
	 * Sets currentIndex by matching each stored user to now_user; with no match it stays 0, so the
	 * first account is marked current. Only names are kept here; user names and passwords are read
	 * again by the click listener.
	 */
	public void loadAccounts() {
		SharedPreferences sp = getSharedPreferences(loginPrefsName, 0);
		sp.edit();
		userCount = sp.getInt("user_size", 0);
		String nowUser = sp.getString("now_user", "");
		for (int t = 0; t < userCount; t++) {
			accountNames[t] = sp.getString("name" + t, "");
			String tempUser = sp.getString("user" + t, "");
			// 判断是否是当前用户
			if (tempUser.equals(nowUser)) {
				currentIndex = t;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.switch_account);
		listView = (ListView) findViewById(R.id.switch_account_listview);
		listView.setOnItemClickListener(onItemClickListener);
		SimpleAdapter adapter = new SimpleAdapter(this.getApplicationContext(),
				buildAccountList(), R.layout.switch_account_view, new String[] {
						"img_pre", "text", "img" }, new int[] { R.id.img_pre,
						R.id.text, R.id.img });
		listView.setAdapter(adapter);
	}
}
