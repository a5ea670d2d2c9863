/*
 * Performs the login call off the UI thread. It reads the number, password and verification code
 * from the activity's inputs and sends them, with the device MAC id, to the GetClassSchedul SOAP
 * method. It reports the outcome by sending codes to the activity's handler. Any reply other than
 * the three known error strings counts as success: it is stored in CourseData.html, then
 * saveAccount runs and code 5 is sent.
 */
package com.dalvezo.education_login;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.course_query.CourseData;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

class LoginThread extends Thread {
	final LoginClickListener loginClickListener;
	
	LoginThread(LoginClickListener loginClickListener) {
		this.loginClickListener = loginClickListener;
	}
	

	/*
	 * 调用webservice检测用户名和密码是否正确
	 */
	@Override
	public void run() {
		// 命名空间
		String nameSpace = "http://tempuri.org/";
		// 调用的方法名称
		String methodName = "GetClassSchedul";
		// EndPoint
		String endPoint = "http://" + AppUtils.server("203.0.113.35:8080") + "/zshd_webservices/getdata.asmx";
		// SOAP Action
		String soapAction = "http://tempuri.org/GetClassSchedul";
		// 指定WebService的命名空间和调用的方法名
		SoapObject rpc = new SoapObject(nameSpace, methodName);
		// Inputs are trimmed before sending, and saveAccount trims the same way, so the stored
		// account matches what the server accepted.
		rpc.addProperty("userId", loginClickListener.loginActivity.numberInput
				.getText().toString().trim());
		rpc.addProperty("password", loginClickListener.loginActivity.passwordInput
				.getText().toString().trim());
		rpc.addProperty("rand", loginClickListener.loginActivity.verifyInput
				.getText().toString().trim());
		rpc.addProperty("mac_id", loginClickListener.loginActivity.macId);
		// 生成调用WebService方法的SOAP请求信息,并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		// The 110 above is ksoap2's SOAP 1.1 version value, and dotNet makes the request use the
		// encoding a .NET asmx service expects.
		envelope.dotNet = true;
		// 设置需调用WebService接口需要传入的参数
		envelope.setOutputSoapObject(rpc);
		// 创建HttpTransportSE对象
		HttpTransportSE httpTransport = new HttpTransportSE(
				endPoint);
		// 调用WebService
		try {
			httpTransport.call(soapAction, envelope);
			String returnFromWebService = envelope.getResponse().toString();
			// The server error strings map to handler codes in a different order: ERROR12 becomes
			// 3 and ERROR13 becomes 2.
			if (returnFromWebService.equals("ERROR11")) { // 验证码错误，发送验证码验证框选中的消息
				loginClickListener.loginActivity.handler.sendEmptyMessage(1);
				return;
			} else if (returnFromWebService.equals("ERROR12")) { // 密码错误，发送密码验证框选中的消息
				loginClickListener.loginActivity.handler.sendEmptyMessage(3);
				return;
			} else if (returnFromWebService.equals("ERROR13")) { // 用户名错误，发送用户名验证框获得焦点的消息
				loginClickListener.loginActivity.handler.sendEmptyMessage(2);
				return;
			} else {

				
				CourseData.html = returnFromWebService;
			}

		} catch (IOException e) {
			// Network and parse failures both become code 4, and returning here skips saveAccount,
			// so nothing is stored for a failed login.
			loginClickListener.loginActivity.handler.sendEmptyMessage(4);
			e.printStackTrace();
			return;
		} catch (XmlPullParserException e) {
			loginClickListener.loginActivity.handler.sendEmptyMessage(4);
			e.printStackTrace();
			return;
		}
		// 若登陆成功，保存用户名和密码，同时保存已登陆过的总数userCount
		loginClickListener.loginActivity.saveAccount();
		loginClickListener.loginActivity.handler.sendEmptyMessage(5);

	}

}
