/*
 * Posts the student number and password to the library login form and records two results: whether
 * login succeeded, and the client's cookies flattened into one Cookie header string. Subclasses
 * such as LibrarySession reuse the same client, site and cookie for later pages. Until login is
 * called, isLoginSuccess gives false and getCookie the empty string.
 */
package com.dalvezo.library_login;

import com.dalvezo.public_class.AppUtils;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录图书馆网站：成功时网站以302转到读者信息页，会话Cookie留作之后的请求使用
 */
public class LibraryLoginClient {
	protected final String site = "http://" + AppUtils.server("203.0.113.1:81");
	protected final DefaultHttpClient client = new DefaultHttpClient();
	protected String studentNumber;
	protected String password;
	protected String cookie = "";
	protected boolean loginSuccess = false;

	public LibraryLoginClient(String studentNumber, String password) {
		this.studentNumber = studentNumber;
		this.password = password;
	}

	public void login() {
		try {
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			form.add(new BasicNameValuePair("ctl00$cpRight$txtUserName", studentNumber));
			form.add(new BasicNameValuePair("ctl00$cpRight$txtPassword", password));
			HttpPost post = new HttpPost(site + "/login.aspx");
			post.setEntity(new UrlEncodedFormEntity(form, "GBK"));
			HttpResponse response = client.execute(post);
			EntityUtils.consume(response.getEntity());
			// DefaultHttpClient does not follow a redirect after a POST, so the 302 itself arrives
			// here; any other status counts as failure.
			loginSuccess = response.getStatusLine().getStatusCode() == 302;
			// Rebuilt from scratch on each call and collected whatever the status: cookies A=1 and
			// B=2 give "A=1;B=2;".
			cookie = "";
			for (Cookie c : client.getCookieStore().getCookies()) {
				cookie += c.getName() + "=" + c.getValue() + ";";
			}
		} catch (Exception e) {
			// On an exception, cookie keeps whatever value it had when the exception was thrown.
			loginSuccess = false;
		}
	}

	public boolean isLoginSuccess() {
		return loginSuccess;
	}

	public String getCookie() {
		return cookie;
	}
}
