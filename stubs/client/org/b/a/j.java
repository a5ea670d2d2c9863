// Stand-in for the SOAP client library's SOAP 1.1 envelope: holds the request going out and the
// result that came back.
package org.b.a;

import java.util.List;

public class j {
	public final int version;
	/** The .NET flag: the request's properties are written in the method's namespace. */
	public boolean p;
	public h bodyOut;
	Object response;

	public j(int version) {
		this.version = version;
	}

	public void a(Object request) {
		bodyOut = (h) request;
	}

	/** The method's result: its text, or for a result with child elements "anyType{name=text; ...; }". */
	public Object a() {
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
}
