/*
 * Builds the electricity-charge query screen inside a given activity and holds the state its
 * listeners share through package fields: the buttons, number input, result text, toast and
 * progress dialog. The constructor inflates the layout, attaches the area, dormitory, switch and
 * query listeners, and restores the last saved selection from shared preferences. A query click
 * saves the fields and starts QueryTask, which writes the reply into the result text.
 */
package com.dalvezo.electric;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

/**
 * 电费查询
 */
public class ElectricChargePage {
	// 提示框工具
	Toast toast = null;
	AppUtils messageHelper = new AppUtils();
	int selectedIndex = 0;
	/**
	 * Preferences file used for the saved dormitory and, through AppUtils, for the title colour.
	 */
	public String prefsName = "education_login_user_info";

	// 控件
	Button nameButton;
	Button roomButton;
	EditText numberInput;
	private ImageView switchPic;

	/**
	 * Items of the area dialog; AreaSelectListener copies the chosen entry into roomButton.
	 */
	String[] areas = { "东区", "中区", "西区" };
	/**
	 * Set by DormitoryClickListener each time the dormitory dialog opens; null until then.
	 */
	String[] dormitoryNames;

	private Button queryButton;
	TextView resultText;
	/**
	 * The last reply; QueryTask clears it before each call, so a failed call returns null.
	 */
	static String queryResult = "";

	/**
	 * Copies of the field values, refreshed by loadInfo and by QueryTask before each request.
	 */
	String dormitoryName;
	String dormitoryNumber;
	String dormitoryRoom;

	Activity activity;
	ProgressDialog progressDialog;

	public ElectricChargePage(Activity activity) {
		this.activity = activity;
		initView();
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		// 加载布局
		View v = LayoutInflater.from(activity.getParent().getParent()).inflate(
				R.layout.check_electric_charge_check, null);
		activity.setContentView(v);
		// 设置标题背景色
		FrameLayout topLayout = (FrameLayout) activity
				.findViewById(R.id.check_function_top_title_framelayout);
		topLayout.setBackgroundColor(messageHelper.getBackgroundColor(activity,
				prefsName));
		// 切换图标
		switchPic = (ImageView) activity
				.findViewById(R.id.check_function_switch_pic);
		nameButton = (Button) activity
				.findViewById(R.id.electric_set_name_button);
		roomButton = (Button) activity
				.findViewById(R.id.electric_set_room_button);
		roomButton.setOnClickListener(new AreaClickListener(this));
		nameButton.setOnClickListener(new DormitoryClickListener(this));
		switchPic.setOnClickListener(new SwitchClickListener(this));

		numberInput = (EditText) activity
				.findViewById(R.id.electric_check_number_input);
		queryButton = (Button) activity
				.findViewById(R.id.electric_check_button);
		resultText = (TextView) activity.findViewById(R.id.electric_text);
		// Must run after the buttons and input are looked up, since it writes into them.
		loadInfo();
		// 设置并配置等候窗
		progressDialog = new ProgressDialog(activity.getParent().getParent());
		messageHelper.setupProgressDialog(progressDialog, "", "查询电费中...");
		// 绑定按键事件
		queryButton.setOnClickListener(queryClickListener);

	}

	/** 保存信息 */
	public void saveInfo() {
		// These locals shadow the fields, so saving leaves the page's copies unchanged.
		String dormitoryName = (String) nameButton.getText();
		String dormitoryNumber = numberInput.getText().toString();
		String dormitoryRoom = roomButton.getText().toString();
		SharedPreferences user = activity.getSharedPreferences(prefsName, 0);
		SharedPreferences.Editor editor = user.edit();
		editor.putString("dormitory_name", dormitoryName);
		editor.putString("dormitory_number", dormitoryNumber);
		editor.putString("dormitory_room", dormitoryRoom);
		// commit writes synchronously; the placeholder texts are saved too when nothing was
		// picked.
		editor.commit();
	}

	/** 读取数据 */
	public void loadInfo() {
		SharedPreferences user = activity.getSharedPreferences(prefsName, 0);
		this.dormitoryName = user.getString("dormitory_name", "");
		this.dormitoryNumber = user.getString("dormitory_number", "");
		this.dormitoryRoom = user.getString("dormitory_room", "");
		// Buttons are restored only when a dormitory name was saved; the number input is always
		// set, empty by default.
		if (!"".equals(this.dormitoryName.trim())) {
			nameButton.setText(this.dormitoryName);
			roomButton.setText(this.dormitoryRoom);
		}
		numberInput.setText(this.dormitoryNumber);
	}

	/** 响应查询按钮的事件 */
	public View.OnClickListener queryClickListener = new QueryClickListener(this);
}
