/*
 * A plain bean for one link row: templetId and userId pair a template with a user it is given to,
 * and id identifies the link itself.
 */
package com.evtario.ta.myTemplate.entity;

/** A user a template is given to (table Re_CDGTemplet_User). */
public class ReCDGTempletUserInfo {
	private String id;
	private String templetId;
	private String userId;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTempletId() { return templetId; }
	public void setTempletId(String templetId) { this.templetId = templetId; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
}
