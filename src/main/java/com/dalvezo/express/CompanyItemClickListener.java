/*
 * Records the company picked in the list dialog. It shows the company's name on the button and
 * stores its index in selectedCompany, which QueryTask maps to a query code through companyCode.
 */
package com.dalvezo.express;

import android.content.DialogInterface;

class CompanyItemClickListener implements DialogInterface.OnClickListener{
	final CompanyPickClickListener companyPickListener;
	
	CompanyItemClickListener(CompanyPickClickListener companyPickListener) {
		this.companyPickListener = companyPickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		companyPickListener.expressActivity.companyButton.setText(companyPickListener.expressActivity.companyNames[which]);
		companyPickListener.expressActivity.selectedCompany = which;
	}
	
}
