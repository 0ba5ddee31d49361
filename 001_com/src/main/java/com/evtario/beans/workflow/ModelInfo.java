/*
 * Serializable holder for one workflow model row: a numeric id, a name, a creator, the last change
 * time as text, and a remark.
 */
package com.evtario.beans.workflow;

/** A workflow model (table work_flow_template). */
public class ModelInfo implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This is a primitive int, so a model never given an id reports 0. The String fields start
	 * null and are stored as set, and modiTime is never parsed.
	 */
	private int modelId;
	private String modelName;
	private String createUser;
	private String modiTime;
	private String modelRemark;

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getModiTime() {
		return modiTime;
	}

	public void setModiTime(String modiTime) {
		this.modiTime = modiTime;
	}

	public String getModelRemark() {
		return modelRemark;
	}

	public void setModelRemark(String modelRemark) {
		this.modelRemark = modelRemark;
	}

}
