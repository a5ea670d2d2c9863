/*
 * Login screen for the education system. onCreate builds the form, restores the last account and
 * the saved week, and wires the verification image, login and week buttons to listener classes in
 * this package. Those listeners read and write this activity's fields directly. After a successful
 * login, LoginThread calls saveAccount, which keeps a list of accounts in preferences under
 * indexed keys user0, password0, user1 and so on. user_size holds the count, and now_user and
 * now_password hold the latest account.
 */
package com.dalvezo.education_login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.score_search.ScoreStub;
import com.dalvezo.zshd.R;

public class edcation_login_activity extends Activity {

	// 保存用户名和密码的文件名
	public String userInfoPrefName = "education_login_user_info";
	public String nowUser;
	public String nowPassword;
	public String account;
	public String password;
	public int userCount;

	public String secondCourseInfoKey = "second_course_info";
	public String nowWeekCourseInfoKey = "now_week_course_info";
	public String weekSetFlag = ""; // 判断周数是否已经设置标志
	public int nowWeek = 0; // 当前周数。此处0为设置标志，非课表的0
	public Toast toast = null;
	public TextView titleView;

	public ProgressDialog loginDialog;
	public ProgressDialog verifyDialog;
	public EditText numberInput = null;
	public EditText passwordInput = null;
	public EditText verifyInput = null;
	public ImageView verifyImage;
	public Button loginButton = null;
	public Button setWeekButton = null;
	/**
	 * Filled in onCreate before any listener can run; both SOAP calls send it as mac_id.
	 */
	String macId = null;

	AppUtils prefsHelper = new AppUtils();// 辅助快速登录账号的设置读取账号密码
	ScoreStub scoreSearchHelper = new ScoreStub();

	private View.OnClickListener weekClickListener = new WeekSelectClickListener(this);

	/**
	 * Created as a field on the UI thread, so messages sent from LoginThread are handled there.
	 */
	Handler handler = new LoginHandler(this);

	private View.OnClickListener loginClickListener = new LoginClickListener(this);
	

	/*
	 * 将学号及密码写入到内部存储
	 */
	public void saveAccount() {

		account = numberInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();

		// user_size is taken as the number of saved accounts, and the branch below treats 0 as an
		// empty list.
		userCount = prefsHelper.getPreferenceInt(this, userInfoPrefName, "user_size");
		if (userCount != 0) {// 不为0，说明已经有学号密码被记录
			// 判断用户名是否已经保存过
			String flag = "";
			// Scans every saved slot and overwrites the password of each one holding this account,
			// so a repeat login updates in place instead of adding a duplicate.
			for (int i = 0; i < userCount; i++) {
				String tmp = prefsHelper.getPreferenceString(this, userInfoPrefName, "user" + i);
				if (tmp.equals(account)) {
					flag = "yes";
					prefsHelper.savePreferenceString(this, userInfoPrefName, "password" + i, password);
				}
			}
			if (!(flag.equals("yes"))) {
				// 若用户名未保存过，写入当前用户名，同时加一
				prefsHelper.savePreferenceString(this, userInfoPrefName, "user" + userCount, account);
				prefsHelper.savePreferenceString(this, userInfoPrefName, "password" + userCount, password);
				prefsHelper.savePreferenceString(this, userInfoPrefName, "now_user",
						account);
				prefsHelper.savePreferenceString(this, userInfoPrefName, "now_password",
						password);
				prefsHelper.savePreferenceInt(this, userInfoPrefName, "user_size", userCount + 1);
			} else {
				prefsHelper.savePreferenceString(this, userInfoPrefName, "now_user", account);
				prefsHelper.savePreferenceString(this, userInfoPrefName, "now_password", password);
			}
		} else {// 若等于0，保存用户并加一
			prefsHelper.savePreferenceString(this, userInfoPrefName, "user0", account);
			prefsHelper.savePreferenceString(this, userInfoPrefName, "password0", password);
			prefsHelper.savePreferenceString(this, userInfoPrefName, "now_user",
					account);
			prefsHelper.savePreferenceString(this, userInfoPrefName, "now_password",
					password);
			prefsHelper.savePreferenceInt(this, userInfoPrefName, "user_size", 1);
		}
	}

	/*
	 * 获取上一个登陆账号并显示在编辑框
	 */
	public void restoreAccount() {
		nowUser = prefsHelper.getPreferenceString(this, userInfoPrefName, "now_user");
		nowPassword = prefsHelper.getPreferenceString(this, userInfoPrefName, "now_password");
		// Needs numberInput and passwordInput to be set already, which is why onCreate calls
		// restoreAccount only after its findViewById calls.
		numberInput.setText(nowUser);
		passwordInput.setText(nowPassword);
	}

	/*
	 * 初始化Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Android requires window features to be requested before content is added, so this comes
		// before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.course_education_login);

		titleView = (TextView) findViewById(R.id.courese_login_top_title);
		int bgColor = prefsHelper.getBackgroundColor(this, userInfoPrefName);
		titleView.setBackgroundColor(bgColor);

		// 生成点击登录和点击获取验证码时的Dialog
		loginDialog = new ProgressDialog(this);
		verifyDialog = new ProgressDialog(this);

		prefsHelper.setupProgressDialog(loginDialog, "", "登录教务系统中...");

		// 获取界面上的组件
		numberInput = (EditText) findViewById(R.id.login_student_number_inputtext);
		passwordInput = (EditText) findViewById(R.id.login_student_number_inputpassword);
		verifyInput = (EditText) findViewById(R.id.verifyEditText);
		loginButton = (Button) findViewById(R.id.login_button);
		setWeekButton = (Button) findViewById(R.id.set_NowWeek_button);

		verifyImage = (ImageView) findViewById(R.id.login_student_verify_image);

		// 获取手机MAC_ID;
		macId = prefsHelper.getMacAddress(this);

		// 为获取验证码设置监听器
		verifyImage
				.setOnClickListener(new VerifyImageClickListener(this));

		// 将上一次登陆的学号和密码显示在编辑框中
		restoreAccount();

		// The saved week replaces the field's default of 0. When a week was saved, the button is
		// hidden and LoginClickListener's week check passes without it.
		nowWeek = prefsHelper.getPreferenceInt(this, userInfoPrefName, "now_week");

		// 如果已经设置了周次，就隐藏设置周次的按钮
		if (nowWeek != 0) {
			setWeekButton.setVisibility(View.GONE);
		}

		// 为登录设置监听器
		loginButton.setOnClickListener(loginClickListener);

		// 为设置周次按钮设置监听器
		setWeekButton.setOnClickListener(weekClickListener);

	}

}
