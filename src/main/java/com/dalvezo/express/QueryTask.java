/*
 * Runs an express query in the background and shows the result. doInBackground calls
 * ExpressQueryClient with the selected company and the typed number. onPostExecute turns the
 * returned entries into rows for resultList. Every path of showResult cancels the progress dialog
 * shown by SearchClickListener.
 */
package com.dalvezo.express;

import android.os.AsyncTask;
import android.widget.SimpleAdapter;

import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class QueryTask extends AsyncTask<Void, Void, List>{
	
	final express_activity expressActivity;
	QueryTask(express_activity expressActivity) {
		this.expressActivity = expressActivity;
	}


	// 获得查询结果
	protected List queryInBackground(Void... params) {
		ExpressQueryClient client = new ExpressQueryClient();
		// 调用查询方法，查询快递
		return client
				.queryExpress(
						client.companyCode(expressActivity.selectedCompany),
						expressActivity.numberInput.getText().toString());
	}

	// 将查询结果显示在界面上
	protected void showResult(List list) {

		// A null list from a failed query makes the iterator call throw, and the catch below turns
		// that into the failure toast.
		try {
			expressActivity.expressList = new ArrayList();
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				Map map = new HashMap();
				ExpressEntry entry = (ExpressEntry) iterator.next();
				// Each entry's value fills the date column and its key fills the content column,
				// matching the from and to arrays of the adapter below.
				map.put("express_date", entry.getValue());
				map.put("express_content", entry.getKey());
				expressActivity.expressList.add(map);
			}
			// An empty result still gets an adapter, so the old rows are cleared as well as the
			// toast being shown.
			if (expressActivity.expressList == null
					|| expressActivity.expressList.size() == 0) {
				expressActivity.prefsHelper.showLongToast(expressActivity.activity,
						expressActivity.toast, "查询失败，请尝试重新输入！");
			}
			SimpleAdapter adapter = new SimpleAdapter(expressActivity.activity,
					expressActivity.expressList,
					R.layout.check_express_check_view,
					new String[]{"express_date",
					"express_content"}, new int[]{
							R.id.express_data_input, R.id.express_state_input });
			expressActivity.resultList.setAdapter(adapter);
			expressActivity.progressDialog.cancel();
		} catch (Exception e) { // 统一异常处理
			expressActivity.progressDialog.cancel();
			expressActivity.prefsHelper.showLongToast(expressActivity.activity,
					expressActivity.toast, "查询失败，请尝试重新输入！");
		}

		super.onPostExecute(list);
	}

	@Override
	protected List doInBackground(Void... params) {
		return queryInBackground(params);
	}

	@Override
	protected void onPostExecute(List list) {
		showResult(list);
	}

}
