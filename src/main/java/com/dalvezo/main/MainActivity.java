/*
 * Hosts five page activities in a TabHost and switches them from a bottom RadioGroup through
 * TabCheckListener. onCreate builds the popup menu, wires the radio group and creates the tabs. It
 * jumps to the teach tab when a saved "load_state" begins with 2. It then shows the daily quote
 * toast again 3 s later, loads the background and starts an update check that uses a progress
 * notification. dispatchKeyEvent takes over Back, which exits only on a second press within 2 s,
 * and Menu, which toggles the popup. onActivityResult passes a chosen news type or ranking type on
 * to the pages by broadcast.
 */
package com.dalvezo.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TabHost;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.viewpager.course_page_MainActivity;
import com.dalvezo.viewpager.information_page_MainActivity;
import com.dalvezo.viewpager.library_page_MainActivity;
import com.dalvezo.viewpager.life_page_MainActivity;
import com.dalvezo.viewpager.teach_page_MainActivity;
import com.dalvezo.zshd.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {
	
	/**
	 * This is an int, so the notification progress bar and UpdateChecker each receive the value 0,
	 * not a link to this field.
	 */
	private int downloadProgress = 0;
	private RadioGroup tabRadioGroup;								//标签组管理类
	private NotificationManager notificationManager;				//通知管理类
	private Notification notification;								//升级通知
	private int updateStep = 1;	
	/**
	 * The value 0 means no earlier press. The first Back therefore always shows the hint, because
	 * the current time minus 0 is far above 2000.
	 */
	private long lastBackPressTime = 0;								//退出程序两次按键间隔
	public String userInfoPrefName="education_login_user_info";	 	//Preferences文件：偏好设置
	private String scorePrefName="score_info";				
	public String scoreUserInfoPrefName="score_login_user_info";
	public int selectedTab=0;										//当前选定的标签
	AppUtils helper = new AppUtils();
	public Toast toast=null;			
	public String dailyQuote;										//每日语录文本
	RelativeLayout mainLayout;										//主布局容器
	PopupWindow menuPopup;											//弹出菜单
	TabHost tabHost;
	/**
	 * Index i in both icon arrays matches radio child i and the i-th tab added in setupTabs;
	 * TabCheckListener relies on that order.
	 */
	public int[] tabIconsNormal = {
			R.drawable.icon1_1,
			R.drawable.icon2_1,
			R.drawable.icon3_1,
			R.drawable.icon4_1,
			R.drawable.icon5_1
	};
	public int[] tabIconsSelected={
			R.drawable.icon1_2,
			R.drawable.icon2_2,
			R.drawable.icon3_2,
			R.drawable.icon4_2,
			R.drawable.icon5_2
	};

	/**
	 * Starts at 0, the first tab. TabCheckListener resets the button at this index to its normal
	 * icon before it highlights the new one.
	 */
	public int selectedRadioIndex=0;								// 当前被选定的RadioButton编号。
	/**
	 * These are built at construction, before onCreate has set menuPopup or tabHost.
	 */
	private View.OnTouchListener touchListener=new MainTouchListener(this);	
	private View.OnKeyListener keyListener=new MainKeyListener(this);
	private RadioGroup.OnCheckedChangeListener tabCheckListener=new TabCheckListener(this);
	private Intent courseIntent;
	private Intent teachIntent;
	private Intent libraryIntent;
	private Intent lifeIntent;
	private Intent informationIntent;
	private String loadState; 

	private TabHost.TabSpec createTab(String tab_label, int resourceName, int icon,
		    Intent content) {
		    // The tag given here is the one setCurrentTabByTag later matches.
		    return tabHost.newTabSpec(tab_label).setIndicator(getString(resourceName),
		        getResources().getDrawable(icon)).setContent(content);
		  }

	private void showToastLater(final Toast toast) {
		// A new Timer is made for each call, and ToastDelayTask runs on that Timer's thread 3000
		// ms later.
		new Timer().schedule(new ToastDelayTask(this, toast), 3000);
	}

	private void setupTabs() {
		// Tabs are added in the order course, teach, library, life, information, matching radio
		// buttons 0 to 4 and the tags TabCheckListener switches to.
		courseIntent=new Intent(this,course_page_MainActivity.class);
		teachIntent=new Intent(this,teach_page_MainActivity.class);
		libraryIntent=new Intent(this,library_page_MainActivity.class);
		lifeIntent=new Intent(this,life_page_MainActivity.class);
		informationIntent=new Intent(this,information_page_MainActivity.class);
		tabHost = getTabHost();
		tabHost.addTab(createTab("tab_tag_course", R.string.main_course,
				R.drawable.icon1_1, courseIntent));
		tabHost.addTab(createTab("tab_tag_teach", R.string.main_teach,
				R.drawable.icon2_1, teachIntent));
		tabHost.addTab(createTab("tab_tag_library", R.string.main_library,
				R.drawable.icon3_1, libraryIntent));
		tabHost.addTab(createTab("tab_tag_life", R.string.main_life,
				R.drawable.icon4_1, lifeIntent));
		tabHost.addTab(createTab("tab_tag_haiqian", R.string.main_information,
				R.drawable.icon5_1, informationIntent));	
				
	}

	public void restoreTabState(){
		/*
		 * 恢复程序的标签栏状态标志判断是否需要跳转到相关页面
		 */
		loadState=helper.getPreferenceString(MainActivity.this, scoreUserInfoPrefName, "load_state");
		// An empty value means nothing is saved. Any other value is split on "-", and its first
		// part must parse as an int or parseInt throws. For example, "2-5" gives 2 and triggers
		// the jump, while "3-1" does nothing.
		if(!loadState.equals("")){
			if(Integer.parseInt(loadState.split("-")[0])==2){
				// Clearing the flag makes the jump happen once; later launches start on the
				// default tab. It is cleared first, because the teach page may set it again.
				helper.savePreferenceString(MainActivity.this, scoreUserInfoPrefName, "load_state", "");
				//跳转到教务信息页面
				tabHost.setCurrentTabByTag("tab_tag_teach");
				// Checking the button fires TabCheckListener, which swaps the icons and selects
				// the teach tab again.
				tabRadioGroup.check(R.id.radio_button1);
			}
		}
	}

	/**
	 * An empty path selects the bundled drawable. Otherwise the path is read as a content URI, and
	 * an IOException passes up to onCreate.
	 */
	public void loadBackground() throws IOException{
		/*
		 * 加载程序的背景
		 */
		String backgroundPath=helper.getPreferenceString(MainActivity.this, userInfoPrefName, "main_background");
		//加载背景图片，背景图片路径加载自用户文件
		if(backgroundPath.equals("")){
			//加载默认的背景图片
			mainLayout=(RelativeLayout) findViewById(R.id.main_activity);
			mainLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
		}else{
			//加载自定义背景图片
			Uri imageUri=Uri.parse(backgroundPath);		
			// If the URI can't be opened, the IOException goes up to onCreate, which logs it and
			// leaves the background as it was.
			InputStream imageStream=getContentResolver().openInputStream(imageUri);
			Bitmap bitmap=BitmapFactory.decodeStream(imageStream);		
			imageStream.close();
			BitmapDrawable drawable=new BitmapDrawable(bitmap); 										 	//初始化背景图片	
			RelativeLayout mainLayout=(RelativeLayout) findViewById(R.id.main_activity); 
			mainLayout.setBackgroundDrawable(drawable);
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is always consumed, on both down and up, so the default finish never runs. Only a
		// down event with repeat count 0 counts as a press, so holding the key down does not exit.
		// For example, presses at 10000 ms and 11500 ms are 1500 ms apart, which is at most 2000,
		// so the second one finishes. A press at 13000 ms would instead just show the hint again.
		boolean return_value=false;
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			if(menuPopup.isShowing()){
				menuPopup.dismiss();
			}
			if(event.getAction()==KeyEvent.ACTION_DOWN&&event.getRepeatCount()==0){
				if(System.currentTimeMillis()-lastBackPressTime>2000){
					helper.showLongToast(getApplicationContext(), toast, "再按一次退出程序");										//使用帮助类中的方法
					lastBackPressTime=System.currentTimeMillis();
				}else{
					finish();
				}
			}
			return_value=true;
		}else{
			// Menu toggles the popup only on its first down event, and the event still goes on to
			// super.
			if(event.getKeyCode()==KeyEvent.KEYCODE_MENU&&event.getAction()==KeyEvent.ACTION_DOWN&&event.getRepeatCount()==0){
				if(menuPopup.isShowing()){
					menuPopup.dismiss();
				}else{
					menuPopup.showAtLocation((View) findViewById(R.id.main_tab), Gravity.BOTTOM, 0, 0);
				}
			}
			return_value= super.dispatchKeyEvent(event);
		}
		return return_value;
	}

  	@Override
  	protected void onActivityResult(int requestCode, int resultCode, Intent mintent) {
		super.onActivityResult(requestCode, resultCode, mintent);
		// A result with no intent is ignored. Codes 5 and 10 use the same broadcast action, so
		// receivers can tell them apart only by which extra is set.
		if(mintent==null){
			return;
		}
		if(requestCode==5){
	  		//切换到资讯种类
	  		Intent intent=new Intent();   
			intent.setAction("check_type_broadcast"); 
			intent.putExtra("news_type", mintent.getExtras().getInt("news_type"));
			sendBroadcast(intent);  
		}else if(requestCode==10){
			//切换到成绩排名的种类
			Intent intent=new Intent();   
			intent.setAction("check_type_broadcast"); 
			intent.putExtra("check_type", mintent.getExtras().getInt("check_type"));
			sendBroadcast(intent);  
		}
	}

  	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);	
		// The popup has to exist from here on, because dispatchKeyEvent and onDestroy use
		// menuPopup without a null check.
		menuPopup = com.dalvezo.public_class.PopupMenuHelper.createMenu(MainActivity.this, null, touchListener, keyListener);//获取菜单
		tabRadioGroup = (RadioGroup) findViewById(R.id.main_tab);		//获取tab单选组
		tabRadioGroup.setOnCheckedChangeListener(tabCheckListener);		//设置状态改变时的监听器
		// The listener is attached first and setupTabs runs next, so the check() in
		// restoreTabState finds both tabHost and the icon-swapping listener in place.
		setupTabs();
		restoreTabState();	
		
	  	//使用每日语录管理类获取信息
		com.dalvezo.splash_screens.SloganManager slm=new com.dalvezo.splash_screens.SloganManager(MainActivity.this);
		dailyQuote=slm.getTodaySlogan();
		//显示每日语句
		if(dailyQuote!=null){
			// The returned toast is stored and passed to showToastLater, which shows it 3 s later.
			toast=this.helper.showCenterToast(MainActivity.this, toast, "#MIUI每日语录#："+dailyQuote);
			showToastLater(toast);
		}
		// If a custom background fails to load, the error is only logged and startup goes on.
		try {
			loadBackground();
		} catch (IOException e) {
			e.printStackTrace();
		}

		//检查软件更新
		try{		
			// The notification gets a custom layout with a progress bar from 0 to 100. Any
			// exception in this setup or in starting the version check is swallowed, so startup
			// still finishes.
			notification = new Notification(R.drawable.icon,"下载文件",System.currentTimeMillis());					//更新进度通知
			notification.contentView=new RemoteViews(getPackageName(),R.layout.update_progress);
			notification.contentView.setProgressBar(R.id.update_progress, 100, downloadProgress, false);	 
			notificationManager=(NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			new com.dalvezo.update.UpdateChecker(this, notificationManager, notification, downloadProgress).startVersionCheck();
		}catch(Exception e){
		}
	}
  	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The popup is dismissed if it is showing, so its window is not left attached to a
		// destroyed activity.
		if(menuPopup.isShowing()){
			menuPopup.dismiss();
		}
	}
}
