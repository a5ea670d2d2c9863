// Stand-in for the SOAP client library's HTTP transport: posts a SOAP 1.1 envelope and reads the result
// of the method's response element. A SOAP fault or an HTTP error is an IOException.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
	static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream out = connection.getOutputStream();
		out.write(envelope.toString().getBytes("UTF-8"));
		out.close();
		int status = connection.getResponseCode();
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		if (in == null) {
			throw new IOException("HTTP " + status);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			document = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(bytes.toByteArray()));
		} catch (Exception e) {
			if (status >= 400) {
				throw new IOException("HTTP " + status);
			}
			throw new XmlPullParserException(e.getMessage());
		}
		Element soapBody = (Element) document.getElementsByTagNameNS(SOAP_NS, "Body").item(0);
		Element response = soapBody == null ? null : firstChild(soapBody);
		if (response == null) {
			throw new XmlPullParserException("no SOAP body");
		}
		if ("Fault".equals(response.getLocalName())) {
			Node fault = response.getElementsByTagName("faultstring").item(0);
			// Throws a plain IOException, where the library throws SoapFault, an IOException
			// subclass whose getMessage also gives the faultstring.
			throw new IOException(fault == null ? "SOAP fault" : fault.getTextContent());
		}
		if (status >= 400) {
			throw new IOException("HTTP " + status);
		}
		Element result = firstChild(response);
		List<String[]> children = new ArrayList<String[]>();
		if (result != null) {
			// Keeps only each direct child's name and text, flattening nested elements that the
			// library would parse into nested SoapObjects.
			for (Node child = result.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child instanceof Element) {
					children.add(new String[] { child.getLocalName(), child.getTextContent() });
				}
			}
		}
		envelope.setResponse(result == null ? "" : result.getTextContent(), children);
	}

	static Element firstChild(Element parent) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				return (Element) child;
			}
		}
		return null;
	}
}
