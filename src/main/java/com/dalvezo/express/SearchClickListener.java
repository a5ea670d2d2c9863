/*
 * Handles the query button. It hides the keyboard, checks that a company was picked and a number
 * entered, then shows the progress dialog and starts a QueryTask, which closes that dialog. The
 * current company and number are saved whatever the checks decide.
 */
package com.dalvezo.express;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchClickListener implements View.OnClickListener{
	final express_activity expressActivity;
	
	SearchClickListener(express_activity expressActivity) {
		this.expressActivity = expressActivity;
	}
	@Override
	public void onClick(View v) {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) expressActivity.activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(expressActivity.numberInput.getWindowToken(),
				0);
		// 开始查询
		if (!expressActivity.companyButton.getText().equals("请选择快递")) {
			// An empty number, or the hint text itself, counts as missing.
			if ("".equals(expressActivity.numberInput.getText().toString().trim())
					|| "请输入快递单号".equals(expressActivity.numberInput
							.getText().toString().trim())) {
				expressActivity.prefsHelper.showLongToast(expressActivity.activity,
						expressActivity.toast, "请输入快递单号！");
			} else {
				try {
					expressActivity.progressDialog.show();
					new QueryTask(expressActivity).execute();
				} catch (Exception e) {
					expressActivity.prefsHelper.showLongToast(expressActivity.activity,
							expressActivity.toast, "获取数据出错！");
				}
			}
		} else {
			expressActivity.prefsHelper.showLongToast(expressActivity.activity,
					expressActivity.toast, "请选择快递公司！");
		}
		// 保存选中状态
		expressActivity.saveSelection();
	}
	
}
