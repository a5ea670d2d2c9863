/*
 * Holds a raw Map supplied through setParams; no method here reads it back.
 */
package com.dalvezo.library_login;

import java.util.Map;

public class ParamHolder {
	
	private Map params;
	
	public void setParams(Map params) {
		this.params = params;
	}
	
}
