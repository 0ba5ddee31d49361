package com.evtario.workflow.po;

/** The form of a print flow: how often a user may print a file, and until when (table printlimitinfo). */
public class Printlimitinfo implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String userName;
	private String fileName;
	private String printTimes;
	private String endTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getPrintTimes() {
		return printTimes;
	}

	public void setPrintTimes(String printTimes) {
		this.printTimes = printTimes;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
