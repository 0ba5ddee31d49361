package com.evtario.servlet.service.servicebean.document;

/** What an agent sends to ask for a user's templates at a secret level (CDGAuthoriseTempletService1). */
public class GetCDGAuthoriseTemplet {
	private String userId;
	private String secretLevelId;
	private String returnMessage;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getSecretLevelId() { return secretLevelId; }
	public void setSecretLevelId(String secretLevelId) { this.secretLevelId = secretLevelId; }
	public String getReturnMessage() { return returnMessage; }
	public void setReturnMessage(String returnMessage) { this.returnMessage = returnMessage; }
}
