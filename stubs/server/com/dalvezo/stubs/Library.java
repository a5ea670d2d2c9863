// Part of the stand-in servers: the library web site (search, holdings, reader login with a session cookie,
// loans with renewal, password change). Readers, books, copies and loans come from stubs/data; logins,
// renewals and password changes act on this copy of them.
package com.dalvezo.stubs;

import com.dalvezo.stubs.StandInServer.Reply;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Library {
	final List<String[]> books = StandInServer.rows("books.txt");
	final List<String[]> copies = StandInServer.rows("copies.txt");
	/** Reader number → password. */
	final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
	/** Each loan: reader, barcode, borrow date, due date, renewals done. */
	final List<String[]> loans = new ArrayList<String[]>();
	/** Session id → reader number, or "" while not logged in. */
	final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	int sessionCount = 0;

	Library() throws IOException {
		for (String[] reader : StandInServer.rows("readers.txt")) {
			passwords.put(reader[0], reader[1]);
		}
		LocalDate today = LocalDate.now();
		for (String[] loan : StandInServer.rows("loans.txt")) {
			LocalDate borrowed = today.minusDays(Integer.parseInt(loan[2]));
			LocalDate due = borrowed.plusDays(Integer.parseInt(loan[3]) + 30 * Integer.parseInt(loan[4]));
			loans.add(new String[] { loan[0], loan[1], borrowed.toString(), due.toString(), loan[4] });
		}
	}

	static String page(String body) {
		return "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=gbk\"/></head><body>" + body + "</body></html>";
	}

	Reply search(Map<String, String> query) {
		String keyword = query.get("ANYWORDS") == null ? "" : query.get("ANYWORDS").trim();
		List<String[]> found = new ArrayList<String[]>();
		for (String[] book : books) {
			if (keyword.length() > 0 && (book[1] + "|" + book[2] + "|" + book[3]).contains(keyword)) {
				found.add(book);
			}
		}
		found.sort((a, b) -> b[4].compareTo(a[4]));
		int first = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * 20;
		StringBuilder rows = new StringBuilder("<tr><td>序号</td><td>题名</td><td>责任者</td><td>出版社</td><td>出版年</td><td>馆藏复本</td><td>可借复本</td></tr>");
		for (int i = first; i < Math.min(first + 20, found.size()); i++) {
			String[] book = found.get(i);
			int held = 0, lent = 0;
			for (String[] copy : copies) {
				if (copy[1].equals(book[0])) {
					held++;
					lent += dueDate(copy[0]) == null ? 0 : 1;
				}
			}
			rows.append("<tr><td>").append(i + 1).append("</td><td><a href=\"bookinfo.aspx?ctrlno=").append(book[0]).append("\">")
					.append(book[1]).append("</a></td><td>").append(book[2]).append("</td><td>").append(book[3]).append("</td><td>")
					.append(book[4]).append("</td><td>").append(held).append("</td><td>").append(held - lent).append("</td></tr>");
		}
		return StandInServer.text(page("<span id=\"ctl00_cpRight_countlbl\">" + found.size() + "</span><table id=\"result_content\">"
				+ rows + "</table>"), "GBK");
	}

	Reply bookInfo(Map<String, String> query) {
		StringBuilder rows = new StringBuilder("<tr><td>馆藏地点</td><td>登录号</td><td>索书号</td><td>状态</td></tr>");
		for (String[] copy : copies) {
			if (copy[1].equals(query.get("ctrlno"))) {
				String due = dueDate(copy[0]);
				rows.append("<tr><td>").append(copy[2]).append("</td><td>").append(copy[0]).append("</td><td>").append(copy[3])
						.append("</td><td>").append(due == null ? "在馆" : "借出-应还日期" + due).append("</td></tr>");
			}
		}
		return StandInServer.text(page("<table id=\"bookInfoTable\">" + rows + "</table>"), "GBK");
	}

	String dueDate(String barcode) {
		for (String[] loan : loans) {
			if (loan[1].equals(barcode)) {
				return loan[3];
			}
		}
		return null;
	}

	/** The request's session id, a new one (with its cookie set on the reply) when it has none. */
	String session(String cookie, Reply reply) {
		if (cookie != null) {
			for (String part : cookie.split(";")) {
				String[] pair = part.trim().split("=", 2);
				if (pair[0].equals("ASP.NET_SessionId") && sessions.containsKey(pair[1])) {
					return pair[1];
				}
			}
		}
		String id = "session" + (++sessionCount) + Long.toHexString(System.nanoTime());
		sessions.put(id, "");
		reply.headers.put("Set-Cookie", "ASP.NET_SessionId=" + id + "; path=/; HttpOnly");
		return id;
	}

	Reply login(String cookie, Map<String, String> form) {
		String reader = form.get("ctl00$cpRight$txtUserName");
		boolean ok = reader != null && form.get("ctl00$cpRight$txtPassword") != null
				&& form.get("ctl00$cpRight$txtPassword").equals(passwords.get(reader));
		Reply reply = ok ? StandInServer.redirect("/user/userinfo.aspx") : StandInServer.text(page("<form>读者登录</form>"), "GBK");
		sessions.put(session(cookie, reply), ok ? reader : "");
		return reply;
	}

	String reader(String cookie) {
		Reply unused = new Reply(200, "", new byte[0]);
		String reader = sessions.get(session(cookie, unused));
		return unused.headers.isEmpty() ? reader : "";
	}

	Reply borrowed(String cookie, Map<String, String> form) {
		String reader = reader(cookie);
		if (reader.length() == 0) {
			return StandInServer.redirect("/login.aspx");
		}
		LocalDate today = LocalDate.now();
		for (String[] loan : loans) {
			if (loan[0].equals(reader) && form.containsValue(loan[1]) && form.containsKey("ctl00$cpRight$btnRenew")
					&& loan[4].equals("0") && !LocalDate.parse(loan[3]).isBefore(today)) {
				loan[3] = LocalDate.parse(loan[3]).plusDays(30).toString();
				loan[4] = "1";
			}
		}
		StringBuilder rows = new StringBuilder("<tr><td>续借</td><td>应还日期</td><td>题名</td><td>责任者</td><td>馆藏地点</td><td>登录号</td><td>借阅日期</td></tr>");
		int row = 1;
		for (String[] loan : loans) {
			if (!loan[0].equals(reader)) {
				continue;
			}
			Map<String, String> book = new HashMap<String, String>();
			for (String[] copy : copies) {
				if (copy[0].equals(loan[1])) {
					book.put("location", copy[2]);
					for (String[] b : books) {
						if (b[0].equals(copy[1])) {
							book.put("title", b[1]);
							book.put("author", b[2]);
						}
					}
				}
			}
			String state = LocalDate.parse(loan[3]).isBefore(today) ? "超期" : loan[4].equals("0")
					? String.format("<input type=\"checkbox\" name=\"ctl00$cpRight$borrowedRep$ctl%02d$cbk\" value=\"%s\"/>", row, loan[1]) : "续满";
			rows.append("<tr><td>").append(state).append("</td><td>").append(loan[3]).append("</td><td>").append(book.get("title"))
					.append("</td><td>").append(book.get("author")).append("</td><td>").append(book.get("location")).append("</td><td>")
					.append(loan[1]).append("</td><td>").append(loan[2]).append("</td></tr>");
			row++;
		}
		return StandInServer.text(page("<form><input type=\"hidden\" name=\"__VIEWSTATE\" id=\"__VIEWSTATE\" value=\"loans-" + reader
				+ "\"/><input type=\"hidden\" name=\"__EVENTVALIDATION\" id=\"__EVENTVALIDATION\" value=\"renew\"/>"
				+ "<table id=\"borrowedcontent\">" + rows + "</table></form>"), "GBK");
	}

	Reply changePassword(String cookie, Map<String, String> form) {
		String reader = reader(cookie);
		if (reader.length() == 0) {
			return StandInServer.redirect("/login.aspx");
		}
		String old = form.get("ctl00$cpRight$txtOldPassword"), changed = form.get("ctl00$cpRight$txtNewPassword");
		if (!passwords.get(reader).equals(old) || changed == null || changed.length() == 0
				|| !changed.equals(form.get("ctl00$cpRight$txtConfirmPassword"))) {
			return new Reply(400, "text/html; charset=GBK", "旧密码错误或新密码不一致".getBytes(java.nio.charset.Charset.forName("GBK")));
		}
		passwords.put(reader, changed);
		return StandInServer.text(page("密码已修改"), "GBK");
	}
}
