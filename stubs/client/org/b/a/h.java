// Stand-in for the SOAP client library's request object (the library is not served by any registry here):
// the method name, its namespace and its properties in the order they were added.
package org.b.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class h {
	public final String namespace;
	public final String name;
	public final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public h(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/** Adds a property; its value is sent as text. */
	public h b(String name, Object value) {
		properties.put(name, value);
		return this;
	}
}
