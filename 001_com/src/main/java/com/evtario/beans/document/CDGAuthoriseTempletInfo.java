/*
 * Holds one template row as ten mutable strings with one-line getters and setters: an id and
 * templetName, the owning userId, a secretDocId with its name, a permission string, readTimes, a
 * start and end time and a createDate.
 */
package com.evtario.beans.document;

/** A user's authorisation template (table CDGAuthoriseTemplet): the rights a grant at a secret level starts from. */
public class CDGAuthoriseTempletInfo {
	private String id;
	private String templetName;
	private String userId;
	/**
	 * secretDocId and secretDocName are stored separately; renaming the referenced record
	 * elsewhere does not update secretDocName here.
	 */
	private String secretDocId;
	private String secretDocName;
	private String permission;
	/**
	 * readTimes is text rather than a number, so a caller must parse it, and an empty or
	 * non-numeric value reaches that parse unchanged.
	 */
	private String readTimes;
	private String startTime;
	private String endTime;
	private String createDate;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTempletName() { return templetName; }
	public void setTempletName(String templetName) { this.templetName = templetName; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getSecretDocId() { return secretDocId; }
	public void setSecretDocId(String secretDocId) { this.secretDocId = secretDocId; }
	public String getSecretDocName() { return secretDocName; }
	public void setSecretDocName(String secretDocName) { this.secretDocName = secretDocName; }
	public String getPermission() { return permission; }
	public void setPermission(String permission) { this.permission = permission; }
	public String getReadTimes() { return readTimes; }
	public void setReadTimes(String readTimes) { this.readTimes = readTimes; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public String getCreateDate() { return createDate; }
	public void setCreateDate(String createDate) { this.createDate = createDate; }
}
