/*
 * Shows one of five query pages and swaps it when a row of check_function_switch_activity
 * broadcasts a choice. onCreate shows page 0 first, then registers CheckTypeReceiver for
 * check_type_broadcast. onDestroy unregisters it, which limits the receiver to this activity's
 * lifetime.
 */
package com.dalvezo.check;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dalvezo.classroom.ClassroomActivity;
import com.dalvezo.classroom.EmptyClassroomSearch;
import com.dalvezo.electric.ElectricChargePage;
import com.dalvezo.express.express_activity;
import com.dalvezo.student_card.student_card_activity;

/**
 * 生活标签的“查询”页：显示五个查询功能之一，收到check_type_broadcast时切换
 */
public class check_acitivity extends Activity {

	CheckTypeReceiver checkTypeReceiver;

	/**
	 * 0 饭卡消费，1 快递，2 电费，3 空教室，4 上课历史
	 */
	public void showCheckPage(int checkType) {
		// Any number other than 1 to 4, including 0 or a negative value, falls to default and
		// builds the student card page; each page object is given this activity.
		switch (checkType) {
		case 1:
			new express_activity(this);
			break;
		case 2:
			new ElectricChargePage(this);
			break;
		case 3:
			new EmptyClassroomSearch(this);
			break;
		case 4:
			new ClassroomActivity(this);
			break;
		default:
			new student_card_activity(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showCheckPage(0);
		checkTypeReceiver = new CheckTypeReceiver(this);
		registerReceiver(checkTypeReceiver, new IntentFilter("check_type_broadcast"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(checkTypeReceiver);
		super.onDestroy();
	}
}
