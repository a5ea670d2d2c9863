package com.dalvezo.order_water;

import com.dalvezo.public_class.AppUtils;

import org.b.a.h;
import org.b.a.j;
import org.b.b.a_2;

/**
 * 订水服务（与电费查询同一Web服务）：先取订单会话与送水日期，再提交订单；服务拒绝时抛出异常
 */
class OrderWaterService {

	private String call(h request, String soapAction) throws Exception {
		j envelope = new j(110);
		envelope.p = true;
		envelope.a(request);
		new a_2("http://" + AppUtils.server("203.0.113.35:8080") + "/zshd_webservices/getdata.asmx")
				.a(soapAction, envelope);
		return envelope.a().toString();
	}

	/**
	 * [0] 会话号，[1] 送水日期
	 */
	String[] getOrderSession() throws Exception {
		String result = call(new h("http://tempuri.org/", "GetOrderWaterSession"), "http://tempuri.org/GetOrderWaterSession");
		int split = result.indexOf('|');
		if (split < 0) {
			throw new Exception(result);
		}
		return new String[] { result.substring(0, split), result.substring(split + 1) };
	}

	void submitOrder(String sessionId, String orderInfo, String dormitoryName, String studentName,
			String studentNumber, String phoneNumber, String dormitoryNumber, String waterQuantity) throws Exception {
		h request = new h("http://tempuri.org/", "OrderWater");
		request.b("session_id", sessionId);
		request.b("order_info", orderInfo);
		request.b("dormitory_name", dormitoryName);
		request.b("student_name", studentName);
		request.b("student_number", studentNumber);
		request.b("phone_number", phoneNumber);
		request.b("dormitory_number", dormitoryNumber);
		request.b("water_quantity", waterQuantity);
		String result = call(request, "http://tempuri.org/OrderWater");
		if (!"OK".equals(result)) {
			throw new Exception(result);
		}
	}
}
