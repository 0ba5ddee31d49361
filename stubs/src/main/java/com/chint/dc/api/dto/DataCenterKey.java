package com.chint.dc.api.dto;

/** Stand-in for the customer's data-center SDK: a new key pair and when it expires. */
public class DataCenterKey {
	private final String ak;
	private final String sk;
	private final String expire;

	public DataCenterKey(String ak, String sk, String expire) {
		this.ak = ak;
		this.sk = sk;
		this.expire = expire;
	}

	public String getAk() { return ak; }
	public String getSk() { return sk; }
	public String getExpire() { return expire; }
}
