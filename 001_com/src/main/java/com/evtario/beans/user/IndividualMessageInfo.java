/*
 * Carries one personal message row: title, content, sender, recipient id, release time and state
 * flags, plus five spare columns filed01 to filed05. All fourteen fields are Strings that start
 * null. Unlike several sibling beans, this class does not implement Serializable, so writing it
 * with an ObjectOutputStream throws NotSerializableException.
 */
package com.evtario.beans.user;

/**
 * A personal message (table IndividualMessage).
 */
public class IndividualMessageInfo {
	private String messageId;
	private String messageTitle;
	private String messageContent;
	/**
	 * Kept as text, not a date, so sorting or comparing it works only as far as the stored format
	 * sorts as text.
	 */
	private String releaseTime;
	private String sendPerson;
	/**
	 * Recipient id as a String; this class does not check it against sendPerson or against any
	 * user data.
	 */
	private String reAccessPersonID;
	/**
	 * The release flag and the two delete flags are separate Strings, so setting one leaves the
	 * others as they were; their allowed values are not checked here.
	 */
	private String isRelease;
	private String isDeletedBySendPerson;
	private String isDeletedByAccessPerson;
	/**
	 * The five filed fields carry no meaning inside this class; they are stored and returned
	 * unchanged.
	 */
	private String filed01;
	private String filed02;
	private String filed03;
	private String filed04;
	private String filed05;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public String getSendPerson() {
		return sendPerson;
	}

	public void setSendPerson(String sendPerson) {
		this.sendPerson = sendPerson;
	}

	public String getReAccessPersonID() {
		return reAccessPersonID;
	}

	public void setReAccessPersonID(String reAccessPersonID) {
		this.reAccessPersonID = reAccessPersonID;
	}

	public String getIsRelease() {
		return isRelease;
	}

	public void setIsRelease(String isRelease) {
		this.isRelease = isRelease;
	}

	public String getIsDeletedBySendPerson() {
		return isDeletedBySendPerson;
	}

	public void setIsDeletedBySendPerson(String isDeletedBySendPerson) {
		this.isDeletedBySendPerson = isDeletedBySendPerson;
	}

	public String getIsDeletedByAccessPerson() {
		return isDeletedByAccessPerson;
	}

	public void setIsDeletedByAccessPerson(String isDeletedByAccessPerson) {
		this.isDeletedByAccessPerson = isDeletedByAccessPerson;
	}

	public String getFiled01() {
		return filed01;
	}

	public void setFiled01(String filed01) {
		this.filed01 = filed01;
	}

	public String getFiled02() {
		return filed02;
	}

	public void setFiled02(String filed02) {
		this.filed02 = filed02;
	}

	public String getFiled03() {
		return filed03;
	}

	public void setFiled03(String filed03) {
		this.filed03 = filed03;
	}

	public String getFiled04() {
		return filed04;
	}

	public void setFiled04(String filed04) {
		this.filed04 = filed04;
	}

	public String getFiled05() {
		return filed05;
	}

	public void setFiled05(String filed05) {
		this.filed05 = filed05;
	}
}
