/*
 * Drives a home-screen widget that shows one period of the current user's cached timetable, picked
 * by weekday and time of day. buildWidgetViews finds today's weekday and the current hour and
 * minute, then fillWidget chooses a period. loadCourse reads that period's five strings into
 * static fields from the same per-day keys CourseQueryHelper.saveCourses writes. fillWidget then
 * copies them and the stored text colour into the RemoteViews. Every received broadcast, updates
 * included, starts CourseService, and a colour broadcast sets colorUpdateFlag for the next fill.
 */
package com.dalvezo.course_widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.Time;
import android.widget.RemoteViews;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.splash_screens.normal_start_activity;
import com.dalvezo.zshd.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
 * 提供课程界面的更新功能
 */
public class CourseWidgetProvider extends AppWidgetProvider {
	/*
	 * SharedPreferences , ini文件名称
	 */
	private static String userInfoPrefsName="education_login_user_info";
	/**
	 * Joined after the user name; the same file name CourseQueryHelper builds from nowWeekSuffix.
	 */
	private static String nowWeekPrefsName = "now_week_course_info";

	/*
	 * 如果出现多用户，默认以当前登录成功的用户信息为准
	 */
	private static String currentUser="";
	
	/*
	 * 已保存课表的周数
	 */
	public static int currentWeek=0;
	
	/*
	 * 课表格式的星期几，"1"为星期一，"7"为星期日
	 */	
	public static String weekdayCode = "";
	
	/*
	 * 当前显示的课程信息
	 */
	public static String  courseName="",
						  coursePlace="",
						  courseTime="",
						  courseWeeks="",
						  pitchNumber="";
	
	/*
	 * 收到颜色更新广播时，该标记置为1
	 */
	public static int colorUpdateFlag=0;
	
	/*
	 * 控件文字颜色，默认白色
	 */
	public static int textColor = 0XFFFFFFFF;
	
	/*
	 * 日期格式
	 */
	private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
	
	/*
	 * 图层相关工具类
	 */
	static AppUtils colorHelper = new AppUtils();	
	
	/**
	 * 构建本APP界面ui视图，并设置为点击进入
	 * @param context 上下文对象
	 */
	public static RemoteViews buildWidgetViews(Context context) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.course_query_widget_view);
		
		/*
		 * 获取时间信息判断显示课程的UI
		 */
		String date = SDF.format(new Date());
		// The date is formatted and parsed back so the calendar sits at today's midnight; only the
		// weekday is used.
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(SDF.parse(date));
		} catch (ParseException e) {
			// If parsing fails, the calendar keeps the current instant, which has the same
			// weekday.
			e.printStackTrace();
		}
		// Calendar numbering: Sunday is 1, Saturday 7.
		int day = calendar.get(Calendar.DAY_OF_WEEK);              //判断今天是星期几
		Time time = new Time();                                    //判断目前现在的时间
		time.setToNow();
		
		int hour = time.hour; 				       // 时
		int minute = time.minute;      	           // 分
		
		remoteViews = fillWidget(context, remoteViews, day, hour, minute);

		//设置当点击时开启Activity
		Intent intent = new Intent(context,normal_start_activity.class);
		// Request code 0 and no flags.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,intent, 0);
		remoteViews.setOnClickPendingIntent(R.id.course_quert_widget_ui,pendingIntent);
		return remoteViews;
	}
	
	/**
	 * 根据时间事件填充ui视图
	 * @param context 上下文对象
	 * @param remoteViews 本APP界面ui的布局
	 * @return 填充完毕的ui视图
	 */
	public static RemoteViews fillWidget(Context context, RemoteViews remoteViews, int day, int hour, int minute) {
		/*
		 * 转换今天星期几，按当前时间读取对应节次的课程
		 */
        weekdayCode = toCourseWeekday(day);
        
        // The bands cover every minute with exactly one period: until 9:40 period 1, then 2 until
        // 11:40, 3 until 15:55, 4 until 17:45, 5 until 21:00, and from 21:00 the next day's period
        // 1. For example, 10:15 falls in the band for period 2.
        if ((hour >= 21 && minute >= 0)||(hour >= 0 && hour < 9)||(hour == 9 && minute < 40)) {
        	//晚上读取明天的第一节课
        	if (hour >= 21) {
        		//Sunday 为“7”，下一天为星期一“1”
            	if (Integer.parseInt(weekdayCode) == 7) {
            		// Sunday wraps to Monday, "1".
            		loadCourse(context, "1", 1);
            	} else {
            		// E.g. Wednesday "3" reads Thursday "4".
            		loadCourse(context, Integer.toString(Integer.parseInt(weekdayCode)+1), 1);
            	}
        	} else {
        		loadCourse(context, weekdayCode, 1);
        	}
        }
        if ((hour == 9 && minute >= 40)||(hour > 9 && hour < 11)||(hour == 11 && minute < 40)) {
        	loadCourse(context, weekdayCode, 2);
        }
        if ((hour == 11 && minute >= 40)||(hour > 11 && hour < 15)||(hour == 15 && minute < 55)) {
        	loadCourse(context, weekdayCode, 3);
        }
        if ((hour == 15 && minute >= 55)||(hour > 15 && hour < 17)||(hour == 17 && minute < 45)) {
        	loadCourse(context, weekdayCode, 4);
        }
        if ((hour == 17 && minute >= 45)||(hour > 17 && hour < 21)||(hour == 21 && minute < 0)) {
        	loadCourse(context, weekdayCode, 5);
        }

		/*
		 * 将信息填充进ui
		 */
		remoteViews.setTextViewText(R.id.pitch_number_text, pitchNumber);
		// Fields are empty strings when nothing is cached for that period.
		remoteViews.setTextViewText(R.id.course_name, courseName);
		remoteViews.setTextViewText(R.id.course_time, courseTime);
		remoteViews.setTextViewText(R.id.course_place, coursePlace);
		remoteViews.setTextViewText(R.id.course_week, courseWeeks);
		
		/*
		 * 如果设置过颜色，则更新文字颜色
		 */
		textColor = colorHelper.getPreferenceInt(context,userInfoPrefsName,"widget_text_color");
		// A stored non-zero colour is applied on every fill; a colour broadcast forces it once,
		// and the flag is then cleared.
		if (colorUpdateFlag == 1|| textColor != 0) {
			remoteViews.setTextColor(R.id.pitch_number_text, textColor);
			remoteViews.setTextColor(R.id.course_name, textColor);
			remoteViews.setTextColor(R.id.course_time, textColor);
			remoteViews.setTextColor(R.id.course_place, textColor);
			remoteViews.setTextColor(R.id.course_week, textColor);
			
			colorUpdateFlag = 0;
		}
		return remoteViews;
	}
	
	/**
	 * 转化今天是星期几到与课表描述一致的描述
	 * @param day Calendar的星期几，Sunday 为 1
	 * @return 课表星期字符串，如 “7” 表示星期日
	 */
	public static String toCourseWeekday(int day) {
		// Maps Calendar days to timetable days, e.g. Monday 2 becomes "1"; values outside 1 to 7
		// give "".
		String result = "";
		switch(day) {
		case 1: result = "7"; break;
		case 2: result = "1"; break;
		case 3: result = "2"; break;
		case 4: result = "3"; break;
		case 5: result = "4"; break;
		case 6: result = "5"; break;
		case 7: result = "6"; break;
		}
		return result;
	}
	
	/**
	 * 从本地读取课程信息
	 * @param context 上下文对象
	 * @param day 星期几
	 * @param pitch 第几节课？
	 */
	public static void loadCourse(Context context, String day, int pitch) {
		//读取被记录保存的课程表，以便于获取其中的课程信息
		SharedPreferences userInfoPrefs = context.getSharedPreferences(userInfoPrefsName,Context.MODE_PRIVATE);
		// The user is re-read on every call, so a login change shows on the next fill.
		currentUser = userInfoPrefs.getString("now_user", "");
		
		SharedPreferences weekCourseInfo = context.getSharedPreferences(currentUser + nowWeekPrefsName,Context.MODE_PRIVATE);
		currentWeek = weekCourseInfo.getInt("now_week", 0);
		// Key example: day "4", pitch 2 reads currentUser + "course_name4-2".
		courseName = weekCourseInfo.getString(currentUser + "course_name" + day + "-" + pitch, "");
		coursePlace = weekCourseInfo.getString(currentUser + "course_place" + day + "-" + pitch, "");
		pitchNumber = weekCourseInfo.getString(currentUser + "pitch_number" + day + "-" + pitch, "");
		courseTime = weekCourseInfo.getString(currentUser + "course_time" + day + "-" + pitch, "");
		courseWeeks = weekCourseInfo.getString(currentUser + "course_weeks" + day + "-" + pitch, "");
	}
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}
	
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}
	
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		/*
		 * 处理自定义的颜色修改事件广播
		 */
		String action=intent.getAction();
		// Custom action sent when the widget colour changes.
		if ("updateAppWidget_color".equals(action)) {
			colorUpdateFlag = 1;
		}
		
		context.startService(new Intent(context, CourseService.class));
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// The same service start as onReceive.
		context.startService(new Intent(context, CourseService.class));
	}
}
