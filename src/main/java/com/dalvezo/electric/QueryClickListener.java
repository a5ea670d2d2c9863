/*
 * Handles the query button: hides the keyboard, checks area, dormitory and room number in that
 * order, shows the progress dialog and starts QueryTask when all pass, and saves the fields in
 * every case.
 */
package com.dalvezo.electric;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class QueryClickListener implements View.OnClickListener {
	final ElectricChargePage page;

	QueryClickListener(ElectricChargePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) page.activity.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(page.numberInput.getWindowToken(), 0);

		if(!page.roomButton.getText().equals("请选择区域")) {
			
			if(!page.nameButton.getText().equals("请选择宿舍")) {
				
				// The number needs at least three characters and must not equal the hint text; for
				// example "12" is rejected.
				if(page.numberInput.getText().length()<3 || "请输入宿舍号".equals(page.numberInput.getText().toString().trim())) {
					page.messageHelper.showLongToast(page.activity, page.toast, "请输入正确宿舍号！");
				}else {
					try {
						page.progressDialog.show();
						new QueryTask(page).execute(new Void[0]);
					} catch (Exception e) {
					}
				}
			}else {
				page.messageHelper.showLongToast(page.activity, page.toast, "请选择宿舍");
			}
		}
		else {
			page.messageHelper.showLongToast(page.activity, page.toast, "请选择区域");
		}
		// Runs after validation whatever its outcome, so even incomplete input is persisted.
		page.saveInfo();
	}
}
