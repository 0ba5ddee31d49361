/*
 * Carries the filters of a file-list query as plain strings, with no defaults of its own. In
 * ControlCdgService a blank location becomes 3, a blank pId takes the location's value, and author
 * is read only when the location is 2.
 */
package com.evtario.ta.controlcdg.entity;

/** A query of the file lists: location 2 received, 3 sent, 5 personal; pId the folder. */
public class QueryCdgParamInfo {
	private String userName;
	private String author;
	private String fileName;
	private String createTime;
	private String location;
	private String pId;

	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getAuthor() { return author; }
	public void setAuthor(String author) { this.author = author; }
	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public String getLocation() { return location; }
	public void setLocation(String location) { this.location = location; }
	/**
	 * The accessors keep the field's lower-case p (getpId, setpId), and the binding name follows
	 * them.
	 */
	public String getpId() { return pId; }
	public void setpId(String pId) { this.pId = pId; }
}
