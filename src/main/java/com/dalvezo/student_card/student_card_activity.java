/*
 * Builds the card consumption query form inside the Activity passed to its constructor. It
 * inflates the layout into that activity, wires this package's listener classes to its views,
 * restores saved credentials and reads the device MAC. Listeners reach back into its
 * package-visible fields: the date buttons and pickingField, the inputs, securityCodePic and
 * progressDialog. macId and verifyCode are static, so the tasks share them without an instance.
 * Dialogs and the inflater use the passed activity's grandparent as their context.
 */
package com.dalvezo.student_card;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class student_card_activity extends Activity {
	// the year data to send to the picker
	public int year;
	/**
	 * month is 1-based, as parsed from the date text, so every DatePickerDialog is given month -
	 * 1.
	 */
	public int month;
	public int day;

	ProgressDialog progressDialog;
	Button startDateButton;
	Button endDateButton;

	private Button securityCodeButton;
	private Button postButton;
	private ImageView switchPic;
	EditText numInput;
	EditText passInput;
	EditText securityCodeInput;
	ImageView securityCodePic;
	/**
	 * Filled by initViews and sent with every captcha and record request.
	 */
	static String macId;
	/**
	 * Holds the last Base64 captcha, or "1" after a failure; written by VerifyPicTask.
	 */
	static String verifyCode = "";

	private static String cachedText = "";
	private static String[] tempSlots = new String[8];
	private static String[] tempSlotsTwo = new String[8];
	private static String[] tempSlotsThree = new String[8];
	private static String[] tempSlotsFour = new String[8];
	private static String[] tempSlotsFive = new String[8];

	Toast toast = null;
	private int[] dateParts = new int[3];

	/**
	 * Two-digit pattern, so month and day print zero-padded; 3 becomes "03".
	 */
	public String datePattern = "00";
	// picking field
	public String pickingField = "";

	/**
	 * Passed to getBackgroundColor for the title colour, and used as the file for saving and
	 * restoring credentials.
	 */
	public String prefsName = "education_login_user_info";
	// help functions
	AppUtils helper = new AppUtils();
	/**
	 * Field initializers run in textual order, so this must stay below datePattern or the
	 * formatter would get a null pattern.
	 */
	public DecimalFormat formatter = new DecimalFormat(datePattern);

	// button listeners
	public View.OnClickListener queryListener = new QueryClickListener(this);
	/**
	 * These listeners are built during field initialization, before the constructor body runs, so
	 * they capture this while the views are still null. They read the views only later, on click.
	 */
	public View.OnClickListener submitListener = new SubmitClickListener(this);
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickedListener(this);

	Activity activity;

	/**
	 * All setup happens in initViews. The passed activity must already have a grandparent, since
	 * getParent().getParent() is dereferenced.
	 */
	public student_card_activity(Activity activity) {
		this.activity = activity;
		initViews();
	}

	/**
	 * Splits today's yyyy-MM-dd text into year, 1-based month and day, stored in the reused
	 * dateParts array.
	 */
	public int[] getCurrentDate() {
		String currentFormatDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String[] temp = currentFormatDate.split("-");
		dateParts[0] = Integer.parseInt(temp[0]);
		dateParts[1] = Integer.parseInt(temp[1]);
		dateParts[2] = Integer.parseInt(temp[2]);
		return dateParts;
	}

	// init views
	public void initViews() {
		LayoutInflater inflater = LayoutInflater.from(activity.getParent().getParent());
		View view = inflater.inflate(R.layout.student_card_consumption_query, null);
		activity.setContentView(view);
		// 获取当前日期
		String currentFormatDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String[] temp = currentFormatDate.split("-");
		year = Integer.parseInt(temp[0]);
		month = Integer.parseInt(temp[1]);
		day = Integer.parseInt(temp[2]);

		// 设置标题栏的颜色
		FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.check_function_top_title_framelayout);
		frameLayout.setBackgroundColor(helper.getBackgroundColor(activity, prefsName));

		// 当前页面的控件初始化
		switchPic = (ImageView) activity.findViewById(R.id.check_function_switch_pic);
		startDateButton = (Button) activity.findViewById(R.id.student_card_start_data_button);
		endDateButton = (Button) activity.findViewById(R.id.student_card_end_data_button);
		securityCodeButton = (Button) activity.findViewById(R.id.student_card_get_security_code_button);
		postButton = (Button) activity.findViewById(R.id.student_card_post_data_button);
		numInput = (EditText) activity.findViewById(R.id.student_card_num_inputtext);
		passInput = (EditText) activity.findViewById(R.id.student_card_pass_inputtext);
		securityCodeInput = (EditText) activity.findViewById(R.id.student_card_security_code_inputtext);
		securityCodePic = (ImageView) activity.findViewById(R.id.student_card_security_code_pic);

		//用户登录信息恢复、存储
		restoreLoginInfo();

		// get current date
		dateParts = getCurrentDate();

		// The start date defaults to one month back. Calendar clamps the day when the earlier
		// month is shorter, so the 31st becomes the 30th after a 30-day month.
		java.util.Calendar monthAgo = java.util.Calendar.getInstance();
		monthAgo.add(java.util.Calendar.MONTH, -1);
		startDateButton.setText(new SimpleDateFormat("yyyy-MM-dd").format(monthAgo.getTime()));
		// The end date is today, built from dateParts and formatted the same way as the picker
		// output.
		endDateButton.setText(new StringBuilder().append(dateParts[0]).append("-")
				.append(formatter.format(dateParts[1])).append("-")
				.append(formatter.format(dateParts[2])));

		// 添加监听事件
		securityCodeButton.setOnClickListener(queryListener);
		postButton.setOnClickListener(submitListener);
		switchPic.setOnClickListener(new CheckSwitchClickListener(this));
		startDateButton.setOnClickListener(new StartDateClickListener(this));

		endDateButton.setOnClickListener(new EndDateClickListener(this));

		// 获取验证码进度提示框
		progressDialog = new ProgressDialog(activity.getParent().getParent());
		// The message is set for captcha loading, the only task this screen runs.
		helper.setupProgressDialog(progressDialog, "", "获取验证码中...");

		// 获取当前mac地址
		macId = helper.getMacAddress(activity);

	}

	//存储用户的登录信息
	public void saveLoginInfo() {
		//获取当前输入的值
		String user = numInput.getText().toString();
		String pass = passInput.getText().toString();
		//信息存储
		SharedPreferences settings = activity.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// These keys are read back by restoreLoginInfo.
		editor.putString("student_card_user", user);
		editor.putString("student_card_pass", pass);
		editor.commit();// 提交修改
	}

	//恢复用户的登录信息
	public void restoreLoginInfo() {
		//读取用户信息
		SharedPreferences settings = activity.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
		// 取出数据
		String user = settings.getString("student_card_user", "");
		String pass = settings.getString("student_card_pass", "");
		// When no card account was saved, falls back to the now_user entry; the password has no
		// fallback.
		if(user.equals("")){
			user = settings.getString("now_user", "");
		}
		//显示到用户界面
		numInput.setText(user);
		passInput.setText(pass);
	}

	// dialog callback
	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 0 is the only dialog built; any other id returns null.
		switch (id) {
		case 0:
			// the dialog to be displayed gets asked for here
			// pass over this activity, the date picker listener, and the
			// current date
			return new DatePickerDialog(activity.getParent().getParent(), dateSetListener, year, month - 1, day);

		}
		return null;
	}
}
