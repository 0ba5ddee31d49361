/*
 * Serializable bean for one logic group: its id, its name and the creating user's id, with a
 * getter and setter for each field.
 */
package com.evtario.beans.LogicGroup;

import java.io.Serializable;

/** A logic group (table LogicGroup). */
public class LogicGroupInfo implements Serializable {
	/**
	 * A fixed serial version keeps serialized copies readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;
	private String logicGroupId;
	private String logicGroupName;
	private String createUserId;

	public String getLogicGroupId() { return logicGroupId; }
	public void setLogicGroupId(String logicGroupId) { this.logicGroupId = logicGroupId; }
	public String getLogicGroupName() { return logicGroupName; }
	public void setLogicGroupName(String logicGroupName) { this.logicGroupName = logicGroupName; }
	public String getCreateUserId() { return createUserId; }
	public void setCreateUserId(String createUserId) { this.createUserId = createUserId; }
}
