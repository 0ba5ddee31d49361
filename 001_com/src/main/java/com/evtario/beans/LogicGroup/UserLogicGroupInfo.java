package com.evtario.beans.LogicGroup;

import java.io.Serializable;

/** A member of a logic group (table User_LogicGroup): USERID is the login name, USERNAME the name shown. */
public class UserLogicGroupInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String logicGroupId;
	private String userid;
	private String username;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getLogicGroupId() { return logicGroupId; }
	public void setLogicGroupId(String logicGroupId) { this.logicGroupId = logicGroupId; }
	public String getUSERID() { return userid; }
	public void setUSERID(String userid) { this.userid = userid; }
	public String getUSERNAME() { return username; }
	public void setUSERNAME(String username) { this.username = username; }
}
