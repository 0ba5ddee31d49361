package com.evtario.workflow.vo;

/** An attachment of a flow: its name as the applicant gave it, and its path on the FTP server. */
public class File1 {
	private String fileName;
	private String filePath;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
