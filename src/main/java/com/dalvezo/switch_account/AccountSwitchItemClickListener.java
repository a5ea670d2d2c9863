/*
 * Handles a tap in an account list read from the preferences file named by the activity's
 * loginPrefsName. It first toasts the row text. A named row becomes the current account: its user
 * and password are copied into now_user and now_password. The add-new-user row instead sets
 * switch_account to yes. Both paths commit and return to MainActivity.
 */
package com.dalvezo.switch_account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalvezo.main.MainActivity;

import java.util.Map;

//切换用户列表点击事件监听器
class AccountSwitchItemClickListener implements AdapterView.OnItemClickListener {
	final course_switch_account_activity activity;

	AccountSwitchItemClickListener(course_switch_account_activity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// 获取选择的item的值
		Map<String, Object> itemMap = (Map<String, Object>) adapterView
				.getItemAtPosition(position);
		Toast.makeText(activity.getApplicationContext(),
				(String) itemMap.get("text"), Toast.LENGTH_SHORT).show();
		// 获取用户可设置信息
		SharedPreferences sp = activity.getSharedPreferences(
				activity.loginPrefsName, 0);
		SharedPreferences.Editor editor = sp.edit();
		// 判断是否点击了"添加新用户"
		if (!itemMap.get("text").equals("添加新用户")) {

			// Reloads every stored account into the activity's arrays and picks the index whose
			// name equals the row text. With duplicate names the last one wins; with no match,
			// selectedIndex keeps its earlier value, 0 at first.
			for (int t = 0; t < activity.userCount; t++) {
				activity.accountNames[t] = sp.getString("name" + t, "");
				activity.accountUsers[t] = sp.getString("user" + t, "");
				activity.accountPasswords[t] = sp.getString("password" + t, "");
				if (activity.accountNames[t].equals((String) itemMap.get("text"))) {
					activity.selectedIndex = t;
				}
			}
			editor.putString("now_user",
					activity.accountUsers[activity.selectedIndex]);
			editor.putString("now_password",
					activity.accountPasswords[activity.selectedIndex]);
			// commit writes synchronously, so the new current account is stored before
			// MainActivity starts.
			editor.commit();
			// 跳转到主界面
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(),
					MainActivity.class);
			// 设置Intent的Flag使MainActivity在该栈中只存在一个
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);

		} else {
			editor.putString("switch_account", "yes");
			editor.commit();
			// 跳转到主界面
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(),
					MainActivity.class);
			// 设置Intent的Flag使MainActivity在该栈中只存在一个
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
	}
}
