/*
 * Opens a list dialog of the page's areas when the area button (roomButton) is tapped;
 * AreaSelectListener handles the pick.
 */
package com.dalvezo.electric;

import android.app.AlertDialog;
import android.view.View;

class AreaClickListener implements View.OnClickListener {
	final ElectricChargePage page;
	AreaClickListener(ElectricChargePage page)
	{
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(page.activity.getParent());
		builder.setItems(page.areas, new AreaSelectListener (this));
		builder.show();
	}
}
