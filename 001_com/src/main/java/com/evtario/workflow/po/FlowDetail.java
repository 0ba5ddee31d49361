/*
 * Serializable bean of one approval step row; FlowDao.getAppDetailById returns a flow's steps
 * sorted by this id.
 */
package com.evtario.workflow.po;

/** One approver's step of a flow (table flowDetail). */
public class FlowDetail implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Database id; ascending ids give the order of the steps, and a bean never filled holds 0.
	 */
	private int id;
	/**
	 * The flow this step belongs to, matching Flow.flowId.
	 */
	private String flowId;
	private String approvaler;
	private String status;
	private String approvalTime;
	private String opinion;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public String getApprovaler() {
		return approvaler;
	}

	public void setApprovaler(String approvaler) {
		this.approvaler = approvaler;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getApprovalTime() {
		return approvalTime;
	}

	public void setApprovalTime(String approvalTime) {
		this.approvalTime = approvalTime;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

}
