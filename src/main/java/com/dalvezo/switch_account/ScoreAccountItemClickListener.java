/*
 * Handles a tap in the score account list, backed by the score_login_user_info preferences. A
 * named row becomes the current account through now_user and now_password and is announced in a
 * long toast. Then load_state is set to 2-1 and accountStore starts the main screen. The
 * add-new-user row opens Score_login_activity instead.
 */
package com.dalvezo.switch_account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.dalvezo.score_search.Score_login_activity;

import java.util.Map;

//成绩查询切换用户列表的点击事件监听器
class ScoreAccountItemClickListener implements AdapterView.OnItemClickListener {
	final score_switch_account_activity activity;

	ScoreAccountItemClickListener(score_switch_account_activity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// 获取选择的item的值
		Map<String, Object> itemMap = (Map<String, Object>) adapterView
				.getItemAtPosition(position);
		// 获取用户可设置信息
		SharedPreferences sp = activity.getSharedPreferences(
				activity.prefsName, 0);
		SharedPreferences.Editor editor = sp.edit();
		// 判断是否点击了"添加新用户"
		if (!itemMap.get("text").equals("添加新用户")) {
			// Refills all three arrays from preferences and keeps the last index whose name equals
			// the row text. If none matches, selectedIndex keeps its previous value, 0 at first.
			for (int t = 0; t < activity.userCount; t++) {
				activity.accountNames[t] = sp.getString("name" + t, "");
				activity.accountUsers[t] = sp.getString("user" + t, "");
				activity.accountPasswords[t] = sp.getString("password" + t, "");
				if (activity.accountNames[t].equals((String) itemMap.get("text"))) {
					activity.selectedIndex = t;
				}
			}
			editor.putString("now_user", activity.accountUsers[activity.selectedIndex]);
			editor.putString("now_password", activity.accountPasswords[activity.selectedIndex]);
			editor.commit();
			activity.accountStore.showLongToast(activity.getApplicationContext(), activity.toast,
					itemMap.get("text").toString());
			// 设置加载状态并跳转
			activity.accountStore.savePreferenceString(activity, activity.prefsName, "load_state", "2-1");
			activity.accountStore.startMainActivity(activity);
		}
		
		//添加新用户的点击响应事件
		else {
			// 跳转到成绩查询登录界面
			Intent intent = new Intent();
			// Started without flags, on top of this list.
			intent.setClass(activity.getApplicationContext(),
					Score_login_activity.class);
			activity.startActivity(intent);
		}
	}
}
