/*
 * Talks to the library reader's borrowed-books page with a cookie supplied by the caller, such as
 * the one LibraryLoginClient.getCookie returns. getBorrowedBooks fetches the page, decodes it as
 * GBK and hands it to BorrowedBookParser. getRenewableIndexes and getBookIds call static methods
 * of that parser, not this object. Renewal needs setRenewNumbers first, then renewBooks.
 */
package com.dalvezo.library_borrow_book;

import com.dalvezo.public_class.AppUtils;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 读者的借阅页：读取借阅列表、续借勾选的图书
 */
public class BorrowedBookService {
	final String page = "http://" + AppUtils.server("203.0.113.1:81") + "/user/bookborrowed.aspx";
	/**
	 * Sent as the Cookie header on every request; until setCookie is called the header is empty.
	 */
	String cookie = "";
	/**
	 * Repeater row numbers parallel to the ids given to renewBooks: entry i names the checkbox
	 * control for ids[i].
	 */
	String[] renewNumbers;

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public void setRenewNumbers(String[] renewNumbers) {
		this.renewNumbers = renewNumbers;
	}

	/**
	 * Null when the page cannot be read, for example when the session is not logged in.
	 */
	public List getBorrowedBooks() {
		try {
			HttpGet get = new HttpGet(page);
			get.addHeader("Cookie", cookie);
			return BorrowedBookParser.parseBorrowedBooks(
					EntityUtils.toString(new DefaultHttpClient().execute(get).getEntity(), "GBK"));
		} catch (Exception e) {
			return null;
		}
	}

	public int[] getRenewableIndexes() {
		return BorrowedBookParser.getRenewableIndexes();
	}

	public String[] getBookIds() {
		return BorrowedBookParser.getBookIds();
	}

	/**
	 * Posts the borrowed page's form with a checkbox for each book until the first null slot;
	 * true when the site answered with the page.
	 */
	public boolean renewBooks(String[] ids) {
		try {
			BorrowedBookParser parser = new BorrowedBookParser();
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			form.add(new BasicNameValuePair("__VIEWSTATE", parser.getViewState()));
			form.add(new BasicNameValuePair("__EVENTVALIDATION", parser.getEventValidation()));
			// Stops at the first null id, so a partly filled array works; renewNumbers needs an
			// entry for each id used. Example: numbers {"02","05"} with ids {"a","b",null} post
			// ctl00$cpRight$borrowedRep$ctl02$cbk=a and ctl00$cpRight$borrowedRep$ctl05$cbk=b.
			for (int i = 0; i < ids.length && ids[i] != null; i++) {
				form.add(new BasicNameValuePair("ctl00$cpRight$borrowedRep$ctl" + renewNumbers[i] + "$cbk", ids[i]));
			}
			// The renew button's name and value tell the ASP.NET page which submit button was
			// pressed.
			form.add(new BasicNameValuePair("ctl00$cpRight$btnRenew", "续借"));
			HttpPost post = new HttpPost(page);
			post.addHeader("Cookie", cookie);
			post.setEntity(new UrlEncodedFormEntity(form, "GBK"));
			HttpResponse response = new DefaultHttpClient().execute(post);
			// The body is consumed to release the connection; only the status is used.
			EntityUtils.consume(response.getEntity());
			return response.getStatusLine().getStatusCode() == 200;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
