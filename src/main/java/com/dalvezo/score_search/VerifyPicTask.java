/*
 * Fetches a verify-code image in the background and shows it on the login screen. doInBackground
 * makes one GetVerifyPic SOAP call with type 0 and the activity's mac_id, then returns the reply
 * text. onPostExecute runs on the UI thread: it Base64-decodes that text into a bitmap, scales it
 * to 100 by 50 pixels and shows it, or on failure shows a retry image and a short toast. Either
 * way it cancels the wait dialog that the click listener opened.
 */
package com.dalvezo.score_search;

import com.dalvezo.public_class.AppUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.dalvezo.zshd.R;

import java.io.IOException;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

class VerifyPicTask extends AsyncTask<Void, Void, String> {

	final Score_login_activity activity;

	VerifyPicTask(Score_login_activity activity) {
		this.activity = activity;
	}

	protected String fetchVerifyPic(Void... params) {
		final String NAMESPACE = "http://tempuri.org/";
		// Stays null when any exception is thrown, and the UI step treats that as a failed fetch.
		String result = null;
		try {
			org.ksoap2.serialization.SoapObject rpc = new org.ksoap2.serialization.SoapObject(NAMESPACE, "GetVerifyPic");
			rpc.addProperty("type", 0);
			rpc.addProperty("mac_id", activity.macId);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			org.ksoap2.transport.HttpTransportSE ht = new org.ksoap2.transport.HttpTransportSE("http://" + AppUtils.server("203.0.113.35:8080") + "/webservices/getdata.asmx");
			ht.call(NAMESPACE + "GetVerifyPic", envelope);
			result = envelope.getResponse().toString();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void showVerifyPic(String result) {
		Bitmap bitMap = null;
		try {
			// A null or malformed reply throws here and is caught, which leaves bitMap null and
			// sends control to the fallback branch.
			byte[] bitmapArray = Base64.decode(result, Base64.DEFAULT);
			bitMap = BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bitMap != null) {
			int width = bitMap.getWidth();
			int height = bitMap.getHeight();
			int newWidth = 100;
			int newHeight = 50;
			// The two factors fit any size to 100x50 without keeping the aspect ratio; for
			// example, a 200x80 image gets 0.5 and 0.625.
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = (float) newHeight / height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			bitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix,
					true);
			activity.verifyImage.setImageBitmap(bitMap);

		} else {
			activity.verifyImage.setImageResource(R.drawable.verify_reget);
			Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
		activity.waitDialog.cancel();
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchVerifyPic(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showVerifyPic(result);
	}
}
