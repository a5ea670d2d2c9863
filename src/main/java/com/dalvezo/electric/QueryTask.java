package com.dalvezo.electric;

import com.dalvezo.public_class.AppUtils;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.b.a.h;
import org.b.a.j;
import org.b.b.a_2;
import org.xmlpull.v1.XmlPullParserException;

class QueryTask extends AsyncTask {
	final ElectricChargePage page;
	QueryTask(ElectricChargePage page) {
		this.page = page;
	}

	protected String query(Void... params) {
		
		// Refreshes page fields from the widgets; these are the values sent.
		page.dormitoryName = (String) page.nameButton.getText();
		page.dormitoryNumber = page.numberInput.getText().toString().trim();
		page.dormitoryRoom = page.roomButton.getText().toString();
		h request = new h(
				"http://tempuri.org/", "ElectricChargeQuery");
		request.b("dormitory_room", page.dormitoryRoom);
		request.b("dormitory_name", page.dormitoryName);
		request.b("dormitory_number", page.dormitoryNumber);
		
		j envelope = new j(110);
		envelope.p = true;
		envelope.a(request);
		a_2 androidHttpTransport = new a_2(
				"http://" + AppUtils.server("203.0.113.35:8080") + "/zshd_webservices/getdata.asmx");
		ElectricChargePage.queryResult = null;
		try {
			androidHttpTransport.a("http://tempuri.org/ElectricChargeQuery",
					envelope);
			if (envelope.a() != null) {
				ElectricChargePage.queryResult = envelope.a().toString();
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
			// The server's no-data reply shows only a toast; the result text is left unchanged.
			if("服务中心不存在当前宿舍数据".equals(result)) {
				page.messageHelper.showLongToast(page.activity, page.toast, "服务器暂不支持查询..！");
			}
			else if (result == null) {
				page.messageHelper.showLongToast(page.activity, page.toast, "查找失败，请重新尝试！");
			}
			else {
				String information=page.nameButton.getText()+page.numberInput.getText().toString();
				page.resultText.setText(information+"\n\n"+result);
				Log.v("but", "用电：" + result);
			}
			page.progressDialog.cancel();
		} catch (Exception e) {
			page.progressDialog.cancel();
			page.messageHelper.showLongToast(page.activity, page.toast, "查找失败，请重新尝试！");
		}
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because QueryClickListener passes a Void[] as the whole varargs array.
		return query((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}
}
