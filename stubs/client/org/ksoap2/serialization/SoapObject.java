// Stand-in for the SOAP client library's request object (the library is not served by any registry here):
// one method call, written as the SOAP body's element with its parameters in the order they were added.
package org.ksoap2.serialization;

public class SoapObject {
	private final String methodNamespace;
	private final String methodName;
	private final StringBuilder parameters = new StringBuilder();

	public SoapObject(String namespace, String name) {
		methodNamespace = namespace;
		methodName = name;
	}

	/** Adds a parameter; its value is sent as text. */
	public void addProperty(String name, Object value) {
		parameters.append('<').append(name).append('>').append(String.valueOf(value).replace("&", "&amp;")
				.replace("<", "&lt;").replace(">", "&gt;")).append("</").append(name).append('>');
	}

	/** The method's element of the SOAP body. */
	@Override
	public String toString() {
		// Gives the XML element, unlike the library's SoapObject, whose toString gives
		// name{prop=value; } text.
		return "<" + methodName + " xmlns=\"" + methodNamespace + "\">" + parameters + "</" + methodName + ">";
	}
}
