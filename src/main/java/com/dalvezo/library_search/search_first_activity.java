/*
 * Builds the book search screen. onCreate binds the search box, button and result list from the
 * layout. It attaches a footer row with a spinner and loading text below the list. It then gives
 * button clicks, item taps and scrolls to three listener objects, each built with a reference to
 * this activity. The package-private fields hold search state that those listeners can reach; only
 * page gets a start value here.
 */
package com.dalvezo.library_search;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.util.List;
import java.util.Map;

public class search_first_activity extends Activity {

	// 常规变量定义
	int totalCount; // 搜索获得的记录总数
	/**
	 * Pages are counted from 1, not 0.
	 */
	int page = 1; // 初始页码
	int firstVisiblePosition; // 加载下一页后列表回到的位置
	int extraPageCount; // 第一页之外的页数
	Toast toast;
	Boolean loaded; // 表示是否已加载全部记录的标志变量
	List<Map<String, String>> books; // 书目信息的列表
	ProgressDialog progressDialog; // 查询时进度条
	// 处理操作变量定义
	BookSearchClient bookQuery; // 加载书目信息的调用实体
	/**
	 * One LayoutParams object is reused for several addView calls in createLoadingFooter.
	 */
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams matchParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT);
	AppUtils helper = new AppUtils();// 使用public_class里定义的帮助类
	// 控件变量定义
	private Button searchButton; // 搜索按钮
	EditText searchEdit; // 搜索栏
	ListView resultList; // 结果列表
	TextView loadingText; // 加载描述文本
	ProgressBar progressBar; // 加载过程进度条

	/**
	 * These listeners are built during construction, before onCreate runs. The view fields are
	 * still null at that point, because findViewById runs only in onCreate.
	 */
	public View.OnClickListener searchClickListener = new SearchButtonListener(this);
	private AbsListView.OnScrollListener scrollListener = new SearchScrollListener(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(
			this);

	// 创建正在加载的提示文本控件
	public LinearLayout createLoadingFooter() {

		// The spinner and the text sit in a horizontal row. That row is nested in an outer layout
		// with centered gravity, so it is centered across the list width. progressBar and
		// loadingText are kept in fields, so each call rebinds them to the newest footer.
		LinearLayout loadingLayout = new LinearLayout(this);
		loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
		// 将progressBar加到linearLayout中。
		progressBar = new ProgressBar(this);
		// 15 px of right padding separates the spinner from the text.
		progressBar.setPadding(0, 0, 15, 0);
		loadingLayout.addView(progressBar, wrapParams);

		loadingText = new TextView(this);
		loadingText.setTextSize(15);
		loadingText.setText("加载中...");
		loadingText.setTextColor(Color.WHITE);
		loadingText.setGravity(Gravity.CENTER_VERTICAL);
		loadingLayout.addView(loadingText, matchParams);
		loadingLayout.setGravity(Gravity.CENTER);

		LinearLayout layout = new LinearLayout(this);

		layout.addView(loadingLayout, wrapParams);
		layout.setGravity(Gravity.CENTER);

		return layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.library_search);

		// view 控件的绑定
		searchButton = (Button) findViewById(R.id.search_button);
		searchEdit = (EditText) findViewById(R.id.search_edittext);
		resultList = (ListView) findViewById(R.id.search_list);
		// getParent() is the hosting activity when this one is embedded, such as inside a tab; for
		// a standalone activity it returns null.
		progressDialog = new ProgressDialog(this.getParent());
		helper.setupProgressDialog(progressDialog, "", "查询图书中...");
		searchButton.setOnClickListener(searchClickListener);// 为searchButton绑定点击事件
		// The footer is added here, before any adapter is set, so it sits below whatever results
		// are bound later.
		resultList.addFooterView(createLoadingFooter()); // 为结果view表添加底部
		resultList.setOnItemClickListener(itemClickListener);
		resultList.setOnScrollListener(scrollListener);

	}
}
