/*
 * Builds the teach screen with two embedded score activities, shown both as ViewPager pages and as
 * tabs A and B. onCreate first checks the stored current user and may send a broadcast. It then
 * sets up the local activity manager and tab host, starts the two activities for the page list and
 * adds the tabs. Only after that does it attach the adapter and the listeners.
 */
package com.dalvezo.viewpager;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.score_search.Score_search_first_activity;
import com.dalvezo.score_search.Score_search_second_activity;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.List;

public class teach_page_MainActivity extends Activity {
	
	Context context = null;
	LocalActivityManager localActivityManager = null;
	TabHost tabHost = null;
	/**
	 * An instance field, reached by TeachTabSelectListener through its TeachTabChangeListener.
	 */
	ViewPager viewPager = null;
	
	Intent courseIntent = null;               //课程
	Intent scoreIntent = null;				   //成绩
	Intent extraIntent = null;
	
	List pageViews;                         //页卡内容

    public String nowUser;

	private String partScoreInfo = "part_score_info";
	/**
	 * Name of the preference store that loadCurrentUser reads now_user from.
	 */
	public String loginUserInfoPrefs = "score_login_user_info";
	private String scoreInfo = "score_info";


    AppUtils prefsHelper = new AppUtils();

	private TabHost.OnTabChangeListener tabChangeListener = new TeachTabChangeListener(teach_page_MainActivity.this);
	private ViewPager.OnPageChangeListener pageChangeListener = new TeachPageChangeListener(teach_page_MainActivity.this);

	
	private View startTabActivity(String id, Intent intent) {
		return localActivityManager.startActivity(id, intent).getDecorView();
	}
	
	/**
	 * Reads now_user through AppUtils into nowUser; when that value is empty, it sends a
	 * score_broadcast intent with no extras. It runs in onCreate before either tab activity is
	 * started.
	 */
	public void loadCurrentUser()
	{
		nowUser = prefsHelper.getPreferenceString(this, loginUserInfoPrefs,"now_user");

		if (nowUser.equals("")) {
			//当前没有登录用户时发送成绩广播
			Intent broadIntent = new Intent();
			broadIntent.setAction("score_broadcast");
			sendBroadcast(broadIntent);
		}
	}
	 
	public void setupTabs(Intent courseIntent, Intent scoreIntent) {

		RelativeLayout course_tabIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
		RelativeLayout score_tabIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
		
		TextView course_tv_title = (TextView) course_tabIndicator.findViewById(R.id.tv_title);
		TextView score_tv_title = (TextView) score_tabIndicator.findViewById(R.id.tv_title);
		
		course_tv_title.setText("已修课程");
		score_tv_title.setText("最新成绩");

		/** Setup the Tab to switch between activities */
		tabHost.addTab(tabHost.newTabSpec("A")
			.setIndicator(course_tabIndicator)
			.setContent(courseIntent)); // 给该Tab分配界面Activity

		tabHost.addTab(tabHost.newTabSpec("B")
			.setIndicator(score_tabIndicator)
			.setContent(scoreIntent));
	}
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.viewpager);

		loadCurrentUser();

        context = this;
        
        pageViews = new ArrayList();
        
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabHost = (TabHost) findViewById(R.id.tabhost);
    /**实现localActivityManager*/
	    localActivityManager = new LocalActivityManager(this, true);
	    localActivityManager.dispatchCreate(savedInstanceState);
	    tabHost.setup(); //初始化TAB
	    // The tab host gets the local manager before setupTabs adds the intent tabs, which need it
	    // to start their activities.
	    tabHost.setup(localActivityManager); //Tab中加入Activity
	
	/** Defind 新的物件 */
        courseIntent = new Intent(context, Score_search_first_activity.class);
        scoreIntent = new Intent(context, Score_search_second_activity.class);
		
		// The course view is page 0 and the score view is page 1, matching tabs A and B.
		pageViews.add(startTabActivity("T1Activity", courseIntent));		
		pageViews.add(startTabActivity("T2Activity", scoreIntent));

		//初始化各个标签
		setupTabs(courseIntent, scoreIntent);
		//tab绑定监听器
		tabHost.setOnTabChangedListener(tabChangeListener);
		//viewpager绑定适配器和监听器
		viewPager.setAdapter(new TeachPagerAdapter(this, pageViews));
		// The page listener is attached before the pager is moved to page 1 and back, so both
		// selections reach it and page 0 ends up shown.
		viewPager.setOnPageChangeListener(pageChangeListener);

		//设置默认界面
		viewPager.setCurrentItem(1);
		viewPager.setCurrentItem(0);
    }
}
