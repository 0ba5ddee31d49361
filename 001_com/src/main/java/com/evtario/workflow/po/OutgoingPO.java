/*
 * Serializable bean of one outgoing-form row, filled by OutgoingDao.getOutgoing, which returns
 * null when the flow has none.
 */
package com.evtario.workflow.po;

/** The form of an outgoing-document flow (table outgoing). */
public class OutgoingPO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Matches Flow.flowId; lookups are by this value.
	 */
	private String flowId;
	private String fileName;
	private String receiver;
	/**
	 * readTimes and endTime are strings, so any count or date limit is parsed elsewhere, not here.
	 */
	private String readTimes;
	private String endTime;

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getReadTimes() {
		return readTimes;
	}

	public void setReadTimes(String readTimes) {
		this.readTimes = readTimes;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
