/*
 * Builds an empty-classroom search inside a host activity from a local schedule.db. It lists the
 * locations in a chosen building that have no course in a chosen teaching week, weekday and
 * period. The constructor sets up views and default filters from the clock and the stored current
 * week, then queries at once or starts DownloadThread2. The button and dialog listeners change the
 * index fields or the classroom text and call loadClasses again. Download status reaches the UI
 * through SearchHandler and the static downloadSizeMb and progress fields.
 */
package com.dalvezo.classroom;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.io.File;
import java.util.Calendar;

public class EmptyClassroomSearch{
	
	private Toast toast;
	/**
	 * Each index selects matching entries of a name array shown on a button and a value array used
	 * in the query, so each pair must keep the same length and order.
	 */
	int weekIndex = 0;
	int pitchIndex = 0;
	int nowWeekIndex = 0;
	/**
	 * Static so DownloadThread2 and SearchHandler can reach them; all instances share them.
	 */
	public static float downloadSizeMb;
	public static int progress;
	Activity activity;
	private Cursor cursor;
	String dbName = "schedule.db";
	String dbDir;
	Button classroomButton;
	Button weekButton;
	Button pitchButton;
	Button nowWeekButton;
	String[] classroomNames = new String[] { "主楼", "钟海楼" };
	String[] weekNames = new String[] { "星期一", "星期二", "星期三", "星期四",
			"星期五", "星期六", "星期日" };
	private String[] weekValues = new String[] { "1", "2", "3", "4", "5", "6",
			"7" };
	String pitchNames[] = new String[] { "第一大节", "第二大节", "第三大节", "第四大节", "第五大节" };
	private String pitchValues[] = new String[] { "1", "2", "3", "4", "5" };
	String[] nowWeekNames = new String[] { "第1周", "第2周", "第3周", "第4周", "第5周", "第6周",
			"第7周", "第8周", "第9周", "第10周", "第11周", "第12周", "第13周", "第14周", "第15周",
			"第16周", "第17周", "第18周", "第19周", "第20周" };
	private String nowWeekValues[] = new String[] { "1", "2", "3", "4", "5", "6","7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18",
					"19", "20" };
	ListView resultList;
	ProgressBar progressBar;
	TextView statusText;
	AppUtils utils = new AppUtils();
	public String prefsName = "education_login_user_info";
	/**
	 * Built as a field, so it binds to the Looper of the thread running the constructor;
	 * DownloadThread2 posts to it, so view changes run on that thread.
	 */
	Handler handler = new SearchHandler(this);
	private ImageView switchImage;
	public EmptyClassroomSearch(Activity activity) {
		this.activity = activity;
		// Parent of the path openOrCreateDatabase uses, so databaseExists and DownloadThread2 work
		// in the same directory.
		dbDir = activity.getDatabasePath(dbName).getParent();
		initViews();
		if (databaseExists()) {
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
			loadClasses();
		} else {
			Thread thread = new DownloadThread2(this);
			thread.start();
		}
	}

	private boolean databaseExists() {
		return new File(dbDir + "/" + dbName).exists();
	}

	public void initViews() {
		// Inflated with the grandparent's context; activity must be nested two levels or
		// getParent() returns null.
		LayoutInflater inflater = LayoutInflater.from(activity.getParent().getParent());
		View view = inflater.inflate(R.layout.check_empty_classroom_search, null);
		activity.setContentView(view);
		
	      ((FrameLayout)activity.findViewById(R.id.check_function_top_title_framelayout)).setBackgroundColor(utils.getBackgroundColor(activity,prefsName));
	      switchImage = (ImageView) activity.findViewById(R.id.check_function_switch_pic);
		
		resultList = (ListView) activity.findViewById(R.id.empty_classroom_search_list);
		classroomButton = (Button) activity.findViewById(R.id.empty_classroom_classroom_button);
		weekButton = (Button) activity.findViewById(R.id.empty_classroom_week_button);
		pitchButton = (Button) activity.findViewById(R.id.empty_classroom_pitch_number_button);
		nowWeekButton= (Button) activity.findViewById(R.id.empty_classroom_now_week_button);
		progressBar = (ProgressBar) activity.findViewById(R.id.empty_classroom_search_progress);
		statusText = (TextView) activity.findViewById(R.id.empty_classroom_search_tv);
		// clickListener is declared below but, as a field initializer, is set before the
		// constructor body runs.
		classroomButton.setOnClickListener(clickListener);
		weekButton.setOnClickListener(clickListener);
		pitchButton.setOnClickListener(clickListener);
		nowWeekButton.setOnClickListener(clickListener);
		switchImage.setOnClickListener(new SwitchClickListener(this));
		Calendar calendar = Calendar.getInstance();
		// These locals shadow the fields and hold raw Calendar values.
		int weekIndex = calendar.get(Calendar.DAY_OF_WEEK);
		int pitchIndex = calendar.get(Calendar.HOUR_OF_DAY);
		// DAY_OF_WEEK starts at Sunday = 1 while weekNames starts at Monday: Sunday goes to 6 and
		// any other day d to d - 2, so Friday 6 gives 4.
		switch (weekIndex) {
		case 1:
			weekButton.setText(weekNames[6]);
			this.weekIndex = 6;
			break;
		case 2:
			weekButton.setText(weekNames[0]);
			this.weekIndex = 0;
			break;
		case 3:
			weekButton.setText(weekNames[1]);
			this.weekIndex = 1;
			break;
		case 4:
			weekButton.setText(weekNames[2]);
			this.weekIndex = 2;
			break;
		case 5:
			weekButton.setText(weekNames[3]);
			this.weekIndex = 3;
			break;
		case 6:
			weekButton.setText(weekNames[4]);
			this.weekIndex = 4;
			break;
		case 7:
			weekButton.setText(weekNames[5]);
			this.weekIndex = 5;
			break;
		}
		// Hours 0-9 and 22-23 give the first period, 10-11 the second, 12-15 the third, 16-17 the
		// fourth and 18-21 the fifth; hour 17 gives index 3. Every hour falls in one branch.
		if ((pitchIndex >= 0 && pitchIndex < 10) || (pitchIndex >= 22)) {
			pitchButton.setText(pitchNames[0]);
			this.pitchIndex = 0;
		} else if (pitchIndex >= 10 && pitchIndex < 12) {
			pitchButton.setText(pitchNames[1]);
			this.pitchIndex = 1;
		} else if (pitchIndex >= 12 && pitchIndex < 16) {
			pitchButton.setText(pitchNames[2]);
			this.pitchIndex = 2;
		} else if (pitchIndex >= 16 && pitchIndex < 18) {
			pitchButton.setText(pitchNames[3]);
			this.pitchIndex = 3;
		} else if (pitchIndex >= 18 && pitchIndex < 22){
			pitchButton.setText(pitchNames[4]);
			this.pitchIndex = 4;
		}
		// The current week is stored per user, in a preferences file named after now_user, and
		// defaults to week 1.
		SharedPreferences preferences = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String userName = preferences.getString("now_user", "");
		SharedPreferences nowWeekPreferences = activity.getSharedPreferences(userName+"now_week_course_info", Context.MODE_PRIVATE);
		int nowWeek = nowWeekPreferences.getInt("now_week", 1);
		nowWeekButton.setText("第"+nowWeek+"周");
		// week numbers start at 1, the value arrays at 0
		this.nowWeekIndex = Math.max(nowWeek - 1, 0);
		// loadClasses reads the building from this text, so it must be set before the first query.
		classroomButton.setText(classroomNames[0]);
	}

	public View.OnClickListener clickListener = new ButtonClickListener(this);
	
	/**
	 * Reads the filters, runs the query and swaps the adapter; every dialog listener ends by
	 * calling it.
	 */
	public void loadClasses() {
		String classroomString = (String) classroomButton.getText();
		String weekValue = weekValues[weekIndex];
		String pitchValue = pitchValues[pitchIndex];
		String nowWeekValue = nowWeekValues[nowWeekIndex];
		// The week pattern wraps the number in commas, so week 2 matches ",2," but not ",12,". Day
		// and period digits join into one time value, e.g. Tuesday second period gives 22. The
		// building name only has to occur in the location.
		final String args[] = new String[] {"%,"+nowWeekValue+",%", weekValue + pitchValue,"%"+ classroomString +"%" };
		try {
			SQLiteDatabase db = activity.openOrCreateDatabase(dbName,Context.MODE_PRIVATE, null);
			// classrooms of the chosen building with no course in the chosen week and period
			String sqlQuery = "select " + "上课地点" + " as _id "
					+ "from (" + "select 上课地点 from course " + "except "
					+ " select 上课地点 from course " + "where 上课周次 like ? and 上课时间 = ? "
					+ ") where 上课地点  like ? ";
			// the list's earlier cursor is closed once the new one is shown
			SimpleCursorAdapter previous = (SimpleCursorAdapter) resultList.getAdapter();
			// The location is aliased to _id because SimpleCursorAdapter needs a column of that
			// name.
			cursor = db.rawQuery(sqlQuery, args);
			SimpleCursorAdapter listAdapter = new SimpleCursorAdapter(activity,R.layout.check_empty_classroom_list_view, cursor,new String[] { "_id" },new int[] { R.id.empty_classroom_list_view_text });
			resultList.setAdapter(listAdapter);
			if (previous != null) {
				// On the first query getAdapter returned null, so nothing is closed then.
				previous.getCursor().close();
			}
			db.close();
		} catch (Exception e) {
			// When the query throws, the list keeps its earlier adapter and only a toast appears.
			utils.showLongToast(activity, toast, "数据库操作失败！");
		}
	}
}
