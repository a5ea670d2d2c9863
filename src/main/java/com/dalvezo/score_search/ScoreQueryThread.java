package com.dalvezo.score_search;

import com.dalvezo.public_class.AppUtils;
import java.io.IOException;

import org.b.a.j;
import org.xmlpull.v1.XmlPullParserException;

import com.dalvezo.public_class.WeekConstants;

class ScoreQueryThread extends Thread {

	final LoginClickListener holder;

	ScoreQueryThread(LoginClickListener holder) {
		super();
		this.holder = holder;
	}

	public void run() {
		final String NAMESPACE = "http://tempuri.org/";

		org.b.a.h rpc = new org.b.a.h(NAMESPACE, "GetAllScore");
		
		String getUserId = holder.activity.studentNumberInput.getText().toString().trim();
		String getPassword = holder.activity.passwordInput.getText().toString().trim();
		String getVerifyCode = holder.activity.verifyInput.getText().toString().trim();

		rpc.b("userId", getUserId);
		rpc.b("password", getPassword);
		rpc.b("rand", getVerifyCode);
		rpc.b("mac_id", holder.activity.sessionId);
		
		j envelope = new j(110);
		envelope.p = true;
		envelope.a(rpc);
		org.b.b.a_2 ht = new org.b.b.a_2("http://" + AppUtils.server("203.0.113.35:8080") + "/webservices/getdata.asmx");
		try {
			ht.a(NAMESPACE + "GetAllScore", envelope);
			String result = envelope.a().toString();

			if (result.equals("ERROR11")) {
				holder.activity.loginHandler.sendEmptyMessage(1);
				return;
			}

			if (result.equals("ERROR12")) {
				holder.activity.loginHandler.sendEmptyMessage(3);
				return;
			}

			if (result.equals("ERROR13")) {
				holder.activity.loginHandler.sendEmptyMessage(2);
				return;
			}

			if (result.equals("")) {
				holder.activity.loginHandler.sendEmptyMessage(4);
				return;
			}

			WeekConstants.currentWeekText = result;

			rpc = new org.b.a.h(NAMESPACE, "GetThisTermScore");
			
			rpc.b("mac_id", holder.activity.sessionId);

			envelope.p = true;
			envelope.a(rpc);
			ht.a(NAMESPACE + "GetThisTermScore", envelope);

			result = envelope.a().toString();

			if (result.equals("")) {
				holder.activity.loginHandler.sendEmptyMessage(4);
				return;
			} else if (result.equals("ERROR31")) {
				holder.activity.loginHandler.sendEmptyMessage(6);
				return;
			} else {
				WeekConstants.weekDescription = result;
			}

			rpc = new org.b.a.h(NAMESPACE, "GetUserName_GetScore");
			
			rpc.b("mac_id", holder.activity.sessionId);

			envelope.p = true;
			envelope.a(rpc);
			ht.a(NAMESPACE + "GetUserName_GetScore", envelope);
			result = envelope.a().toString();

			if (result.equals("")) {
				holder.activity.loginHandler.sendEmptyMessage(6);
				return;
			} else {
				holder.activity.studentName = result;
			}
		} catch (IOException e) {
			holder.activity.loginHandler.sendEmptyMessage(4);
			e.printStackTrace();
			return;
		} catch (XmlPullParserException e) {
			holder.activity.loginHandler.sendEmptyMessage(4);
			e.printStackTrace();
			return;
		}
		holder.activity.rememberUser();
		holder.activity.loginHandler.sendEmptyMessage(5);
	}
}
