/*
 * Fetches one page of card consumption records from a SOAP web service in the background. Back on
 * the UI thread, it appends the parsed rows to the sub activity's shared list and rebinds the
 * ListView. The raw reply travels through the static recordsResult field, where the literal "1"
 * marks a transport or parse failure. Paging state lives on the activity, and RecordScrollListener
 * starts one new task per page.
 */
package com.dalvezo.student_card;

import com.dalvezo.public_class.AppUtils;
import android.os.AsyncTask;
import android.widget.SimpleAdapter;

import com.dalvezo.zshd.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

class ConsumptionRecordTask extends AsyncTask {
		final student_card_sub_activity activity;

		ConsumptionRecordTask(student_card_sub_activity activity) {
			this.activity = activity;
		}
		/**
		 * params[0] is the page number and params[1] the security code, both as strings.
		 * Credentials, date range and MAC come from activity fields set in onCreate.
		 */
		protected String fetchRecords(String... params) {

			try {

				org.ksoap2.serialization.SoapObject rpc = new org.ksoap2.serialization.SoapObject("http://tempuri.org/", "Consumption_record_get_data");
				rpc.addProperty("page", params[0]);
				rpc.addProperty("user_num", activity.userNum);
				rpc.addProperty("user_pass", activity.userPass);
				rpc.addProperty("security_code", params[1]);
				rpc.addProperty("start_date", activity.startDate);
				rpc.addProperty("end_date", activity.endDate);
				rpc.addProperty("mac_id", activity.macId);

				org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);

				// dotNet makes ksoap2 encode the call the way an ASMX service expects.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(rpc);

				org.ksoap2.transport.HttpTransportSE ht = new org.ksoap2.transport.HttpTransportSE("http://" + AppUtils.server("203.0.113.10:8080") + "/app_webservices/getdata.asmx");

				try {
					ht.call("http://tempuri.org/Consumption_record_get_data", envelope);
					if (envelope.getResponse() != null) {
						// A null response leaves recordsResult unchanged, so the value from the
						// previous call is returned.
						student_card_sub_activity.recordsResult = envelope.getResponse().toString();
					}
				} catch (IOException e) {
					student_card_sub_activity.recordsResult = "1";
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					student_card_sub_activity.recordsResult = "1";
					e.printStackTrace();
				}

			} catch (Exception e) {
				student_card_sub_activity.recordsResult = "1";
			}

			return student_card_sub_activity.recordsResult;
		}

		// 显示饭卡消费信息
		protected void showRecords(String result) {
			try {

				SimpleAdapter adapter = null;
				/*********************
				 * 数据处理后填充ListView *
				 ********************/
				List parsed = activity.parseRecords(result);
				// An empty page closes the sub activity and shows a toast saying there is no data.
				if (parsed.size() != 0) {
					Iterator it = parsed.iterator();
					while (it.hasNext()) {
						Map item = new HashMap();
						StudentCardRecord record = (StudentCardRecord) it.next();
						item.put("student_card_use_time", record.getUseTime());
						item.put("student_card_use_money", record.getUseMoney() + "元");
						item.put("student_card_remaining_sum", record.getRemainingSum() + "元");
						item.put("student_card_use_place", record.getUsePlace());
						// Rows accumulate in activity.records across pages, so each rebuilt
						// adapter shows every page loaded so far.
						activity.records.add(item);

					}
					// Map keys line up by position with the target view ids: use time, amount and
					// balance (both suffixed with the yuan sign), then place.
					adapter = new SimpleAdapter(activity.getApplicationContext(), activity.records, R.layout.student_card_list_view,
							new String[] { "student_card_use_time", "student_card_use_money", "student_card_remaining_sum", "student_card_use_place" },
							new int[] { R.id.student_card_use_time_input, R.id.student_card_use_money_input, R.id.student_card_remaining_sum_input,
									R.id.student_card_use_place_input });
					activity.recordList.setAdapter(adapter);

				} else {
					
					activity.finish();
					activity.helper.showLongToast(activity.getApplicationContext(),  activity.toast, "数据为空，可重新尝试");
				}
				// Cancelled on both paths, so the dialog shown before execute always closes.
				activity.progressDialog.cancel();
			} catch (Exception e) {
				// Parse failures land here too. A "1" reply has no "string" marker, so
				// substring(-1, -1) throws and the failure toast appears.
				activity.progressDialog.cancel();
				e.printStackTrace();
				activity.helper.showLongToast(activity.getApplicationContext(), activity.toast, "获取数据失败,可重新查询！");
			}
			super.onPostExecute(result);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// The raw AsyncTask receives an Object[]; the cast holds because callers execute with
			// a String[].
			return fetchRecords((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showRecords((String) result);
		}
	}
