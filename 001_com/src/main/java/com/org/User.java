package com.org;

import java.io.Serializable;

/**
 * A user of the server (table WF_USER; LDAP_WF_USER holds the users read from the HR source).
 * userName is the login name, surName the name shown.
 */
public class User implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userId;
	private String userName;
	private String surName;
	private String password;
	private String email;
	private String organiseId;
	private String dn;
	private String adHost;
	private String guid;
	private String policyId;
	private String userSign;
	private String cdgpermission;
	private String cdgState;
	private String userType;
	private String officeTel;
	private String secretLevel;
	private String bindClient;
	private String limitGroupVisit;
	private String createType;
	private String states;
	private String reserveField06;
	private String reserveField13;
	private String reserveField16;
	private String reserveField20;
	private String reserveField25;
	private String reserveField30;
	private int errorCount;
	private int openWhich;
	private int order;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getSurName() { return surName; }
	public void setSurName(String surName) { this.surName = surName; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getOrganiseId() { return organiseId; }
	public void setOrganiseId(String organiseId) { this.organiseId = organiseId; }
	public String getDn() { return dn; }
	public void setDn(String dn) { this.dn = dn; }
	public String getADHost() { return adHost; }
	public void setADHost(String adHost) { this.adHost = adHost; }
	public String getGuid() { return guid; }
	public void setGuid(String guid) { this.guid = guid; }
	public String getUserSign() { return userSign; }
	public void setUserSign(String userSign) { this.userSign = userSign; }
	public String getCdgpermission() { return cdgpermission; }
	public void setCdgpermission(String cdgpermission) { this.cdgpermission = cdgpermission; }
	public String getCdgState() { return cdgState; }
	public void setCdgState(String cdgState) { this.cdgState = cdgState; }
	public String getUserType() { return userType; }
	public void setUserType(String userType) { this.userType = userType; }
	public String getOfficeTel() { return officeTel; }
	public void setOfficeTel(String officeTel) { this.officeTel = officeTel; }
	public String getSecretLevel() { return secretLevel; }
	public void setSecretLevel(String secretLevel) { this.secretLevel = secretLevel; }
	public String getBindClient() { return bindClient; }
	public void setBindClient(String bindClient) { this.bindClient = bindClient; }
	public String getLimitGroupVisit() { return limitGroupVisit; }
	public void setLimitGroupVisit(String limitGroupVisit) { this.limitGroupVisit = limitGroupVisit; }
	public String getCreateType() { return createType; }
	public void setCreateType(String createType) { this.createType = createType; }
	public String getStates() { return states; }
	public void setStates(String states) { this.states = states; }
	public String getReserveField06() { return reserveField06; }
	public void setReserveField06(String reserveField06) { this.reserveField06 = reserveField06; }
	public String getReserveField13() { return reserveField13; }
	public void setReserveField13(String reserveField13) { this.reserveField13 = reserveField13; }
	public String getReserveField16() { return reserveField16; }
	public void setReserveField16(String reserveField16) { this.reserveField16 = reserveField16; }
	public String getReserveField20() { return reserveField20; }
	public void setReserveField20(String reserveField20) { this.reserveField20 = reserveField20; }
	public String getReserveField25() { return reserveField25; }
	public void setReserveField25(String reserveField25) { this.reserveField25 = reserveField25; }
	public String getReserveField30() { return reserveField30; }
	public void setReserveField30(String reserveField30) { this.reserveField30 = reserveField30; }
	public int getErrorCount() { return errorCount; }
	public void setErrorCount(int errorCount) { this.errorCount = errorCount; }
	public int getOpenWhich() { return openWhich; }
	public void setOpenWhich(int openWhich) { this.openWhich = openWhich; }
	public int getOrder() { return order; }
	public void setOrder(int order) { this.order = order; }
}
