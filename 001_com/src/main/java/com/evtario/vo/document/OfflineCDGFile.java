/*
 * Bundles a user's name and password, an id, a time limit and a list of FileServiceResponse
 * entries into one bean. Its getters and setters do nothing besides store and return the values.
 */
package com.evtario.vo.document;

import com.evtario.servlet.service.servicebean.cdgfile.FileServiceResponse;

import java.util.List;

/** The offline permission cache sent to an agent: the user's permission strings of every file. */
public class OfflineCDGFile {
	private String userName;
	private String userPassword;
	private String id;
	/**
	 * Held as text. Nothing here parses it or checks it against the clock.
	 */
	private String limitedTime;
	private List<FileServiceResponse> fileList;

	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getUserPassword() { return userPassword; }
	public void setUserPassword(String userPassword) { this.userPassword = userPassword; }
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getLimitedTime() { return limitedTime; }
	public void setLimitedTime(String limitedTime) { this.limitedTime = limitedTime; }
	/**
	 * Returns the stored list itself, so a caller's changes to it show in this object. It is null
	 * until setFileList is called.
	 */
	public List<FileServiceResponse> getFileList() { return fileList; }
	public void setFileList(List<FileServiceResponse> fileList) { this.fileList = fileList; }
}
