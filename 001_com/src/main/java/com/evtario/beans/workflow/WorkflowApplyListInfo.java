/*
 * Serializable holder for one workflow application row: number, name, a model id, status,
 * applicant, start and end times, and a relationship type. Setters store values unchecked.
 */
package com.evtario.beans.workflow;

/** A workflow application (table work_flow_apply_list). */
public class WorkflowApplyListInfo implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * applyNo and modelId are primitive ints that start at 0, so 0 cannot mark a missing value;
	 * the other fields are Strings that start null.
	 */
	private int applyNo;
	private String applyName;
	private int modelId;
	private String applyStatus;
	private String applyUser;
	/**
	 * Both times are plain text that is never parsed, and endTime stays null until it is set.
	 */
	private String applyTime;
	private String endTime;
	private String relationshipType;

	public int getApplyNo() {
		return applyNo;
	}

	public void setApplyNo(int applyNo) {
		this.applyNo = applyNo;
	}

	public String getApplyName() {
		return applyName;
	}

	public void setApplyName(String applyName) {
		this.applyName = applyName;
	}

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public String getApplyUser() {
		return applyUser;
	}

	public void setApplyUser(String applyUser) {
		this.applyUser = applyUser;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getRelationshipType() {
		return relationshipType;
	}

	public void setRelationshipType(String relationshipType) {
		this.relationshipType = relationshipType;
	}

}
