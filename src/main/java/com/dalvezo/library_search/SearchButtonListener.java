/*
 * Handles the search button. It hides the soft keyboard and rejects an empty keyword or the
 * field's prompt text with a toast. Otherwise it shows the progress dialog and runs SearchTask
 * with the trimmed keyword.
 */
package com.dalvezo.library_search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchButtonListener implements View.OnClickListener {
    final search_first_activity activity;

    SearchButtonListener(search_first_activity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(View v) {

		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(activity.searchEdit .getWindowToken(), 0);
		String keywords = activity.searchEdit.getText().toString().trim();
		if( "".equals( keywords ) )
			activity.helper.showLongToast(activity.getApplicationContext(), activity .toast, "请输入搜索关键字");
		else if( "输入关键字".equals( activity.searchEdit.getText().toString().trim( ) ) )
			activity.helper.showLongToast(activity.getApplicationContext(), activity .toast, "请输入搜索关键字");
		else
		{
			activity.progressDialog.show();
			SearchTask task = new SearchTask( activity );
			// A single argument tells SearchTask to start a new search, resetting page to 1 and
			// the saved scroll position to 0.
			task.execute( activity.searchEdit.getText().toString().trim( ) );
		}
	}		
}
