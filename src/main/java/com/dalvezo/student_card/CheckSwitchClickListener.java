/*
 * Opens the combined-query screen when the switch image is tapped. The screen is started from the
 * host activity's grandparent rather than from the inner activity.
 */
package com.dalvezo.student_card;

import android.content.Intent;
import android.view.View;

import com.dalvezo.check.check_function_switch_activity;

//切换至综合查询
class CheckSwitchClickListener implements View.OnClickListener {
		final student_card_activity activity;

		CheckSwitchClickListener(student_card_activity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity.activity, check_function_switch_activity.class);
			activity.activity.getParent().getParent().startActivity(intent);
			
		}
	}
