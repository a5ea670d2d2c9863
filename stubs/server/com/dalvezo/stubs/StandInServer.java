// Stand-in for the school's servers (education, score and app web services, library site, express
// tracking, app server files) on one local port: every answer is computed from the request and the data
// files in stubs/data. Run on its own with: java com.dalvezo.stubs.StandInServer [port]
package com.dalvezo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StandInServer {
	public static final File DATA = new File("stubs/data");
	final HttpServer server;
	final String address;
	final Library library = new Library();
	final School school = new School();
	/** The version file served; a test may point it at another. */
	public File versionXml = new File(DATA, "version.xml");

	public StandInServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		address = "127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", this::handle);
		server.start();
	}

	public String address() {
		return address;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("stand-ins at " + new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).address);
	}

	/** The answer to a request: status, content type and body. */
	public static class Reply {
		int status = 200;
		String type = "text/html; charset=utf-8";
		byte[] body;
		boolean chunked;
		Map<String, String> headers = new LinkedHashMap<String, String>();

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	static Reply text(String text, String charset) {
		return new Reply(200, "text/html; charset=" + charset, text.getBytes(Charset.forName(charset)));
	}

	static Reply redirect(String location) {
		Reply reply = new Reply(302, "text/html", new byte[0]);
		reply.headers.put("Location", location);
		return reply;
	}

	void handle(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = readAll(exchange.getRequestBody());
			if (path.endsWith(".asmx")) {
				reply = soap(path, body);
			} else {
				reply = web(exchange, path, body);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = new Reply(500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		}
		if (reply == null) {
			reply = new Reply(404, "text/plain", "not found".getBytes("UTF-8"));
		}
		exchange.getResponseHeaders().add("Content-Type", reply.type);
		for (Map.Entry<String, String> header : reply.headers.entrySet()) {
			exchange.getResponseHeaders().add(header.getKey(), header.getValue());
		}
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.chunked ? 0 : reply.body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply.body);
		out.close();
	}

	/** Plain web requests: app server files, library site, express tracking. */
	Reply web(HttpExchange exchange, String path, byte[] body) throws Exception {
		if (path.equals("/version.xml")) {
			String xml = new String(Files.readAllBytes(versionXml.toPath()), "UTF-8");
			// made for each request, so sent chunked, with no content length
			Reply reply = new Reply(200, "text/xml", xml.replace("${server}", address).getBytes("GBK"));
			reply.chunked = true;
			return reply;
		}
		if (path.equals("/zshd.apk")) {
			return new Reply(200, "application/vnd.android.package-archive",
					Files.readAllBytes(new File(DATA, "zshd.apk").toPath()));
		}
		if (path.equals("/data/schedule.db")) {
			// sent chunked, with no content length
			Reply reply = new Reply(200, "application/octet-stream", Files.readAllBytes(new File(DATA, "schedule.db").toPath()));
			reply.chunked = true;
			return reply;
		}
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		String query = exchange.getRequestURI().getRawQuery();
		if (path.equals("/searchresult.aspx")) {
			return library.search(form(query, "GBK"));
		}
		if (path.equals("/bookinfo.aspx")) {
			return library.bookInfo(form(query, "GBK"));
		}
		if (path.equals("/login.aspx")) {
			return library.login(cookie, form(new String(body, "ISO-8859-1"), "GBK"));
		}
		if (path.equals("/user/bookborrowed.aspx")) {
			return library.borrowed(cookie, form(new String(body, "ISO-8859-1"), "GBK"));
		}
		if (path.equals("/user/changepassword.aspx")) {
			return library.changePassword(cookie, form(new String(body, "ISO-8859-1"), "GBK"));
		}
		if (path.equals("/query")) {
			return express(form(exchange.getRequestURI().getRawQuery(), "UTF-8"));
		}
		return null;
	}

	/** A parcel's events, newest first, in the tracking site's JSON; no parcel gives an error without data. */
	Reply express(Map<String, String> query) throws IOException {
		StringBuilder data = new StringBuilder();
		for (String[] row : rows("parcels.txt")) {
			if (row[0].equals(query.get("type")) && row[1].equals(query.get("postid"))) {
				data.append(data.length() == 0 ? "" : ",").append("{\"time\":\"").append(row[2]).append("\",\"context\":\"")
						.append(row[3]).append("\",\"ftime\":\"").append(row[2]).append("\"}");
			}
		}
		if (data.length() == 0) {
			return text("{\"message\":\"参数错误\",\"status\":\"400\"}", "utf-8");
		}
		return text("{\"message\":\"ok\",\"nu\":\"" + query.get("postid") + "\",\"com\":\"" + query.get("type")
				+ "\",\"status\":\"200\",\"data\":[" + data + "]}", "utf-8");
	}

	/** SOAP 1.1: the method's name and its parameters in, a string result out. */
	Reply soap(String path, byte[] body) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element envelope = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body)).getDocumentElement();
		Element call = firstElement(firstElement(envelope));
		String method = call.getLocalName();
		Map<String, String> params = new HashMap<String, String>();
		for (Node child = call.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				params.put(child.getLocalName(), child.getTextContent());
			}
		}
		String result = soapCall(path, method, params);
		if (result == null) {
			String fault = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
					+ "<soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>unknown method " + method
					+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
			return new Reply(500, "text/xml; charset=utf-8", fault.getBytes("UTF-8"));
		}
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + result
				+ "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
		return new Reply(200, "text/xml; charset=utf-8", xml.getBytes("UTF-8"));
	}

	/** Verification codes issued, per service path and mac_id. */
	public final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	final Random random = new Random();
	/** Water order sessions issued and not yet used, with the delivery date text each was issued with. */
	final Map<String, String> waterSessions = new ConcurrentHashMap<String, String>();
	/** Accepted water orders, each as its eight values joined by "|". */
	public final List<String> waterOrders = new CopyOnWriteArrayList<String>();

	/** The code last issued to mac_id by the service at path. */
	public String code(String path, String macId) {
		return codes.get(path + macId);
	}

	/** The result of one SOAP method as XML content (escaped text or child elements); null for an unknown method. */
	String soapCall(String path, String method, Map<String, String> params) throws Exception {
		if (method.equals("GetVerifyPic")) {
			String code = String.format("%04d", random.nextInt(10000));
			codes.put(path + params.get("mac_id"), code);
			return Base64.getEncoder().encodeToString(Picture.of(code));
		}
		if (method.equals("ElectricChargeQuery")) {
			for (String[] room : rows("dormitories.txt")) {
				if (room[0].equals(params.get("dormitory_room")) && room[1].equals(params.get("dormitory_name"))
						&& room[2].equals(params.get("dormitory_number"))) {
					return escape(room[3]);
				}
			}
			return "服务中心不存在当前宿舍数据";
		}
		if (method.equals("GetOrderWaterSession")) {
			String session = Long.toHexString(random.nextLong());
			List<String> weekdays = Arrays.asList(rows("water_days.txt").get(0));
			LocalDate date = LocalDate.now().plusDays(1);
			while (!weekdays.contains(String.valueOf(date.getDayOfWeek().getValue()))) {
				date = date.plusDays(1);
			}
			waterSessions.put(session, "送水日期：" + date);
			return session + "|" + waterSessions.get(session);
		}
		if (method.equals("OrderWater")) {
			return escape(orderWater(params));
		}
		if (method.equals("Consumption_record_get_data")) {
			return cardRecords(path, params);
		}
		String result = school.call(path, method, params, code(path, params.get("mac_id")));
		return result == null ? null : escape(result);
	}

	String orderWater(Map<String, String> p) throws IOException {
		// a session is good for one order, with the delivery date it was issued with
		if (!p.get("order_info").equals(waterSessions.remove(p.get("session_id")))) {
			return "ERROR41";
		}
		boolean yard = false;
		for (String[] row : rows("water_yards.txt")) {
			yard |= row[0].equals(p.get("dormitory_name"));
		}
		int quantity = p.get("water_quantity").matches("[0-9]+") ? Integer.parseInt(p.get("water_quantity")) : 0;
		if (!yard || p.get("student_number").length() != 12 || p.get("phone_number").length() != 6
				|| p.get("dormitory_number").length() != 3 || quantity < 1 || quantity > 2) {
			return "ERROR42";
		}
		waterOrders.add(String.join("|", p.get("dormitory_name"), p.get("student_name"), p.get("student_number"),
				p.get("phone_number"), p.get("dormitory_number"), p.get("water_quantity"), p.get("order_info"), p.get("session_id")));
		return "OK";
	}

	/** Eight records a page as ArrayOfString items "time__money__remaining__place", padded with null items. */
	String cardRecords(String path, Map<String, String> p) throws IOException {
		boolean account = false;
		for (String[] row : rows("card_accounts.txt")) {
			account |= row[0].equals(p.get("user_num")) && row[1].equals(p.get("user_pass"));
		}
		if (!account || !p.get("security_code").equals(code(path, p.get("mac_id")))) {
			return "ERROR";
		}
		List<String> records = new ArrayList<String>();
		for (String[] row : rows("card_records.txt")) {
			String day = row[1].substring(0, 10).replace("-", "");
			if (row[0].equals(p.get("user_num")) && day.compareTo(p.get("start_date")) >= 0 && day.compareTo(p.get("end_date")) <= 0) {
				records.add(row[1] + "__" + row[2] + "__" + row[3] + "__" + row[4]);
			}
		}
		StringBuilder items = new StringBuilder();
		int first = (Integer.parseInt(p.get("page")) - 1) * 8;
		for (int i = first; i < first + 8; i++) {
			items.append("<string>").append(i < records.size() ? records.get(i) : "null__null__null__null").append("</string>");
		}
		return items.toString();
	}

	/** A data file's lines split at "|", comments and blank lines left out. */
	static List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(DATA, file).toPath(), Charset.forName("UTF-8"))) {
			if (!line.startsWith("#") && line.trim().length() > 0) {
				rows.add(line.split("\\|", -1));
			}
		}
		return rows;
	}

	static Element firstElement(Node parent) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				return (Element) child;
			}
		}
		return null;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static Map<String, String> form(String encoded, String charset) throws IOException {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		if (encoded == null) {
			return fields;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), charset), URLDecoder.decode(pair.substring(eq + 1), charset));
			}
		}
		return fields;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
