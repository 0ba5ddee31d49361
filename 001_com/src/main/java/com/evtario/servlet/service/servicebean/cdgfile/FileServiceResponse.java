package com.evtario.servlet.service.servicebean.cdgfile;

/** A user's permissions on a file. */
public class FileServiceResponse {
	private String fileOpenTimes;

	public String getFileOpenTimes() { return fileOpenTimes; }
	public void setFileOpenTimes(String fileOpenTimes) { this.fileOpenTimes = fileOpenTimes; }
}
