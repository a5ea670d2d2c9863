/*
 * Holds one parsed key and value pair, filled by setters and read back by getters.
 */
package com.dalvezo.express;

public class ExpressEntry {
	private String value;
	private String key;
	
	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
