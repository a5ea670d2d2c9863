/*
 * Shows the consumption records for the credentials and date range sent as intent extras, one page
 * at a time. onCreate reads the extras and starts the first ConsumptionRecordTask for page 1, and
 * RecordScrollListener starts later pages. Each reply goes through parseRecords into
 * StudentCardRecord objects appended to records. currentPage and lastPage are the paging state
 * shared with the listener.
 */
package com.dalvezo.student_card;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.List;

public class student_card_sub_activity extends Activity {
	ListView recordList;
	private TextView titleView;
	ProgressDialog progressDialog;
	private Intent intent;
	//是否继续加载下一页 
	Boolean loading;
	String macId;
	/**
	 * Static reply buffer written by ConsumptionRecordTask.
	 */
	static String recordsResult = "";
	Toast toast = null;
	int currentPage = 1;
	/**
	 * 0 means more pages may follow. parseRecords sets it to the current page once a slot reads
	 * "null".
	 */
	int lastPage = 0;
	String endDate = "";
	String userNum = "";
	String userPass = "";
	String startDate = "";
	String securityCode = "";
	public String prefsName = "education_login_user_info";
	AppUtils helper = new AppUtils();
	List records;
	public String[] slots = new String[8];
	private AbsListView.OnScrollListener scrollListener =  new RecordScrollListener(this);

	/**
	 * Expects text containing "string=" followed by eight ";"-separated slots up to a "}", each
	 * slot being time__amount__balance__place; "#" characters are removed. For
	 * "...string=t__5__20__A;null;...}", the first slot becomes a record and the "null" slot marks
	 * the last page. A missing marker, fewer than eight slots or fewer than four parts throws to
	 * the caller's catch.
	 */
	public List parseRecords(String result) {
		List parsed = new ArrayList();

		String data = result.substring(result.indexOf("string"), result.indexOf("}"));
		// The substring starts at "string", so removing "string=" leaves only the slot list.
		data = data.replace("string=", "");
		data = data.replace("#", "");
		
			// 进行拆分处理
			slots = data.split(";");

			for (int i = 0; i < 8; i++) {
				if (!slots[i].contains("null")) {
					StudentCardRecord tempRecord = new StudentCardRecord();
					String[] info = slots[i].split("__");
					tempRecord.setUseTime(info[0]);
					tempRecord.setUseMoney(info[1]);
					tempRecord.setRemainingSum(info[2]);
					tempRecord.setUsePlace(info[3]);
					parsed.add(tempRecord);
				}else{
					// A "null" slot marks this page as the last, even if other slots on it hold
					// records.
					lastPage = currentPage;
				}

			}

		
		return parsed;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.student_card_sub_view);
		// 进度条对话框
		progressDialog = new ProgressDialog(this);
		helper.setupProgressDialog(progressDialog, "", "获取数据中...");

		// 标题栏的颜色
		titleView = (TextView) findViewById(R.id.student_card_top_title);
		int color = helper.getBackgroundColor(student_card_sub_activity.this, prefsName);
		titleView.setBackgroundColor(color);
		intent = getIntent();
		userNum = intent.getStringExtra("user_num");
		userPass = intent.getStringExtra("user_pass");
		securityCode = intent.getStringExtra("security_code");
		startDate = intent.getStringExtra("start_date");
		endDate = intent.getStringExtra("end_date");
		recordList = (ListView) findViewById(R.id.student_card_list);
		recordList.setOnScrollListener(scrollListener);
		// 获取当前mac地址
		macId = helper.getMacAddress(student_card_sub_activity.this);
		// Shown before the first task, which cancels it.
		progressDialog.show();
		// Created before the task starts, since showRecords appends to it.
		records = new ArrayList();
		new ConsumptionRecordTask(student_card_sub_activity.this).execute(new String[] { Integer.toString(currentPage), securityCode.toString() });
	}

}
