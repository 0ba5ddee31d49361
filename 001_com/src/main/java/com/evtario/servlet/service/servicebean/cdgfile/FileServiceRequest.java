/*
 * Holds the user and file ids that FilesService reads to find the permission rows of that user and
 * his departments.
 */
package com.evtario.servlet.service.servicebean.cdgfile;

/** What an agent asks about a file. */
public class FileServiceRequest {
	private String userId;
	private String fileId;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getFileId() { return fileId; }
	public void setFileId(String fileId) { this.fileId = fileId; }
}
