package com.evtario.beans.user;

import java.io.Serializable;

/** A department (table OrganiseStruct); parentId "0" is the top of the tree. */
public class OrganiseStructInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String organiseId;
	private String organiseName;
	private String parentId;
	private String directoryTier;
	private String directoryFlag;
	private String isSystemDefault;
	private String isDeleted;
	private int containNum;
	private String isAllowOther;
	private String policyId;
	private String uid;
	private String guid;
	private String orgtype;
	private String dn;
	private String field05;

	public String getOrganiseId() { return organiseId; }
	public void setOrganiseId(String organiseId) { this.organiseId = organiseId; }
	public String getOrganiseName() { return organiseName; }
	public void setOrganiseName(String organiseName) { this.organiseName = organiseName; }
	public String getParentId() { return parentId; }
	public void setParentId(String parentId) { this.parentId = parentId; }
	public String getDirectoryTier() { return directoryTier; }
	public void setDirectoryTier(String directoryTier) { this.directoryTier = directoryTier; }
	public String getDirectoryFlag() { return directoryFlag; }
	public void setDirectoryFlag(String directoryFlag) { this.directoryFlag = directoryFlag; }
	public String getIsSystemDefault() { return isSystemDefault; }
	public void setIsSystemDefault(String isSystemDefault) { this.isSystemDefault = isSystemDefault; }
	public String getIsDeleted() { return isDeleted; }
	public void setIsDeleted(String isDeleted) { this.isDeleted = isDeleted; }
	public int getContainNum() { return containNum; }
	public void setContainNum(int containNum) { this.containNum = containNum; }
	public String getIsAllowOther() { return isAllowOther; }
	public void setIsAllowOther(String isAllowOther) { this.isAllowOther = isAllowOther; }
	public String getPolicyId() { return policyId; }
	public void setPolicyId(String policyId) { this.policyId = policyId; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getGUID() { return guid; }
	public void setGUID(String guid) { this.guid = guid; }
	public String getOrgtype() { return orgtype; }
	public void setOrgtype(String orgtype) { this.orgtype = orgtype; }
	public String getDN() { return dn; }
	public void setDN(String dn) { this.dn = dn; }
	public String getField05() { return field05; }
	public void setField05(String field05) { this.field05 = field05; }
}
