/*
 * A plain pair of a logic group's id and name, with a getter and setter for each; nothing here
 * checks or fills the values.
 */
package com.evtario.servlet.service.servicebean.cdgfile;

/** A logic group as the agents see it. */
public class LogicGroup {
	private String logicGroupId;
	private String logicGroupName;

	public String getLogicGroupId() { return logicGroupId; }
	public void setLogicGroupId(String logicGroupId) { this.logicGroupId = logicGroupId; }
	public String getLogicGroupName() { return logicGroupName; }
	public void setLogicGroupName(String logicGroupName) { this.logicGroupName = logicGroupName; }
}
