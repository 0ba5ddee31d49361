package com.evtario.foundersyn.bean;

/**
 * A department as the HR source gives it; parentId "0" is the top. field01/field02 the directory
 * DN and host when it comes from a directory, field03 the department type.
 */
public class OrganiseStructSynBean {
	private String organiseId;
	private String organiseName;
	private String parentId;
	private String field01;
	private String field02;
	private String field03;

	public String getOrganiseId() { return organiseId; }
	public void setOrganiseId(String organiseId) { this.organiseId = organiseId; }
	public String getOrganiseName() { return organiseName; }
	public void setOrganiseName(String organiseName) { this.organiseName = organiseName; }
	public String getParentId() { return parentId; }
	public void setParentId(String parentId) { this.parentId = parentId; }
	public String getField01() { return field01; }
	public void setField01(String field01) { this.field01 = field01; }
	public String getField02() { return field02; }
	public void setField02(String field02) { this.field02 = field02; }
	public String getField03() { return field03; }
	public void setField03(String field03) { this.field03 = field03; }
}
