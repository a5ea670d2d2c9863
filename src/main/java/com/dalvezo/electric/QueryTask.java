/*
 * Sends the selected area, dormitory and room number to a SOAP web service off the UI thread and
 * shows the reply on the page. doInBackground delegates to query, whose string result reaches
 * showResult through onPostExecute; a null result stands for any failure.
 */
package com.dalvezo.electric;

import com.dalvezo.public_class.AppUtils;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

class QueryTask extends AsyncTask {
	final ElectricChargePage page;
	QueryTask(ElectricChargePage page) {
		this.page = page;
	}

	protected String query(Void... params) {
		
		// Refreshes the page's copies from the current controls so they match what is sent.
		page.dormitoryName = (String) page.nameButton.getText();
		page.dormitoryNumber = page.numberInput.getText().toString().trim();
		page.dormitoryRoom = page.roomButton.getText().toString();
		SoapObject request = new SoapObject(
				"http://tempuri.org/", "ElectricChargeQuery");
		request.addProperty("dormitory_room", page.dormitoryRoom);
		request.addProperty("dormitory_name", page.dormitoryName);
		request.addProperty("dormitory_number", page.dormitoryNumber);
		
		// 110 is the ksoap2 value for SOAP 1.1; dotNet makes properties serialize the way an
		// ASP.NET service expects.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				"http://" + AppUtils.server("203.0.113.35:8080") + "/zshd_webservices/getdata.asmx");
		ElectricChargePage.queryResult = null;
		try {
			androidHttpTransport.call("http://tempuri.org/ElectricChargeQuery",
					envelope);
			if (envelope.getResponse() != null) {
				ElectricChargePage.queryResult = envelope.getResponse().toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// On an I/O or parse error, or a null reply, this is null.
		return ElectricChargePage.queryResult;
	}

	protected void showResult(String result) {
		try {
			// The service's known "no data for this dormitory" reply is checked before null and
			// shown as a toast rather than as a result.
			if("服务中心不存在当前宿舍数据".equals(result)) {
				page.messageHelper.showLongToast(page.activity, page.toast, "服务器暂不支持查询..！");
			}
			else if (result == null) {
				page.messageHelper.showLongToast(page.activity, page.toast, "查找失败，请重新尝试！");
			}
			else {
				// The result text starts with the dormitory name and room number, then a blank
				// line and the reply.
				String information=page.nameButton.getText()+page.numberInput.getText().toString();
				page.resultText.setText(information+"\n\n"+result);
				Log.v("but", "用电：" + result);
			}
			// Every path, including an exception, closes the progress dialog that
			// QueryClickListener opened.
			page.progressDialog.cancel();
		} catch (Exception e) {
			page.progressDialog.cancel();
			page.messageHelper.showLongToast(page.activity, page.toast, "查找失败，请重新尝试！");
		}
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return query((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}
}
