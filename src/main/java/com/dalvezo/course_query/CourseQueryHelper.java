/*
 * Reads the logged-in user's timetable from SharedPreferences and shows the five periods of one
 * weekday in a ListView for the current or a switched week. init loads the user, week number and
 * course count, then showCachedWeek decides the path. It reads the per-day cache that saveCourses
 * wrote when the stored week matches and the day is marked for that week. Otherwise
 * parseAndShowWeek rebuilds the rows from the full course list through CourseParser. changeWeek
 * reuses the context and views kept by init, so init must run first. The list fields are shared
 * between calls and are appended to, not replaced.
 */
package com.dalvezo.course_query;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.public_class.WeekConstants;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Loads, caches and shows the courses of one day of the current week
 */
public class CourseQueryHelper {
	/*
	 * Some fields and objects
	 */
	public List allCourses = new ArrayList();                           //All courses
	/**
	 * Rows bound to the adapter, one map per period with keys course_name, course_place,
	 * pitch_number, course_time and course_weeks, always five when built by parseAndShowWeek.
	 */
	public List dayCourses = new ArrayList();                           //All courses on one day (those have 5 pitches in one day)
	public List secondCourses = new ArrayList();                        //列表形式存储文字信息
	
	/**
	 * Filled by loadDailyCourses; the cached path then makes dayCourses point at this same list.
	 */
	public List pitchCourses = new ArrayList();                         //每天的第一课、第二课、第三课、第四课、第五课的具体信息也采用列表的形式存储，
	//这样可以直接使用SimpleAdapter
	public int [] pitchIndexes = new int [5];                           //第一课、第二课、第三课、第四课、第五课在课程数组中的位置，-1表示缺省
	
	/**
	 * Index 0 is the term week shown; index 1 is today's Calendar DAY_OF_WEEK, where Sunday is 1.
	 */
	public long [] weekAndDay = new long [2];
	/**
	 * Weekday number 1 to 7, used as the index into weekdayNames and as the day part of cache
	 * keys.
	 */
	int pageIndex;
	/**
	 * Week number last written to the cache by saveCourses, read back as now_week.
	 */
	public int savedWeek;
	public int courseCount;                                             //课程数
	
	/**
	 * changeWeek sets this to "on", and parseAndShowWeek then skips saveCourses, so rows for a
	 * switched week never overwrite the cache.
	 */
	public String refreshState="";                                      //刷新状态：切换周后为 on，默认为空
	public String userName="";                                          //当前登录的用户
	
	CourseParser parser = new CourseParser();                           //对小字段解析的解释器
	AppUtils colorHelper = new AppUtils();
	public ArrayList<String[]> parsedCourses = new ArrayList<String[]>();//将小字段解析后到的所有课程信息
	
	ListView listView;
	TextView weekText;
	Context context;                                                    //切换周时使用的context
	RelativeLayout weekLayout;
	
	/*
	 * 所使用到的SharedPreferences的文件名等资源
	 */
	public String userInfoPrefsName= "education_login_user_info",
	courseInfoSuffix = "second_course_info",
	nowWeekSuffix = "now_week_course_info";
	
	/**
	 * Index 0 is empty so weekday numbers 1 to 7 index directly; the name is the key suffix of
	 * each day's cache marker.
	 */
	public String [] weekdayNames = {"", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
	
	/*
	 * 以下方法主要用于操作SharedPreferences
	 */
	/**
	 * 读取课程表信息
	 * @param context 调用读取功能的Activity对象
	 * @param userName 学号用来区分不同用户
	 * @return 读取到的课程表信息集合
	 */
	public List loadSecondCourses(Context context, String userName) {
		// File and keys both carry the user name, e.g. user "s1" opens "s1second_course_info",
		// keeping users apart.
		SharedPreferences courseInfos = context.getSharedPreferences(userName + courseInfoSuffix, Context.MODE_PRIVATE);
		// Zero when nothing was saved, which yields no rows.
		int size = courseInfos.getInt(userName + "course_tontnet_size", 0);
		
		// Saved entries use 0-based key suffixes, e.g. userName + "Course_name0".
		for (int i = 0; i < size; i++) {
			Map map = new HashMap();
			map.put("Course_name", courseInfos.getString(userName + "Course_name" + i, ""));
			map.put("Course_place",courseInfos.getString(userName + "Course_place" + i, ""));
			map.put("Course_time", courseInfos.getString(userName + "Course_time" + i, ""));
			map.put("Course_weeks",courseInfos.getString(userName + "Course_weeks" + i, ""));
			// Appends to the shared field, which is also what is returned.
			secondCourses.add(map);
		}
		return secondCourses;
	}
	
	/**
	 * 读取本星期课程表信息
	 * @param context 调用读取功能的Activity对象
	 * @param userName 学号用来区分不同用户
	 * @return 读取到的课程表信息集合
	 */
	public List loadDailyCourses(Context context, String userName, int day) {
		// Opens the cache file that saveCourses writes.
		SharedPreferences weekCourseInfo = context.getSharedPreferences(userName + nowWeekSuffix, Context.MODE_PRIVATE);
		// Always reads five slots with 1-based keys, e.g. day 3 slot 2 reads userName +
		// "course_name3-2"; absent keys give "".
		for (int i = 0; i < 5; i++) {
			Map map = new HashMap();
			map.put("course_name",weekCourseInfo.getString(userName + "course_name" + day + "-" + (i + 1), ""));
			map.put("course_place",weekCourseInfo.getString(userName + "course_place" + day + "-" + (i + 1), ""));
			map.put("pitch_number",weekCourseInfo.getString(userName + "pitch_number" + day + "-" + (i + 1), ""));
			map.put("course_time",weekCourseInfo.getString(userName + "course_time" + day + "-" + (i + 1), ""));
			map.put("course_weeks", weekCourseInfo.getString(userName + "course_weeks" + day + "-" + (i + 1), ""));
			pitchCourses.add(map);
		}
		return pitchCourses;
	}
	
	/**
	 * 读取当前登陆的用户，用户名用来区分多用户，默认都是以登录的为准
	 * @param context 调用读取功能的Activity对象
	 */
	public void loadUserInfo(Context context) {
		SharedPreferences userInfoPrefs = context.getSharedPreferences(userInfoPrefsName, Context.MODE_PRIVATE);
		// Empty when no user is stored, in which case every file and key is built with an empty
		// prefix.
		userName = userInfoPrefs.getString("now_user", "");
		
		weekAndDay[0] = userInfoPrefs.getInt("now_week", 0);
		Calendar c= Calendar.getInstance();
		weekAndDay[1] = c.get(Calendar.DAY_OF_WEEK);
		
		SharedPreferences courseInfoPrefs = context.getSharedPreferences(userName + courseInfoSuffix, Context.MODE_PRIVATE);
		// When this is 0, showCachedWeek draws nothing.
		courseCount = courseInfoPrefs.getInt(userName + "course_tontnet_size", 0);
	}
	
	/**
	 * 初始化并显示课表
	 * @param context 调用读取功能的Activity对象
	 * @param pageIndex 星期几
	 * @param listView 课程查询列表
	 * @param weekText 显示第几周等文字
	 * @param weekLayout 控制主界面颜色
	 */
	public void init(Context context, int pageIndex, ListView listView, TextView weekText, RelativeLayout weekLayout) {
		// Must run before showing, since it sets userName, weekAndDay and courseCount.
		this.loadUserInfo(context);
		this.showCachedWeek(context, pageIndex, listView, weekText, weekLayout);
		
		//这几家伙是为了让其他方法能够使用
		this.context = context;
		// The day page that changeWeek redraws.
		this.pageIndex = pageIndex;
		// Kept so changeWeek can redraw without being given the views.
		this.listView = listView;
		this.weekText = weekText;
		this.weekLayout = weekLayout;
	}
	
	/**
	 * 保存当天的课程信息
	 * @param context 调用读取功能的Activity对象
	 * @param list 当天的课程信息
	 * @param day 星期几，Monday、Tuesday、Wednesday、Thursday、Friday、Saturday、Sunday
	 */
	public void saveCourses(Context context, List list, int day) {
		// Each call overwrites now_week with the shown week, so a cache saved for any other week
		// fails the check in showCachedWeek.
		SharedPreferences.Editor editor = context.getSharedPreferences(userName + nowWeekSuffix,
				Context.MODE_PRIVATE).edit();
		editor.putInt("now_week", (int)weekAndDay[0]);
		// Each map must hold all five keys; a missing one makes toString throw a
		// NullPointerException and nothing is committed.
		for (int i = 0; i < list.size(); i++) {
			editor.putString(userName + "course_name" + day + "-" + (i+1),
					((Map)list.get(i)).get("course_name").toString());
			editor.putString(userName + "course_place" + day + "-" + (i+1),
					((Map)list.get(i)).get("course_place").toString());
			editor.putString(userName + "pitch_number" + day + "-" + (i+1),
					((Map)list.get(i)).get("pitch_number").toString());
			editor.putString(userName + "course_time" + day + "-" + (i+1),
					((Map)list.get(i)).get("course_time").toString());
			editor.putString(userName + "course_weeks" + day + "-" + (i+1),
					((Map)list.get(i)).get("course_weeks").toString());
		}
		//存储当天的课程是否已经存过，记下所存的周
		editor.putString(userName + weekdayNames[day], "OK" + weekAndDay[0]);
		// The marker just written, e.g. "OK5" under userName + "Tuesday" for week 5 and day 2, is
		// what showCachedWeek compares against.
		editor.commit();
	}
	
	/**
	 * 切换本学期的第几周
	 * @param switchFlag add 表示＋1， 否则−1
	 */
	public void changeWeek(String switchFlag) {
		// "add" moves one week forward; any other string moves one week back.
		if (switchFlag.equals("add")) {
			refreshState = "on";
			// Capped at WeekConstants.weekCount; at the cap the week is unchanged and nothing is
			// redrawn, though refreshState is still set.
			if (weekAndDay[0] < WeekConstants.weekCount) {
				weekAndDay[0] = weekAndDay[0] + 1;
				// Cleared first because parseAndShowWeek appends to these lists.
				parsedCourses.clear();
				dayCourses.clear();
				allCourses.clear();
				this.showCachedWeek(context, this.pageIndex, listView, weekText, weekLayout);
			}
		} else {
			// Week 1 is the floor, e.g. from week 2 it goes to 1, and from week 1 nothing happens.
			if (weekAndDay[0] - 1 > 0) {
				weekAndDay[0] = weekAndDay[0] - 1;
				refreshState = "on";
				parsedCourses.clear();
				dayCourses.clear();
				allCourses.clear();
				this.showCachedWeek(context, this.pageIndex, listView, weekText, weekLayout);
			}
		}
	}
	
	/**
	 * 缓存显示本周课表
	 * @param context 调用的Activity对象
	 * @param pageIndex 星期几
	 * @param listView 课程查询列表
	 * @param weekText 显示第几周等文字
	 * @param weekLayout 控制主界面颜色
	 */
	public void showCachedWeek(Context context, int pageIndex, ListView listView, TextView weekText, RelativeLayout weekLayout) {
		// With no saved courses the views keep their previous contents.
		if (courseCount != 0) {
			//读取被记录保存的课程表的周数，比较是否该读取缓存显示课表还是从头更新
			SharedPreferences tempSP = context.getSharedPreferences(userName + nowWeekSuffix, Context.MODE_PRIVATE);
			// Both the week and the day marker must match, since now_week is shared by all days.
			savedWeek = tempSP.getInt("now_week", 0);
			String dayOK = tempSP.getString(userName + weekdayNames[pageIndex], "");
			// The cache is used only if it belongs to the shown week and this day was marked OK in
			// that week. Otherwise the courses are parsed again.
			if (savedWeek == (int)weekAndDay[0] && dayOK.equals("OK" + weekAndDay[0])) {
				// dayCourses is replaced by the shared pitchCourses list.
				dayCourses = this.loadDailyCourses(context, userName, pageIndex);
				SimpleAdapter sAdapter = new SimpleAdapter(
						context,
						dayCourses,
						R.layout.course_query_list_view,
						new String[] { "course_name", "course_place", "course_weeks", "pitch_number", "course_time" },
						new int[] { R.id.course_name, R.id.course_place, R.id.course_week, R.id.pitch_number_text,
							R.id.course_time });
				listView.setAdapter(sAdapter);
				int color = colorHelper.getBackgroundColor(context, userInfoPrefsName);
				// Week 5 shows as "第5周".
				weekText.setText("第" + weekAndDay[0] + "周");
				weekLayout.setBackgroundColor(color);
			} else {
				this.parseAndShowWeek(context, pageIndex, listView, weekText, weekLayout);
			}
		}
	}
	
	/**
	 * 当缓存课表信息为空，则从头解析课表
	 * @param context 调用的Activity对象
	 * @param pageIndex 星期几
	 * @param listView 课程查询列表
	 * @param weekText 显示第几周等文字
	 * @param weekLayout 控制主界面颜色
	 */
	public void parseAndShowWeek(Context context, int pageIndex, ListView listView, TextView weekText, RelativeLayout weekLayout) {
		// Full course list; its maps use the capitalised Course_* keys.
		allCourses = this.loadSecondCourses(context, userName);
		this.parser = new CourseParser();
		// Column arrays as used below: index 0 names, 1 places, 3 weeks.
		parsedCourses = parser.extractColumns(allCourses);
		// Five indexes into those columns for periods 1 to 5, with -1 for a free period; the week
		// goes in as text, e.g. "5".
		pitchIndexes = parser.findSlots(pageIndex, ""+ weekAndDay[0], allCourses);
		
		// Always five rows in period order, so row j is period j+1, matching the -1 to -5 cache
		// keys.
		for (int j = 0; j < 5; j++) {
			if (pitchIndexes[j] != -1) {
				Map map = new HashMap();
				map.put("course_name", parsedCourses.get(0)[pitchIndexes[j]]);
				map.put("course_place", parsedCourses.get(1)[pitchIndexes[j]]);
				map.put("pitch_number", Integer.toString(j + 1));
				map.put("course_time", parser.getTimeSlot(j + 1));
				map.put("course_weeks", parsedCourses.get(3)[pitchIndexes[j]]);
				dayCourses.add(map);
			} else {
				// A free period keeps its number and time, with the other fields empty.
				Map map = new HashMap();
				map.put("course_name", "");
				map.put("course_place", "");
				map.put("pitch_number", Integer.toString(j + 1));
				map.put("course_time", parser.getTimeSlot(j + 1));
				map.put("course_weeks", "");
				dayCourses.add(map);
			}
		}
		// Saves only while refreshState is empty, so only the week read in loadUserInfo is cached.
		if (refreshState.equals("")) this.saveCourses(context, dayCourses, pageIndex);
		
		// Same column-to-view mapping as the cached path in showCachedWeek.
		SimpleAdapter sAdapter = new SimpleAdapter(context, dayCourses,
				R.layout.course_query_list_view, new String[] { "course_name", "course_place",
				"course_weeks", "pitch_number", "course_time" }, new int[] {
					R.id.course_name, R.id.course_place, R.id.course_week,
					R.id.pitch_number_text, R.id.course_time });
		listView.setAdapter(sAdapter);
		weekText.setText("第" + weekAndDay[0] + "周");
		weekLayout.setBackgroundColor(colorHelper.getBackgroundColor(context,
				userInfoPrefsName));
	}
}
