/*
 * Builds the information screen. Six activities are started inside this window through a
 * LocalActivityManager, their decor views become the pages of a ViewPager, and a TabHost gets six
 * matching tabs. onCreate must set up the manager and tab host before any tab is added. It then
 * fills the page list, adds the tabs in the same order, and only then attaches the adapter and the
 * two listeners, so page index n and the nth tab (tags A to F) refer to the same section.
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

import com.dalvezo.information.information_express_activity;
import com.dalvezo.information.information_food_activity;
import com.dalvezo.information.information_hotel_activity;
import com.dalvezo.information.information_other_activity;
import com.dalvezo.information.information_play_activity;
import com.dalvezo.information.information_traffic_activity;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.List;

/**
 *资讯界面
 */

public class information_page_MainActivity extends Activity{

    Context context = null;
    LocalActivityManager localActivityManager = null;
    TabHost tabHost = null;
    ViewPager viewPager = null;

    Intent foodIntent = null;               //美食
    Intent playIntent = null;               //娱乐
    Intent expressIntent = null;            //快递
    Intent trafficIntent = null;            //交通
    Intent hotelIntent = null;              //住宿
    Intent otherIntent = null;              //其他

    /**
     * Holds the page views in tab order; the same list object is handed to the pager adapter, so
     * its size is the page count.
     */
    List pageViews;                         //页卡内容

    /**
     * Both listeners are built with this activity when the instance is constructed, before
     * onCreate has assigned tabHost or viewPager.
     */
    private TabHost.OnTabChangeListener tabChangeListener = new InformationTabListener(information_page_MainActivity.this);
    private ViewPager.OnPageChangeListener pageChangeListener = new InformationPageChangeListener(information_page_MainActivity.this);

    /**
     * Starts the activity for the intent under the given id in the local manager and returns its
     * window's decor view, which becomes one page.
     */
    private View startTabActivity(String id, Intent intent) {
        return localActivityManager.startActivity(id, intent).getDecorView();
    }

    /**
     * Adds six tabs tagged A to F, each with its own inflated tabwidget indicator titled through
     * tv_title and with the matching intent as content. The tab host must already hold the local
     * activity manager, because tabs with intent content are started through it.
     */
    public void setupTabs(Intent foodIntent, Intent playIntent,
                          Intent expressIntent, Intent trafficIntent,
                          Intent hotelIntent, Intent otherIntent) {

        RelativeLayout food_tabIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
        RelativeLayout play_tabIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
        RelativeLayout express_tabIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
        RelativeLayout traffic_tabIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
        RelativeLayout hotel_tabIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
        RelativeLayout other_tabIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);

        TextView food_tv_title = (TextView) food_tabIndicator.findViewById(R.id.tv_title);
        TextView play_tv_title = (TextView) play_tabIndicator.findViewById(R.id.tv_title);
        TextView express_tv_title = (TextView) express_tabIndicator.findViewById(R.id.tv_title);
        TextView traffic_tv_title = (TextView) traffic_tabIndicator.findViewById(R.id.tv_title);
        TextView hotel_tv_title = (TextView) hotel_tabIndicator.findViewById(R.id.tv_title);
        TextView other_tv_title = (TextView) other_tabIndicator.findViewById(R.id.tv_title);

        food_tv_title.setText("美食");
        play_tv_title.setText("娱乐");
        express_tv_title.setText("快递");
        traffic_tv_title.setText("交通");
        hotel_tv_title.setText("住宿");
        other_tv_title.setText("其他");

        /** Setup the Tab to switch between activities */
        tabHost.addTab(tabHost.newTabSpec("A")
                .setIndicator(food_tabIndicator)
                .setContent(foodIntent)); // 给该Tab分配界面Activity

        tabHost.addTab(tabHost.newTabSpec("B")
                .setIndicator(play_tabIndicator)
                .setContent(playIntent));

        tabHost.addTab(tabHost.newTabSpec("C")
                .setIndicator(express_tabIndicator)
                .setContent(expressIntent));

        tabHost.addTab(tabHost.newTabSpec("D")
                .setIndicator(traffic_tabIndicator)
                .setContent(trafficIntent));

        tabHost.addTab(tabHost.newTabSpec("E")
                .setIndicator(hotel_tabIndicator)
                .setContent(hotelIntent));

        tabHost.addTab(tabHost.newTabSpec("F")
                .setIndicator(other_tabIndicator)
                .setContent(otherIntent));
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.viewpager);

        context = this;

        pageViews = new ArrayList();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabHost = (TabHost) findViewById(R.id.tabhost);

        /**实现localActivityManager*/
        localActivityManager = new LocalActivityManager(this, true);
        // Passes the saved state to the manager before any embedded activity is started.
        localActivityManager.dispatchCreate(savedInstanceState);
        tabHost.setup(); //初始化TAB
        // setup(localActivityManager) gives the tab host the manager it needs to run intent
        // content; without it, selecting the first added tab fails.
        tabHost.setup(localActivityManager); //Tab中加入Activity


        /** Defind 新的物件 */
        foodIntent = new Intent(context, information_food_activity.class);
        playIntent = new Intent(context, information_play_activity.class);
        expressIntent = new Intent(context, information_express_activity.class);
        trafficIntent = new Intent(context, information_traffic_activity.class);
        hotelIntent = new Intent(context, information_hotel_activity.class);
        otherIntent = new Intent(context, information_other_activity.class);


        // The ids T1Activity to T6Activity name the embedded activities in the manager and are
        // distinct from the tab tags A to F; list order sets page indexes 0 to 5.
        pageViews.add(startTabActivity("T1Activity", foodIntent));
        pageViews.add(startTabActivity("T2Activity", playIntent));
        pageViews.add(startTabActivity("T3Activity", expressIntent));
        pageViews.add(startTabActivity("T4Activity", trafficIntent));
        pageViews.add(startTabActivity("T5Activity", hotelIntent));
        pageViews.add(startTabActivity("T6Activity", otherIntent));

        // Runs after the pages exist and after the tab host is set up, so pages and tabs hold six
        // entries in the same order.
        setupTabs(foodIntent, playIntent, expressIntent, trafficIntent, hotelIntent, otherIntent);

        //tab绑定监听器
        tabHost.setOnTabChangedListener(tabChangeListener);

        // The adapter receives the same list object, so all six views must already be in it here.
        viewPager.setAdapter(new InformationPagerAdapter(this, pageViews));
        viewPager.setOnPageChangeListener(pageChangeListener);
        // The page listener is attached before these two calls, so it sees both selections, and
        // the pager ends on page 0.
        viewPager.setCurrentItem(1);
        viewPager.setCurrentItem(0);
    }
}
