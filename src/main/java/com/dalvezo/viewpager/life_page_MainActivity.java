/*
 * Builds the life screen. Four activities run inside this one through a LocalActivityManager,
 * their decor views become pages of a custom pager, and four tabs tagged A to D mirror them.
 * Swiping starts disabled, so pages change through the tab listeners, and a registered receiver
 * can turn swiping on or off from a map lock broadcast. The pager sits in a static field that the
 * receiver and LifeTabSelectListener read directly. onDestroy unregisters the receiver and
 * destroys the embedded activities.
 */
package com.dalvezo.viewpager;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvezo.check.check_acitivity;
import com.dalvezo.news.news_acitivity;
import com.dalvezo.order_water.order_water_activity;
import com.dalvezo.public_class.viewpager;
import com.dalvezo.school_map.school_map_activity;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.List;

public class life_page_MainActivity extends Activity{

    Context context = null;
    LocalActivityManager localActivityManager = null;
    TabHost tabHost = null;
    /**
     * The field is static, so each new instance of this activity replaces it, and the receiver and
     * tab select listener use whichever pager is stored last.
     */
    public static viewpager viewPager = null;

    Intent checkIntent = null;               //查询
    Intent waterIntent = null;               //订水
    Intent mapIntent = null;             //地图
    Intent newsIntent = null;        //新闻

    List pageViews;     //页卡内容

    /**
     * Read by TouchLockListener, which consumes touches when this is 3; it starts at 0.
     */
    int lockState = 0;

    /**
     * These objects are created with this activity at construction time; the receiver only starts
     * receiving once registerMapLockReceiver runs.
     */
    private BroadcastReceiver mapLockReceiver = new MapLockReceiver(this);
    private View.OnTouchListener touchListener = new TouchLockListener(this);
    private TabHost.OnTabChangeListener tabChangeListener = new LifeTabChangeListener(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new LifePageChangeListener(this);

    /**
     * 打开新的activity并返回视图
     * @param id activity Id
     * @param intent 要开启的Activity的意图
     * @return 该activity的视图
     */
    private View startTabActivity(String id, Intent intent) {
        return localActivityManager.startActivity(id, intent).getDecorView();
    }

    /**
     * 注册地图锁定广播接收器
     */
    public void registerMapLockReceiver(){
        // The filter admits only the map lock action, the same string MapLockReceiver checks;
        // onDestroy undoes this registration.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("map_view_lock_broadcast");
        registerReceiver(mapLockReceiver, intentFilter);
    }

    /**
     * 初始化tab组件
     * @param checkIntent 查询model
     * @param waterIntent 订水model
     * @param mapIntent 地图model
     * @param newsIntent 新闻model
     */
    public void setupTabs(Intent checkIntent, Intent waterIntent, Intent mapIntent, Intent newsIntent) {

        //自定义tab的样式
        RelativeLayout check_tabIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
        RelativeLayout water_tabIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
        RelativeLayout map_tabIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
        RelativeLayout news_tabIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);

        //初始化每个tab的标题
        TextView check_tv_title = (TextView) check_tabIndicator.findViewById(R.id.tv_title);
        TextView water_tv_title = (TextView) water_tabIndicator.findViewById(R.id.tv_title);
        TextView map_tv_title = (TextView) map_tabIndicator.findViewById(R.id.tv_title);
        TextView news_tv_title = (TextView) news_tabIndicator.findViewById(R.id.tv_title);

        check_tv_title.setText("查询");
        water_tv_title.setText("订水");
        map_tv_title.setText("地图");
        news_tv_title.setText("新闻");

        /**为各tab绑定样式，和对应的intent   */
        tabHost.addTab(tabHost.newTabSpec("A").setIndicator(check_tabIndicator).setContent(checkIntent));
        // The tag letters must stay in step with LifeTabSelectListener, which maps A to D onto
        // pages 0 to 3.
        tabHost.addTab(tabHost.newTabSpec("B").setIndicator(water_tabIndicator).setContent(waterIntent));
        tabHost.addTab(tabHost.newTabSpec("C").setIndicator(map_tabIndicator).setContent(mapIntent));
        tabHost.addTab(tabHost.newTabSpec("D").setIndicator(news_tabIndicator).setContent(newsIntent));
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.life_viewpager);

        registerMapLockReceiver();

        context = this;

        pageViews = new ArrayList();

        //获取界面上的组件
        viewPager = (viewpager) findViewById(R.id.viewpager);
        tabHost = (TabHost) findViewById(R.id.tabhost);

        /*
        初始化localActivityManager
         */
        localActivityManager = new LocalActivityManager(this, true);
        // The saved state goes to the manager before any embedded activity starts, and the tab
        // host is then given the manager so its intent tabs can run.
        localActivityManager.dispatchCreate(savedInstanceState);
        tabHost.setup(); //初始化TAB
        tabHost.setup(localActivityManager); //Tab中加入Activity


        /** 新建相关意图   */
        checkIntent = new Intent(context, check_acitivity.class);
        waterIntent = new Intent(context, order_water_activity.class);
        mapIntent = new Intent(context, school_map_activity.class);
        newsIntent = new Intent(context, news_acitivity.class);

        //为各个意图指定对应的界面,并加入到model列表中
        pageViews.add(startTabActivity("T1Activity", checkIntent));
        // List order gives the check, water, map and news views pages 0 to 3, matching tabs A to
        // D.
        pageViews.add(startTabActivity("T2Activity", waterIntent));
        pageViews.add(startTabActivity("T3Activity", mapIntent));
        pageViews.add(startTabActivity("T4Activity", newsIntent));

        //初始化tab
        setupTabs(checkIntent, waterIntent, mapIntent, newsIntent);

        //绑定tab变化监听
        tabHost.setOnTabChangedListener(tabChangeListener);

        //设置viewpager的适配器
        viewPager.setAdapter(new LifePagerAdapter(this, pageViews));
        //绑定页面变化监听
        viewPager.setOnPageChangeListener(pageChangeListener);
        //设置默认界面
        viewPager.setCurrentItem(1);
        // With the page listener already attached, it sees both selections, and the pager ends on
        // page 0.
        viewPager.setCurrentItem(0);
        //设置界面不滑动
        viewPager.setScrollEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate, then destroys the embedded activities,
        // passing whether this activity is finishing.
        unregisterReceiver(mapLockReceiver);
        localActivityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }
}
