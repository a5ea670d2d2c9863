/*
 * Handles a tap in the course account list. A named row makes that account current in the login
 * preferences, blanks its stored week course entries, shows the row text in a long toast and
 * returns to MainActivity. The add-new-user row instead opens edcation_login_activity and changes
 * no preference.
 */
package com.dalvezo.switch_account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.dalvezo.education_login.edcation_login_activity;
import com.dalvezo.main.MainActivity;

import java.util.Map;

//当用户选择课表的用户账号时执行的点击响应函数
class CourseAccountItemClickListener implements AdapterView.OnItemClickListener {
	final course_switch_account_activity activity;

	CourseAccountItemClickListener(course_switch_account_activity activity) {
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
				activity.loginPrefsName, 0);
		SharedPreferences.Editor editor = sp.edit();
		// 判断是否点击了"添加新用户"
		if (!itemMap.get("text").equals("添加新用户")) {
			// Same lookup as the activity's loadAccounts, but it also fills accountUsers and
			// accountPasswords, which loadAccounts leaves unset. The last name equal to the row
			// text sets selectedIndex. user_size must not exceed 10, the arrays' length.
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
			//"now_week_course_info"
			SharedPreferences spNowCourse = activity.getSharedPreferences(
					activity.accountUsers[activity.selectedIndex]
							+ activity.weekCourseInfoPrefsName, 0);
			// Both the file name and the keys are prefixed with the user name. For user 2012001
			// the file is 2012001now_week_course_info and one key is 2012001Friday. Only the six
			// keys Tuesday to Sunday are set to empty.
			SharedPreferences.Editor editorNowCourse = spNowCourse.edit();
			editorNowCourse.putString(
					activity.accountUsers[activity.selectedIndex] + "Tuesday",
					"");
			editorNowCourse
					.putString(
							activity.accountUsers[activity.selectedIndex]
									+ "Wednesday", "");
			editorNowCourse.putString(
					activity.accountUsers[activity.selectedIndex] + "Thursday",
					"");
			editorNowCourse.putString(
					activity.accountUsers[activity.selectedIndex] + "Friday",
					"");
			editorNowCourse.putString(
					activity.accountUsers[activity.selectedIndex] + "Saturday",
					"");
			editorNowCourse.putString(
					activity.accountUsers[activity.selectedIndex] + "Sunday",
					"");
			editorNowCourse.commit();
			activity.accountStore.showLongToast(activity.getApplicationContext(), activity.toast,
					itemMap.get("text").toString());
			// 跳转到主界面
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(),
					MainActivity.class);
			// 设置Intent的Flag使MainActivity在该栈中只存在一个
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
		//添加新用户
		else {
			// Started without flags, so the login screen is pushed on top of this list.
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(),
					edcation_login_activity.class);
			activity.startActivity(intent);
		}
	}
}
