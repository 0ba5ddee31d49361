package com.chint.dc.api.dto;

/** Stand-in for the customer's data-center SDK: where the data center is and the key pair to sign with. */
public class DataCenterOption {
	private String ak;
	private String sk;
	private String url;

	public String getAk() { return ak; }
	public void setAk(String ak) { this.ak = ak; }
	public String getSk() { return sk; }
	public void setSk(String sk) { this.sk = sk; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
