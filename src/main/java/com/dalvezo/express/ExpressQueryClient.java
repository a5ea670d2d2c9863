/*
 * Queries a parcel tracking service over HTTP. companyCode turns a list position into the
 * service's company code. queryExpress then sends a GET with that code and the tracking number and
 * reads the body, which may be gzip-compressed, as UTF-8. It returns what ExpressParser.parse
 * makes of the text, or null on an I/O error.
 */
package com.dalvezo.express;

import com.dalvezo.public_class.AppUtils;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ExpressQueryClient {// 快递单号查询客户端

	// 圆通
	String yuantongUrl = "http://www.kuaidi100.com/query?type=yuantong&postid=6274373481";
	// 顺丰
	String shunfengUrl = "http://www.kuaidi100.com/query?type=shunfeng&postid=102635713122";
	// 汇通
	String huitongUrl = "http://www.kuaidi100.com/query?type=huitongkuaidi&postid=280026933645";
	// 韵达
	String yundaUrl = "http://www.kuaidi100.com/query?type=yunda&postid=1200639212893";

	// 中通
	String zhongtongUrl = "http://www.kuaidi100.com/query?type=zhongtong&postid=728058333739";

	// ems
	String emsUrl = "http://www.kuaidi100.com/query?type=ems&postid=EV548180251CS";

	// 如风达
	String rufengdaUrl = "http://www.kuaidi100.com/query?type=rufengda&postid=112112002767960301";

	/**
	 * Positions must follow the order of companyNames, since selectedCompany is a list index. Any
	 * index outside 0 to 8, such as the -1 that indexOf gives for an unknown saved name, yields an
	 * empty code.
	 */
	public String companyCode(int i) {
		String company = "";
		switch (i) {
		case 0:
			company = "yuantong";
			break;
		// 申通
		case 1:
			company = "shentong";
			break;
		case 2:
			company = "shunfeng";
			break;
		case 3:
			company = "huitongkuaidi";
			break;
		case 4:
			company = "yunda";
			break;
		case 5:
			company = "zhongtong";
			break;
		case 6:
			company = "ems";
			break;
		case 7:
			company = "tiantian";
			break;
		case 8:
			company = "rufengda";
			break;
		}
		return company;
	}

	// 查询快递单号
	public List queryExpress(String company, String postid) {
		HttpClient httpclient = new DefaultHttpClient();
		// The tracking number is URL-encoded so spaces or symbols cannot break the query string.
		HttpGet get = new HttpGet("http://" + AppUtils.server("www.kuaidi100.com") + "/query?type="
				+ company + "&postid=" + android.net.Uri.encode(postid));

		get.addHeader("Accept",
				"text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
		get.addHeader("Connection", "keep-alive");
		get.addHeader("Host", "www.kuaidi100.com");
		get.addHeader("Accept-Encoding", "gzip,deflate,sdch");
		get.addHeader("Accept-Language", "zh-CN,zh;q=0.8");
		get.addHeader("User-Agent", "USER_AGENT");

		try {

			HttpResponse response = httpclient.execute(get);
			HttpEntity entity = response.getEntity();

			InputStream is = entity.getContent();
			Header h = entity.getContentEncoding();

			// The request advertises gzip, so a gzip-encoded body is unwrapped here before
			// decoding; any other body is read raw.
			if (h != null && h.getValue().contains("gzip")) {// 在此处进行解压
				is = new GZIPInputStream(is);
			}

			InputStreamReader isr = new InputStreamReader(is, "utf-8");// 编码问题
			char[] c = new char[500];
			StringBuffer sb = new StringBuffer();
			int num = -1;
			// read returns -1 at the end of the stream, which ends the loop, and each pass appends
			// only the num characters actually read.
			while ((num = isr.read(c)) > 0) {
				sb.append(c, 0, num);
			}
			String result = sb.toString();

			is.close();

			isr.close();
			return new ExpressParser().parse(result);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on success and failure alike, releasing the connections of the client made for
			// this one query.
			httpclient.getConnectionManager().shutdown();
		}
	}

}
