/*
 * Binds the five rows of the switch layout to CheckTypeClickListener. The order of rows is the
 * contract: index 0 to 4 is the check_type sent, matching showCheckPage's numbering.
 */
package com.dalvezo.check;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.dalvezo.zshd.R;

/**
 * 切换查询功能
 */
public class check_function_switch_activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.check_function_switch_view);
		int[] rows = { R.id.check_function_student_card, R.id.check_function_express, R.id.check_function_electric,
				R.id.check_function_empty_classroom, R.id.check_function_classroom_history };
		for (int i = 0; i < rows.length; i++) {
			findViewById(rows[i]).setOnClickListener(new CheckTypeClickListener(this, i));
		}
	}
}
