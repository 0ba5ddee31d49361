package com.evtario.servlet.service.servicebean.document;

/** What UploadFileListServiceForClient answers: OK (or error099) and where the agent uploads its files. */
public class UploadFileListReturn {
	private String message;
	private String uploadPath;

	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public String getUploadPath() { return uploadPath; }
	public void setUploadPath(String uploadPath) { this.uploadPath = uploadPath; }
}
