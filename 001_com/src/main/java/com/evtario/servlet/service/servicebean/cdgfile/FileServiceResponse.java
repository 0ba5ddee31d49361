/*
 * Filled by FilesService: permission is a string of '0'/'1' flags OR-ed over the user's and his
 * departments' rows, and is empty when no row matches. Read times and validity come from the first
 * row found, and limitedTime is the offline limit passed in.
 */
package com.evtario.servlet.service.servicebean.cdgfile;

/** A user's permissions on a file. */
public class FileServiceResponse {
	private String fileId;
	private String userId;
	/**
	 * Example: rows "1000" and "0100" give "1100". The length is the first row's, so rows "10"
	 * then "0110" give "11".
	 */
	private String permission;
	private String readTimes;
	private String startTime;
	private String endTime;
	private String limitedTime;
	private String fileOpenTimes;

	public String getFileId() { return fileId; }
	public void setFileId(String fileId) { this.fileId = fileId; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getPermission() { return permission; }
	public void setPermission(String permission) { this.permission = permission; }
	public String getReadTimes() { return readTimes; }
	public void setReadTimes(String readTimes) { this.readTimes = readTimes; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public String getLimitedTime() { return limitedTime; }
	public void setLimitedTime(String limitedTime) { this.limitedTime = limitedTime; }
	public String getFileOpenTimes() { return fileOpenTimes; }
	public void setFileOpenTimes(String fileOpenTimes) { this.fileOpenTimes = fileOpenTimes; }
}
