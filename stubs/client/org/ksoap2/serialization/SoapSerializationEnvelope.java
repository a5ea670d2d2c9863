// Stand-in for the SOAP client library's SOAP 1.1 envelope: holds the request going out and the
// result that came back.
package org.ksoap2.serialization;

import java.util.List;

public class SoapSerializationEnvelope {
	/** The .NET flag the callers set; this stand-in writes every request in the method's namespace. */
	public boolean dotNet;
	private Object request;
	private Object response;

	/** The callers' SOAP version; this stand-in speaks SOAP 1.1 only. */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(Object request) {
		this.request = request;
	}

	/** The method's result: its text, or for a result with child elements "anyType{name=text; ...; }". */
	public Object getResponse() {
		// Returns a String, where the library returns a SoapPrimitive or a SoapObject; only their
		// toString text matches.
		return response;
	}

	public void setResponse(String text, List<String[]> children) {
		if (children.isEmpty()) {
			response = text;
			return;
		}
		StringBuilder s = new StringBuilder("anyType{");
		for (String[] child : children) {
			s.append(child[0]).append('=').append(child[1]).append("; ");
		}
		response = s.append('}').toString();
	}

	/** The SOAP 1.1 envelope that carries the request. */
	@Override
	public String toString() {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>" + request + "</soap:Body></soap:Envelope>";
	}
}
