/*
 * Opens check_function_switch_activity when the switch picture is tapped, starting it from the
 * hosting activity's grandparent instead of from the activity itself.
 */
package com.dalvezo.express;

import android.content.Intent;
import android.view.View;

import com.dalvezo.check.check_function_switch_activity;

class SwitchFunctionClickListener implements View.OnClickListener{

	final express_activity expressActivity;
	
	SwitchFunctionClickListener(express_activity expressActivity) {
		this.expressActivity = expressActivity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(expressActivity.activity, check_function_switch_activity.class); // 跳转到切换界面
		expressActivity.activity.getParent().getParent().startActivity(intent);
		
		}
	
}
