/*
 * Loads a captcha image from the SOAP web service in the background and shows it, scaled, in the
 * form's image view. The service returns the picture as a Base64 string, stored in the static
 * verifyCode field. The value "1" marks a transport or parse failure and leads to a toast instead
 * of decoding. The progress dialog shown by QueryClickListener is cancelled on every outcome.
 */
package com.dalvezo.student_card;

import com.dalvezo.public_class.AppUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class VerifyPicTask extends AsyncTask {
		final student_card_activity activity;

		VerifyPicTask(student_card_activity activity) {
			this.activity = activity;
		}
		// 传递参数，调用webservices
		protected String fetchVerifyPic(Void... arg0) {

			try {

				org.ksoap2.serialization.SoapObject rpc = new org.ksoap2.serialization.SoapObject("http://tempuri.org/", "GetVerifyPic");
				// type 1 and the device MAC are the only arguments sent.
				rpc.addProperty("type", 1);
				rpc.addProperty("mac_id", student_card_activity.macId);

				org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(rpc);

				org.ksoap2.transport.HttpTransportSE ht = new org.ksoap2.transport.HttpTransportSE("http://" + AppUtils.server("203.0.113.10:8080") + "/app_webservices/getdata.asmx");

				try {
					ht.call("http://tempuri.org/GetVerifyPic", envelope);
					// 获得验证码的base64字符串
					if (envelope.getResponse() != null) {
						// A null response leaves verifyCode unchanged, so the previous value is
						// decoded again.
						student_card_activity.verifyCode = envelope.getResponse().toString();
					}
				} catch (IOException e) {
					e.printStackTrace();
					student_card_activity.verifyCode = "1";

				} catch (XmlPullParserException e) {
					e.printStackTrace();
					student_card_activity.verifyCode = "1";
				}

			} catch (Exception e) {
				student_card_activity.verifyCode = "1";
			}

			return student_card_activity.verifyCode;
		}

		// 显示所得的验证码图片至前台界面
		protected void showVerifyPic(String result) {
			try {
				// Any other string is treated as Base64. Bad data, or a null bitmap from the
				// decoder, throws into the catch below and shows the same toast.
				if (!result.equals("1")) {
					// 将得到的base64编码进行解码操作

					byte[] bytes = Base64.decode(result, Base64.DEFAULT);

					Bitmap bmp_source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

					Bitmap bmp_dest;

					int width = bmp_source.getWidth();
					int height = bmp_source.getHeight();

					// 设置想要的大小
					int newWidth = 100;
					int newHeight = 50;

					// 计算缩放比例
					float scaleWidth = ((float) newWidth) / width;
					float scaleHeight = ((float) newHeight) / height;

					Matrix matrix = new Matrix();
					matrix.postScale(scaleWidth, scaleHeight);
					// With filtering on, createBitmap applies the matrix to the whole source to
					// produce the resized copy.
					bmp_dest = Bitmap.createBitmap(bmp_source, 0, 0, width, height, matrix, true);

					activity.securityCodePic.setImageBitmap(bmp_dest);
				} else {
					activity.helper.showLongToast(activity.activity, activity.toast, "获取验证码失败！");
				}
				activity.progressDialog.cancel();
			} catch (Exception e) {
				activity.progressDialog.cancel();
				e.printStackTrace();
				activity.helper.showLongToast(activity.activity, activity.toast, "获取验证码失败！");
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPostExecute(Object result) {
			showVerifyPic((String) result);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// The cast holds because QueryClickListener executes with a Void[].
			return fetchVerifyPic((Void[]) params);
		}
	}
