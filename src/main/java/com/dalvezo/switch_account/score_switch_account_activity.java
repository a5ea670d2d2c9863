/*
 * Lists the accounts stored in score_login_user_info for score queries, with the current account
 * first and an add-new-user row last, and sends taps to ScoreAccountItemClickListener. onCreate
 * builds the list once. buildAccountList calls loadAccounts, which sets userCount, accountNames
 * and currentIndex. The listener reads these package-private fields along with prefsName and
 * accountStore.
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

//成绩查询切换用户
public class score_switch_account_activity extends Activity {

	private ListView listView;

	String prefsName = "score_login_user_info";
	/**
	 * Ten slots, so the stored user_size must not exceed 10.
	 */
	String[] accountNames = new String[10];// 账号名称
	String[] accountUsers = new String[10];// 账号用户名
	String[] accountPasswords = new String[10];// 账号密码
	int userCount;// 账号数量
	int selectedIndex;// 选中的下标
	private int currentIndex;// 当前下标
	Toast toast;
	AppUtils accountStore = new AppUtils();

	private AdapterView.OnItemClickListener onItemClickListener = new ScoreAccountItemClickListener(this);// 点击切换事件

	/**
	 * Each row is a map whose text, img_pre and img keys are bound by the adapter in onCreate. The
	 * current account is added in a first pass with the online icon, and the others in a second
	 * pass with the invisible icon. For example, with currentIndex 1 of three accounts the order
	 * is 1, 0, 2, then the add row.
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
	 * A stored user equal to now_user sets currentIndex; if none matches, it stays 0.
	 */
	public void loadAccounts() {
		SharedPreferences sp = getSharedPreferences(prefsName, 0);
		sp.edit();
		userCount = sp.getInt("user_size", 0);
		String nowUser = sp.getString("now_user", "");
		for (int t = 0; t < userCount; t++) {
			accountNames[t] = sp.getString("name" + t, "");
			String tempUser = sp.getString("user" + t, "");// 获取配置文件中储存的用户名
			// 判断是否是当前用户
			if (tempUser.equals(nowUser)) {
				currentIndex = t;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs to run before setContentView, or the request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.switch_account);
		// 将布局文件中的控件定义在程序中
		listView = (ListView) findViewById(R.id.switch_account_listview);
		// 设置列表点击监听器
		listView.setOnItemClickListener(onItemClickListener);
		SimpleAdapter adapter = new SimpleAdapter(this.getApplicationContext(),
				buildAccountList(), R.layout.switch_account_view, new String[] {
						"img_pre", "text", "img" }, new int[] { R.id.img_pre,
						R.id.text, R.id.img });
		listView.setAdapter(adapter);
	}
}
