/*
 * Holds one row linking a docInfoId to a catelogsId and catelogsName, plus the userName and
 * createTime, as five mutable strings with plain accessors.
 */
package com.evtario.beans.document;

/** A row of Catelogs: a document filed under a location (catelog) by a user. */
public class CatelogsInfo {
	private String catelogsId;
	/**
	 * catelogsName is stored alongside catelogsId; renaming the catelog elsewhere leaves this copy
	 * unchanged.
	 */
	private String catelogsName;
	private String docInfoId;
	private String userName;
	private String createTime;

	public String getCatelogsId() { return catelogsId; }
	public void setCatelogsId(String catelogsId) { this.catelogsId = catelogsId; }
	public String getCatelogsName() { return catelogsName; }
	public void setCatelogsName(String catelogsName) { this.catelogsName = catelogsName; }
	public String getDocInfoId() { return docInfoId; }
	public void setDocInfoId(String docInfoId) { this.docInfoId = docInfoId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
}
