/*
 * Fetches a verification code picture for the login screen. doInBackground calls the GetVerifyPic
 * SOAP method with the device MAC id and returns the reply as a string. onPostExecute decodes that
 * string on the UI thread and shows it in the activity's verifyImage. Whatever the outcome, the
 * final step closes the verify dialog opened by VerifyImageClickListener.
 */
package com.dalvezo.education_login;

import com.dalvezo.public_class.AppUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.dalvezo.zshd.R;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

class VerifyPicTask extends AsyncTask<Void, Void, String> {
	
	final edcation_login_activity loginActivity;
	VerifyPicTask(edcation_login_activity loginActivity) {
		this.loginActivity = loginActivity;
	}

	/**
	 * 连接webService端
	 */

	protected String fetchVerifyPic(Void... params) {
		// Stays null on any failure, since every exception is caught and only printed;
		// showVerifyPic treats null as a failed fetch.
		String pic = null;
		try {
			// 命名空间
			String nameSpace = "http://tempuri.org/";
			// 调用的方法名称
			String methodName = "GetVerifyPic";
			// EndPoint
			String endPoint = "http://" + AppUtils.server("203.0.113.35:8080") + "/zshd_webservices/getdata.asmx";
			// SOAP Action
			String soapAction = "http://tempuri.org/GetVerifyPic";
			// 指定WebService的命名空间和调用的方法名
			SoapObject rpc = new SoapObject(nameSpace, methodName);
			rpc.addProperty("type", 0);
			rpc.addProperty("mac_id", loginActivity.macId);
			// 生成调用WebService方法的SOAP请求信息,并指定SOAP的版本
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					110);
			envelope.dotNet = true;
			// 设置需调用WebService接口需要传入的参数
			envelope.setOutputSoapObject(rpc);

			// 创建HttpTransportSE对象
			HttpTransportSE httpTransport = new HttpTransportSE(
					endPoint);
			// 调用WebService
			httpTransport.call(soapAction, envelope);
			// 获取返回的数据
			pic = envelope.getResponse().toString();

		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pic;

	}

	/*
	 * 显示获取的验证码
	 */
	protected void showVerifyPic(String pic) {

		// A null reply makes Base64.decode throw, and bytes that are not an image make
		// decodeByteArray return null. Both leave verifyBmp null and lead to the fallback drawable
		// below.
		Bitmap verifyBmp = null;
		try {
			// 对获取的验证码进行base64解码并进行格式转换
			byte[] bytes = Base64.decode(pic, Base64.DEFAULT);
			verifyBmp = BitmapFactory.decodeByteArray(bytes, 0,
					bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (verifyBmp != null) {

			// 修改验证码图片尺寸
			int width = verifyBmp.getWidth();
			int height = verifyBmp.getHeight();
			// Scales to a fixed 100 by 50 pixels whatever the source size. For example, a 60 by 20
			// image gets factors 100/60 ≈ 1.67 and 50/20 = 2.5.
			float scaleWidth = ((float) 100) / width;
			float scaleHeight = 50 / ((float) height);
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap newBmp = Bitmap.createBitmap(verifyBmp, 0, 0, width, height, matrix,
					true);

			// 为ImageButton加载Bitmap
			loginActivity.verifyImage.setImageBitmap(newBmp);
		} else {
			loginActivity.verifyImage
					.setImageResource(R.drawable.verify_reget);
			Toast.makeText(loginActivity, "获取失败", Toast.LENGTH_SHORT).show();
		}

		super.onPostExecute(pic);
		// Runs after both branches, so the dialog closes on success and on failure alike.
		loginActivity.verifyDialog.cancel();// 关闭对话框
	}


	@Override
	protected String doInBackground(Void... params) {
		return fetchVerifyPic(params);
		
	}


	@Override
	protected void onPostExecute(String pic) {
		showVerifyPic(pic);
	}

}
