/*
 * Holds one version row: its own id, the docInfoId of the document, uploadTime and uploadPersonId,
 * a free-text field01 and an Integer docVersion.
 */
package com.evtario.beans.document;

/** A row of CDGHistorys: one version of a protected file (Field01 its file name). */
public class CDGHistorysInfo {
	private String cdghistorysId;
	private String docInfoId;
	private String uploadTime;
	private String uploadPersonId;
	private String field01;
	/**
	 * docVersion is a boxed Integer and null until set; int arithmetic such as a.getDocVersion() -
	 * b.getDocVersion() throws NullPointerException when either is missing.
	 */
	private Integer docVersion;

	public String getCdghistorysId() { return cdghistorysId; }
	public void setCdghistorysId(String cdghistorysId) { this.cdghistorysId = cdghistorysId; }
	public String getDocInfoId() { return docInfoId; }
	public void setDocInfoId(String docInfoId) { this.docInfoId = docInfoId; }
	public String getUploadTime() { return uploadTime; }
	public void setUploadTime(String uploadTime) { this.uploadTime = uploadTime; }
	public String getUploadPersonId() { return uploadPersonId; }
	public void setUploadPersonId(String uploadPersonId) { this.uploadPersonId = uploadPersonId; }
	public String getField01() { return field01; }
	public void setField01(String field01) { this.field01 = field01; }
	public Integer getDocVersion() { return docVersion; }
	public void setDocVersion(Integer docVersion) { this.docVersion = docVersion; }
}
