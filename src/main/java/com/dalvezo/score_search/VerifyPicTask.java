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

import org.b.a.j;
import org.xmlpull.v1.XmlPullParserException;

class VerifyPicTask extends AsyncTask<Void, Void, String> {

	final Score_login_activity activity;

	VerifyPicTask(Score_login_activity activity) {
		this.activity = activity;
	}

	protected String fetchVerifyPic(Void... params) {
		final String NAMESPACE = "http://tempuri.org/";
		String result = null;
		try {
			org.b.a.h rpc = new org.b.a.h(NAMESPACE, "GetVerifyPic");
			rpc.b("type", 0);
			rpc.b("mac_id", activity.sessionId);
			j envelope = new j(110);
			envelope.p = true;
			envelope.a(rpc);
			org.b.b.a_2 ht = new org.b.b.a_2("http://" + AppUtils.server("203.0.113.35:8080") + "/webservices/getdata.asmx");
			ht.a(NAMESPACE + "GetVerifyPic", envelope);
			result = envelope.a().toString();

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
