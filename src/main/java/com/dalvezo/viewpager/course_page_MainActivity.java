/*
 * Shows a week of course pages, Monday to Sunday. Each page is the window of a course_query
 * activity run inside mLocalActivityManager, shown in a ViewPager paired with a TabHost whose tabs
 * A to G are labelled Monday to Sunday. onCreate broadcasts course_broadcast when no user is
 * current, starts the seven child activities, adds the tabs, wires the listeners and opens today's
 * page. onDestroy passes destruction on to the child activities.
 */
package com.dalvezo.viewpager;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvezo.course_query.course_query_activity1;
import com.dalvezo.course_query.course_query_activity2;
import com.dalvezo.course_query.course_query_activity3;
import com.dalvezo.course_query.course_query_activity4;
import com.dalvezo.course_query.course_query_activity5;
import com.dalvezo.course_query.course_query_activity6;
import com.dalvezo.course_query.course_query_activity7;
import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class course_page_MainActivity extends Activity {
	private static int displayTab = 1;
	/**
	 * Static, so every instance shares one formatter. SimpleDateFormat is not thread-safe, so it
	 * stays on the main thread, as in readDayOfWeek.
	 */
	public final static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	//选项卡设置
	Context context = null;
	/**
	 * Runs the seven child activities; it is driven through dispatchCreate in onCreate and
	 * dispatchDestroy in onDestroy.
	 */
	LocalActivityManager mLocalActivityManager = null;
	/**
	 * Package-private because CoursePageTabListener replaces this host's listener and
	 * CoursePageTabSwitcher moves viewPager.
	 */
	TabHost tabHost = null;
	ViewPager viewPager = null;
	/**
	 * Seven decor views; list index equals page index and tab index.
	 */
	List pageViews;// 页面视图集合
	AppUtils storageA = new AppUtils();
	AppUtils storageB = new AppUtils();
	// 几日
	public int todo = 0;
	/**
	 * Kept between calls, so an unknown day returns the previous index.
	 */
	public int tabIndex = 0;
	public int dayOfWeek = 0;
	// 登录用户保存配置文件名称
	public String loginPrefsName = "education_login_user_info";
	public String judge = "";
	public String getUserCourse1 = "";
	public String getScore1 = "";
	public String getExamInfo1 = "";
	public String getLibraryInfo1 = "";
	public String secondCourseInfoPrefsName = "second_course_info";// 课程配置文件名称
	public String weekCourseInfoPrefsName = "now_week_course_info";// 存取一周内课程信息
	public Intent menu_intent = null;
	Intent tabIntentOne = null;
	Intent tabIntentTwo = null;
	Intent tabIntentThree = null;
	Intent tabIntentFour = null;
	Intent tabIntentFive = null;
	Intent tabIntentSix = null;
	Intent tabIntentSeven = null;
	private String nowUser = "";
	private TabHost.OnTabChangeListener myTabOnTabChange = new CoursePageTabListener(
			this);

	// 滑动切换页卡事件监听器
	private ViewPager.OnPageChangeListener myOnPageChangeListener = new CoursePageChangeListener(this);// 滑动切换事件

	// 启动子Activity并返回其窗口视图
	private View startTabView(String id, Intent intent) {
		// Each id names one child activity in mLocalActivityManager, so the seven pages use seven
		// distinct ids.
		return mLocalActivityManager.startActivity(id, intent).getDecorView();
	}

	// 将星期几转换为对应的页卡下标
	public int getTabIndex(int day) {
		// Calendar counts Sunday as 1, while pages start at Monday. So Sunday maps to 6 and any
		// other day n maps to n - 2; for example, Thursday (5) gives 3.
		switch (day) {
		case 1:
			tabIndex = 6;
			break;
		case 2:
			tabIndex = 0;
			break;
		case 3:
			tabIndex = 1;
			break;
		case 4:
			tabIndex = 2;
			break;
		case 5:
			tabIndex = 3;
			break;
		case 6:
			tabIndex = 4;
			break;
		case 7:
			tabIndex = 5;
			break;
		default:
			break;
		}
		return tabIndex;
	}

	// 获取当天为星期几
	public void readDayOfWeek() {
		// Parsing the formatted date back gives midnight of today, which has the same day of week.
		// If parsing fails, c keeps the current time from getInstance.
		String str = sdf.format(new Date());
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(sdf.parse(str));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// dayOfWeek ranges from 1 (Sunday) to 7 (Saturday), the input expected by getTabIndex.
		dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
	}

	// 定义选项卡的标题外观
	public void setupTabs(Intent tabIntentOne, Intent tabIntentTwo,
			Intent tabIntentThree, Intent tabIntentFour, Intent tabIntentFive,
			Intent tabIntentSix, Intent tabIntentSeven) {
		// A view can have only one parent, so each tab inflates its own indicator. Ids A to G,
		// added in Monday to Sunday order, are the ids CoursePageTabSwitcher maps to pages 0 to 6.
		RelativeLayout l1 = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.tabwidget, null);
		RelativeLayout l2 = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.tabwidget, null);
		RelativeLayout l3 = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.tabwidget, null);
		RelativeLayout l4 = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.tabwidget, null);
		RelativeLayout l5 = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.tabwidget, null);
		RelativeLayout l6 = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.tabwidget, null);
		RelativeLayout l7 = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.tabwidget, null);
		TextView textView1 = (TextView) l1.findViewById(R.id.tv_title);
		TextView textView2 = (TextView) l2.findViewById(R.id.tv_title);
		TextView textView3 = (TextView) l3.findViewById(R.id.tv_title);
		TextView textView4 = (TextView) l4.findViewById(R.id.tv_title);
		TextView textView5 = (TextView) l5.findViewById(R.id.tv_title);
		TextView textView6 = (TextView) l6.findViewById(R.id.tv_title);
		TextView textView7 = (TextView) l7.findViewById(R.id.tv_title);
		textView1.setText("一");
		textView2.setText("二");
		textView3.setText("三");
		textView4.setText("四");
		textView5.setText("五");
		textView6.setText("六");
		textView7.setText("日");
		tabHost.addTab(tabHost.newTabSpec("A").setIndicator(l1)
				.setContent(tabIntentOne));
		tabHost.addTab(tabHost.newTabSpec("B").setIndicator(l2)
				.setContent(tabIntentTwo));
		tabHost.addTab(tabHost.newTabSpec("C").setIndicator(l3)
				.setContent(tabIntentThree));
		tabHost.addTab(tabHost.newTabSpec("D").setIndicator(l4)
				.setContent(tabIntentFour));
		tabHost.addTab(tabHost.newTabSpec("E").setIndicator(l5)
				.setContent(tabIntentFive));
		tabHost.addTab(tabHost.newTabSpec("F").setIndicator(l6)
				.setContent(tabIntentSix));
		tabHost.addTab(tabHost.newTabSpec("G").setIndicator(l7)
				.setContent(tabIntentSeven));
	}

	/**
	 * Only an empty or missing now_user triggers the broadcast; the refresh flag is stored in
	 * judge and does not affect the check.
	 */
	public void requestCourseRefresh() {
		SharedPreferences sp = getSharedPreferences(loginPrefsName, 0);
		nowUser = sp.getString("now_user", "");// 得到配置文件中当前保存的用户信息
		judge = sp.getString("refresh", "");// 获得配置文件中的刷新标记
		SharedPreferences.Editor editor = sp.edit();
		// 当前没有用户时发送刷新广播
		if (nowUser.equals("")) {
			Intent intent = new Intent();
			intent.setAction("course_broadcast");
			sendBroadcast(intent);
			editor.commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 执行状态的重新请求检查
		requestCourseRefresh();

		// 隐去页面标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局
		setContentView(R.layout.viewpager);
		// 存储内部页面数据集
		context = this;
		pageViews = new ArrayList();
		// ViewPager与TabHost(获取控件)
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabHost = (TabHost) findViewById(R.id.tabhost);
		// 初始化本地Activity管理器
		mLocalActivityManager = new LocalActivityManager(this, true);
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		// 初始化TabHost
		tabHost.setup();
		// Tab contents are Intents, which TabHost accepts only after setup with a
		// LocalActivityManager; without this call, addTab throws IllegalStateException.
		tabHost.setup(mLocalActivityManager);

		tabIntentOne = new Intent(context, course_query_activity1.class);
		tabIntentTwo = new Intent(context, course_query_activity2.class);
		tabIntentThree = new Intent(context, course_query_activity3.class);
		tabIntentFour = new Intent(context, course_query_activity4.class);
		tabIntentFive = new Intent(context, course_query_activity5.class);
		tabIntentSix = new Intent(context, course_query_activity6.class);
		tabIntentSeven = new Intent(context, course_query_activity7.class);

		// 第一个参数给当前activity设定个ID "T1Activity" 。
		pageViews.add(startTabView("T1Activity", tabIntentOne));
		// Pages are added in Monday to Sunday order. This list index is the page index used by
		// getTabIndex and the tab switcher.
		pageViews.add(startTabView("T2Activity", tabIntentTwo));
		pageViews.add(startTabView("T3Activity", tabIntentThree));
		pageViews.add(startTabView("T4Activity", tabIntentFour));
		pageViews.add(startTabView("T5Activity", tabIntentFive));
		pageViews.add(startTabView("T6Activity", tabIntentSix));
		pageViews.add(startTabView("T7Activity", tabIntentSeven));

		// The tab listener is set after this call because addTab selects the first tab as it is
		// added. That selection would otherwise use up the one-shot CoursePageTabListener.
		setupTabs(tabIntentOne, tabIntentTwo, tabIntentThree, tabIntentFour,
				tabIntentFive, tabIntentSix, tabIntentSeven);
		// 标签设置变换监听器，根据点击改变显示项
		tabHost.setOnTabChangedListener(myTabOnTabChange);

		// 绑定适配器
		viewPager.setAdapter(new CoursePagerAdapter(this, pageViews));
		viewPager.setOnPageChangeListener(myOnPageChangeListener);
		// 获取当前日期并定位到tab
		readDayOfWeek();
		// readDayOfWeek must run first to fill dayOfWeek. This opens today's page, e.g. Friday (6) opens
		// page 4. Page 1 first, so that a Monday start changes the page too.
		viewPager.setCurrentItem(1);
		viewPager.setCurrentItem(getTabIndex(dayOfWeek));
	}

	@Override
	protected void onDestroy() {
		// isFinishing tells the manager whether the children end for good; this call comes before
		// super.onDestroy.
		mLocalActivityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}
}
