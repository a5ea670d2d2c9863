/*
 * Builds the express query screen inside a given Activity instead of being one. The constructor
 * inflates the layout, finds the views, attaches this package's listener classes, and restores the
 * last company and tracking number from preferences. Those listeners read its package-visible
 * fields directly. SearchClickListener calls saveSelection after each query attempt, so the next
 * construction shows the same choice.
 */
package com.dalvezo.express;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvezo.check.check_acitivity;
import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.util.List;

public class express_activity extends check_acitivity {

	/**
	 * Rows for resultList, rebuilt by QueryTask on every query.
	 */
	List expressList;
	Activity activity;
	private Button checkButton;
	EditText numberInput;
	Button companyButton;
	private ImageView switchPic;
	Toast toast = null;
	/**
	 * An index into companyNames, set by CompanyItemClickListener and restoreSaved and read by
	 * QueryTask.
	 */
	int selectedCompany = 0;
	String[] companyNames;
	ProgressDialog progressDialog;
	private String savedCompany;
	private String savedPostId;

	/**
	 * The same preference file name as the login activity, so express settings and account data
	 * share one file.
	 */
	public String prefsName = "education_login_user_info";

	AppUtils prefsHelper = new AppUtils();

	ListView resultList = null;// 查询结果

	public View.OnClickListener checkClickListener = new SearchClickListener(this);

	public express_activity(Activity activity) {
		this.activity = activity;
		initViews();
	}

	public void initViews() {
		// The grandparent of the hosting activity serves as the context for this inflater and for
		// the progress dialog.
		LayoutInflater factory = LayoutInflater.from(activity.getParent()
				.getParent());
		View view = factory.inflate(R.layout.check_express_check, null);
		activity.setContentView(view);

		companyNames = activity.getResources()
				.getStringArray(R.array.exparess_nanme);

		// 读取保存的，设置背景色
		FrameLayout top = (FrameLayout) activity
				.findViewById(R.id.check_function_top_title_framelayout);
		int bgColor = prefsHelper.getBackgroundColor(activity,
				prefsName);
		top.setBackgroundColor(bgColor);

		switchPic = (ImageView) activity
				.findViewById(R.id.check_function_switch_pic);
		companyButton = (Button) activity
				.findViewById(R.id.express_set_button);
		companyButton.setOnClickListener(new CompanyPickClickListener(this));

		switchPic
				.setOnClickListener(new SwitchFunctionClickListener(this));

		checkButton = (Button) activity
				.findViewById(R.id.express_check_button);
		// 获取单号的编辑框
		numberInput = (EditText) activity
				.findViewById(R.id.express_check_number_input);

		// 查询结果列表
		resultList = (ListView) activity.findViewById(R.id.express_list);
		progressDialog = new ProgressDialog(activity.getParent()
				.getParent());
		prefsHelper.setupProgressDialog(progressDialog, "", "查询快递中...");
		// 恢复保存的选中状态
		restoreSaved();
		// 设置监听器
		checkButton.setOnClickListener(checkClickListener);

	}

	/**
	 * 恢复保存的快递公司和单号
	 */
	public void restoreSaved() {
		SharedPreferences settings = activity.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE); // name为SharedPreferences名称
		// 读取保存的数据，若没有，则将其初始化为""，之后的一个是默认值
		savedCompany = settings.getString("express_name", "");
		savedPostId = settings.getString("express_postid", "");
		if (!"".equals(savedCompany.trim())) {
			companyButton.setText(savedCompany);
			// Recovers the index from the saved name; a name missing from companyNames gives -1.
			selectedCompany = java.util.Arrays.asList(companyNames).indexOf(savedCompany);
		}
		numberInput.setText(savedPostId);
	}

	/**
	 * 保存选中的公司名称和单号
	 */
	public void saveSelection() {
		// The saved name is the button text, which is still the placeholder when no company was
		// chosen; restoreSaved later writes it back to the button as is.
		String companyName = (String) companyButton.getText(); // 获取选择公司的名称
		String postId = this.numberInput.getText().toString(); // 获取单号
		SharedPreferences settings = activity.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE); // name为SharedPreferences名称
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("express_name", companyName);
		editor.putString("express_postid", postId);
		// commit writes synchronously on the calling thread, here the UI thread.
		editor.commit();
	}

}
