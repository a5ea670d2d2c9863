/*
 * Shows where one book is held. onCreate puts the title from the "bookname" extra into a header,
 * tints the top bar with a color read from the user preferences file, shows a progress dialog and
 * starts a BookInfoTask with itself. That task reads intent, addressList and progressDialog from
 * this activity and fills bookItems, so those three must be set before execute, as onCreate does.
 */
package com.dalvezo.library_search;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvezo.zshd.R;

import java.util.List;
import java.util.Map;

public class search_second_activity extends Activity {

	List<Map<String, Object>> bookItems; // 馆藏信息列表
	ProgressDialog progressDialog; // 查询时进度条
	// 应用程序处理类实例
	com.dalvezo.public_class.AppUtils prefHelper = new com.dalvezo.public_class.AppUtils();
	public String userInfoPrefName = "education_login_user_info";

	com.dalvezo.public_class.AppUtils dialogHelper = new com.dalvezo.public_class.AppUtils();
	private TextView titleView;
	private TextView bookNameView;
	ListView addressList;

	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android throws if it is called
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.library_search_book_info);

		progressDialog = new ProgressDialog(this);
		dialogHelper.setupProgressDialog(progressDialog, "", "查询图书详情中...");

		titleView = (TextView) findViewById(R.id.library_book_info_top_title);
		int bgColor = prefHelper.getBackgroundColor(search_second_activity.this, userInfoPrefName);
		titleView.setBackgroundColor(bgColor);

		intent = this.getIntent();

		bookNameView = (TextView) findViewById(R.id.book_name);
		bookNameView.setText(intent.getStringExtra("bookname"));

		addressList = (ListView) findViewById(R.id.book_address_list);

		// The dialog is shown before the task starts, so the task's onPostExecute always has an
		// open dialog to cancel.
		progressDialog.show();
		new BookInfoTask(this).execute();
	}// end onCreate

}// end search_second_activity
