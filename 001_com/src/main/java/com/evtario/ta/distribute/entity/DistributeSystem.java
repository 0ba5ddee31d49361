/*
 * Describes a target system as a plain bean: how it is reached (ip, port, protocol), when it was
 * added and last changed, its app key and secret, and a few descriptive and status fields. It
 * holds only getters and setters, with no checks, defaults or conversions, so every unset field
 * stays null.
 */
package com.evtario.ta.distribute.entity;

import java.util.Date;

/**
 * A system that resources are distributed to (table DISTRIBUTESYSTEM).
 */
public class DistributeSystem {
	private String sysId;
	private String name;
	private String ip;
	/**
	 * port is an Integer, so an unset port is null rather than 0, and unboxing it into an int
	 * throws.
	 */
	private Integer port;
	private String protocol;
	/**
	 * Both dates are java.util.Date objects that are stored and returned as the same objects, not
	 * copies.
	 */
	private Date addTime;
	private Date lastModifyDate;
	/**
	 * appKey and appSecret are plain strings, returned exactly as they are stored.
	 */
	private String appKey;
	private String appSecret;
	private String comment;
	private String companyFlag;
	private String cpAddress;
	/**
	 * importStatus is a string, and this class defines no states for it.
	 */
	private String importStatus;

	public String getSysId() { return sysId; }
	public void setSysId(String sysId) { this.sysId = sysId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getIp() { return ip; }
	public void setIp(String ip) { this.ip = ip; }
	public Integer getPort() { return port; }
	public void setPort(Integer port) { this.port = port; }
	public String getProtocol() { return protocol; }
	public void setProtocol(String protocol) { this.protocol = protocol; }
	public Date getAddTime() { return addTime; }
	public void setAddTime(Date addTime) { this.addTime = addTime; }
	public Date getLastModifyDate() { return lastModifyDate; }
	public void setLastModifyDate(Date lastModifyDate) { this.lastModifyDate = lastModifyDate; }
	public String getAppKey() { return appKey; }
	public void setAppKey(String appKey) { this.appKey = appKey; }
	public String getAppSecret() { return appSecret; }
	public void setAppSecret(String appSecret) { this.appSecret = appSecret; }
	public String getComment() { return comment; }
	public void setComment(String comment) { this.comment = comment; }
	public String getCompanyFlag() { return companyFlag; }
	public void setCompanyFlag(String companyFlag) { this.companyFlag = companyFlag; }
	public String getCpAddress() { return cpAddress; }
	public void setCpAddress(String cpAddress) { this.cpAddress = cpAddress; }
	public String getImportStatus() { return importStatus; }
	public void setImportStatus(String importStatus) { this.importStatus = importStatus; }
}
