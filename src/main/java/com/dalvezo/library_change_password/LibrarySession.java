/*
 * Reuses LibraryLoginClient's site, HTTP client and cookie to post the library's change-password
 * form. The caller either logs in first or supplies a saved cookie through setCookie.
 * changePassword then sends the three fields GBK-encoded with that cookie and returns the raw
 * status for the caller to interpret. Network and encoding errors propagate as exceptions.
 */
package com.dalvezo.library_change_password;

import com.dalvezo.library_login.LibraryLoginClient;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已登录的图书馆会话：修改密码，返回网站的状态码（200 成功，302 未登录）
 */
class LibrarySession extends LibraryLoginClient {

	LibrarySession(String studentNumber, String password) {
		super(studentNumber, password);
	}

	void setCookie(String cookie) {
		this.cookie = cookie;
	}

	int changePassword(String oldPassword, String newPassword, String confirmPassword) throws Exception {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("ctl00$cpRight$txtOldPassword", oldPassword));
		form.add(new BasicNameValuePair("ctl00$cpRight$txtNewPassword", newPassword));
		form.add(new BasicNameValuePair("ctl00$cpRight$txtConfirmPassword", confirmPassword));
		HttpPost post = new HttpPost(site + "/user/changepassword.aspx");
		post.addHeader("Cookie", cookie);
		post.setEntity(new UrlEncodedFormEntity(form, "GBK"));
		HttpResponse response = client.execute(post);
		// Consuming the body releases the connection so the shared client can send the next
		// request.
		EntityUtils.consume(response.getEntity());
		return response.getStatusLine().getStatusCode();
	}
}
