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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StandInServer {
	public static final File DATA = new File("stubs/data");
	final HttpServer server;
	final String address;

	public StandInServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		address = "127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", this::handle);
		server.start();
	}

	public String address() {
		return address;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		System.out.println("stand-ins at " + new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).address);
	}

	/** The answer to a request: status, content type and body. */
	public static class Reply {
		int status = 200;
		String type = "text/html; charset=utf-8";
		byte[] body;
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
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply.body);
		out.close();
	}

	/** Plain web requests: app server files, library site, express tracking. */
	Reply web(HttpExchange exchange, String path, byte[] body) throws Exception {
		if (path.equals("/version.xml")) {
			String xml = new String(Files.readAllBytes(new File(DATA, "version.xml").toPath()), "GBK");
			return new Reply(200, "text/xml", xml.replace("${server}", address).getBytes("GBK"));
		}
		if (path.equals("/zshd.apk")) {
			return new Reply(200, "application/vnd.android.package-archive",
					Files.readAllBytes(new File(DATA, "zshd.apk").toPath()));
		}
		return null;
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

	/** The result of one SOAP method as XML content (escaped text or child elements); null for an unknown method. */
	String soapCall(String path, String method, Map<String, String> params) throws Exception {
		return null;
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
