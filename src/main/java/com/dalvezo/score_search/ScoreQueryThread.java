/*
 * Runs the score login on a background thread as three SOAP calls to one web service, in a fixed
 * order: GetAllScore with the typed student number, password, verify code and mac_id, then
 * GetThisTermScore and GetUserName_GetScore with only mac_id. Any step stops the chain on an empty
 * or error reply by sending a numbered message to the activity's loginHandler. Replies are stored
 * in the static WeekConstants fields and in the activity's studentName. Message 5 is sent only
 * after all three calls succeed and rememberUser has run.
 */
package com.dalvezo.score_search;

import com.dalvezo.public_class.AppUtils;
import java.io.IOException;

import org.ksoap2.serialization.SoapSerializationEnvelope;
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

		org.ksoap2.serialization.SoapObject rpc = new org.ksoap2.serialization.SoapObject(NAMESPACE, "GetAllScore");
		
		// Input is trimmed, so leading and trailing spaces are never sent.
		String userId = holder.activity.studentNumberInput.getText().toString().trim();
		String password = holder.activity.passwordInput.getText().toString().trim();
		String verifyCode = holder.activity.verifyInput.getText().toString().trim();

		rpc.addProperty("userId", userId);
		rpc.addProperty("password", password);
		rpc.addProperty("rand", verifyCode);
		rpc.addProperty("mac_id", holder.activity.macId);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		org.ksoap2.transport.HttpTransportSE ht = new org.ksoap2.transport.HttpTransportSE("http://" + AppUtils.server("203.0.113.35:8080") + "/webservices/getdata.asmx");
		try {
			ht.call(NAMESPACE + "GetAllScore", envelope);
			String result = envelope.getResponse().toString();

			// Error replies map to handler codes as follows: ERROR11 to 1, ERROR12 to 3, ERROR13
			// to 2, and an empty reply to 4.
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

			WeekConstants.allScoresHtml = result;

			// The same envelope and transport are reused; only the outgoing object changes.
			rpc = new org.ksoap2.serialization.SoapObject(NAMESPACE, "GetThisTermScore");
			
			rpc.addProperty("mac_id", holder.activity.macId);

			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			ht.call(NAMESPACE + "GetThisTermScore", envelope);

			result = envelope.getResponse().toString();

			if (result.equals("")) {
				holder.activity.loginHandler.sendEmptyMessage(4);
				return;
			} else if (result.equals("ERROR31")) {
				holder.activity.loginHandler.sendEmptyMessage(6);
				return;
			} else {
				WeekConstants.termScoresHtml = result;
			}

			rpc = new org.ksoap2.serialization.SoapObject(NAMESPACE, "GetUserName_GetScore");
			
			rpc.addProperty("mac_id", holder.activity.macId);

			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			ht.call(NAMESPACE + "GetUserName_GetScore", envelope);
			result = envelope.getResponse().toString();

			if (result.equals("")) {
				holder.activity.loginHandler.sendEmptyMessage(6);
				return;
			} else {
				holder.activity.studentName = result;
			}
		} catch (IOException e) {
			// A network or XML parsing failure in any of the three calls sends 4, the same code as
			// an empty reply.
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
