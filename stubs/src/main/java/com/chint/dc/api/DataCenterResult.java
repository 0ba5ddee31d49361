package com.chint.dc.api;

/** Stand-in for the customer's data-center SDK: a reply, its success flag ("true"/"false") and its data (parsed JSON). */
public class DataCenterResult {
	private final String success;
	private final Object data;

	public DataCenterResult(String success, Object data) {
		this.success = success;
		this.data = data;
	}

	public String getSuccess() { return success; }
	public Object getData() { return data; }
}
