/*
 * Carries the answer to a template query as a plain bean: the message, the user id and secret
 * level id that the query named, and the matching template records. Nothing is checked or
 * defaulted, so unset fields stay null.
 */
package com.evtario.servlet.service.servicebean.document;

import com.evtario.beans.document.CDGAuthoriseTempletInfo;

import java.util.List;

/** What CDGAuthoriseTempletService1 answers: the user's templates at the secret level. */
public class CDGAuthoriseTemplet {
	private String returnMessage;
	private String userId;
	private String secretLevelId;
	/**
	 * Typed as List, so any List implementation can be set, and the getter returns that same
	 * object.
	 */
	private List<CDGAuthoriseTempletInfo> templetList;

	public String getReturnMessage() { return returnMessage; }
	public void setReturnMessage(String returnMessage) { this.returnMessage = returnMessage; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getSecretLevelId() { return secretLevelId; }
	public void setSecretLevelId(String secretLevelId) { this.secretLevelId = secretLevelId; }
	public List<CDGAuthoriseTempletInfo> getTempletList() { return templetList; }
	public void setTempletList(List<CDGAuthoriseTempletInfo> templetList) { this.templetList = templetList; }
}
