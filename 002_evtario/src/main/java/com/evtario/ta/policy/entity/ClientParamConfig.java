/*
 * A name/value pair with an id that serves rows of both parameter tables. The value is kept as
 * text, and any conversion is left to the reader.
 */
package com.evtario.ta.policy.entity;

/**
 * A client or server parameter (tables client_param, server_param).
 */
public class ClientParamConfig {
	private String id;
	private String paramName;
	private String paramValue;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
