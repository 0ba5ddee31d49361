/*
 * Serializable bean of one flow row, filled by FlowDao.getAppById, which returns an instance with
 * every field null when no row matches.
 */
package com.evtario.workflow.po;

/** An application that goes through approval (table flow). */
public class Flow implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The key that FlowDetail, OutgoingPO, EmailPO and pushed messages refer to.
	 */
	private String flowId;
	private String serial;
	private String type;
	private String appUser;
	private String appReason;
	/**
	 * appTime and status are kept as strings, so the bean applies no date format and no range of
	 * states.
	 */
	private String appTime;
	private String status;

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAppUser() {
		return appUser;
	}

	public void setAppUser(String appUser) {
		this.appUser = appUser;
	}

	public String getAppReason() {
		return appReason;
	}

	public void setAppReason(String appReason) {
		this.appReason = appReason;
	}

	public String getAppTime() {
		return appTime;
	}

	public void setAppTime(String appTime) {
		this.appTime = appTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
