/*
 * Starts edcation_login_activity from the settings page with a plain Intent built from the
 * application context, with no extras and no result requested.
 */
package com.dalvezo.set_up;

import android.content.Intent;
import android.view.View;

import com.dalvezo.education_login.edcation_login_activity;

class OpenEducationLoginListener implements View.OnClickListener {
		
	final set_up_activity activity;
		
	OpenEducationLoginListener(set_up_activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		//重新登录
		Intent it = new Intent();
		it.setClass(activity.getApplicationContext(),edcation_login_activity.class);
		
		activity.startActivity(it);
	
	}
}
