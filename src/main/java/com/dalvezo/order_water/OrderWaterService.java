/*
 * Calls two operations of a .NET SOAP service through ksoap2. getOrderSession first obtains a
 * session id and a delivery date, and submitOrder then posts the order under that session. Both go
 * through call, which wraps the request in a SOAP 1.1 envelope and returns the reply as text. A
 * reply in the wrong form is thrown as an Exception carrying the service's text.
 */
package com.dalvezo.order_water;

import com.dalvezo.public_class.AppUtils;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 订水服务（与电费查询同一Web服务）：先取订单会话与送水日期，再提交订单；服务拒绝时抛出异常
 */
class OrderWaterService {

	private String call(SoapObject request, String soapAction) throws Exception {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		// dotNet makes ksoap2 encode parameters in the form .NET services read.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		new HttpTransportSE("http://" + AppUtils.server("203.0.113.35:8080") + "/zshd_webservices/getdata.asmx")
				.call(soapAction, envelope);
		return envelope.getResponse().toString();
	}

	/**
	 * [0] 会话号，[1] 送水日期
	 */
	String[] getOrderSession() throws Exception {
		String result = call(new SoapObject("http://tempuri.org/", "GetOrderWaterSession"), "http://tempuri.org/GetOrderWaterSession");
		// Splits at the first '|': "abc|xyz" gives {"abc", "xyz"}; any later '|' stays in the date
		// part.
		int split = result.indexOf('|');
		// Without a '|' the whole reply becomes the exception message.
		if (split < 0) {
			throw new Exception(result);
		}
		return new String[] { result.substring(0, split), result.substring(split + 1) };
	}

	void submitOrder(String sessionId, String orderInfo, String dormitoryName, String studentName,
			String studentNumber, String phoneNumber, String dormitoryNumber, String waterQuantity) throws Exception {
		SoapObject request = new SoapObject("http://tempuri.org/", "OrderWater");
		request.addProperty("session_id", sessionId);
		request.addProperty("order_info", orderInfo);
		request.addProperty("dormitory_name", dormitoryName);
		request.addProperty("student_name", studentName);
		request.addProperty("student_number", studentNumber);
		request.addProperty("phone_number", phoneNumber);
		request.addProperty("dormitory_number", dormitoryNumber);
		request.addProperty("water_quantity", waterQuantity);
		String result = call(request, "http://tempuri.org/OrderWater");
		// Only the exact reply "OK" counts as accepted; anything else, "ok" included, is thrown.
		if (!"OK".equals(result)) {
			throw new Exception(result);
		}
	}
}
