/*
 * Carries one operation-log entry as eight text fields with plain getters and setters.
 * SystemLog2Service binds all eight to the columns of its SystemLog2 insert, in the order they are
 * declared here. A field added here is not stored unless that statement changes too.
 */
package com.evtario.log.bean;

public class SystemLog2 {
	/**
	 * The row's key: the service inserts it as given and creates none, so the caller must set it
	 * first.
	 */
	private String id;
	private String userId;
	private String operationTime;
	private String logType;
	private String active;
	private String accessMode;
	private String logLevel;
	private String description;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOperationTime() {
		return operationTime;
	}

	public void setOperationTime(String operationTime) {
		this.operationTime = operationTime;
	}

	public String getLogType() {
		return logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getAccessMode() {
		return accessMode;
	}

	public void setAccessMode(String accessMode) {
		this.accessMode = accessMode;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
