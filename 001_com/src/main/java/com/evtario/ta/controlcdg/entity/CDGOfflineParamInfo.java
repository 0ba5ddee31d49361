/*
 * Holds the four string inputs of the offline-rights export as a plain bean. Each value is kept as
 * text exactly as it was set, with no parsing, checks or defaults.
 */
package com.evtario.ta.controlcdg.entity;

/** What the offline-rights export asks for. */
public class CDGOfflineParamInfo {
	private String userName;
	/**
	 * Both time limits are strings, so any conversion to a time happens wherever they are read.
	 */
	private String limitedTime;
	private String unifyValue;
	private String limitedUseTime;

	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getLimitedTime() { return limitedTime; }
	public void setLimitedTime(String limitedTime) { this.limitedTime = limitedTime; }
	public String getUnifyValue() { return unifyValue; }
	public void setUnifyValue(String unifyValue) { this.unifyValue = unifyValue; }
	public String getLimitedUseTime() { return limitedUseTime; }
	public void setLimitedUseTime(String limitedUseTime) { this.limitedUseTime = limitedUseTime; }
}
