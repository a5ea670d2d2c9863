/*
 * Opens a list dialog of expressActivity.companyNames, built on the hosting activity's parent, and
 * hands the tapped position to a CompanyItemClickListener.
 */
package com.dalvezo.express;

import android.app.AlertDialog;
import android.view.View;

class CompanyPickClickListener implements View.OnClickListener {
	final express_activity expressActivity;
	
	CompanyPickClickListener(express_activity expressActivity) {
		this.expressActivity = expressActivity;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder_company = new AlertDialog.Builder(
				expressActivity.activity.getParent());
		builder_company.setItems(expressActivity.companyNames,
				new CompanyItemClickListener(this));
		
		builder_company.show();// 显示快递公司选择框
	}

}
