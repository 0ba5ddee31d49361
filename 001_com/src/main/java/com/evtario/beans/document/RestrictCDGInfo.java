/*
 * Holds one row as mutable properties that are set and read independently of each other. No method
 * validates, converts or combines values, and the Strings and boxed Integers stay null until set.
 */
package com.evtario.beans.document;

/** A row of RestrictCDG: a user restricted on a protected document. */
public class RestrictCDGInfo {
	private String restrictCDGId;
	/**
	 * docId and userName are stored exactly as given. Nothing here checks that they name an
	 * existing document or user, or that a docId and userName pair appears only once.
	 */
	private String docId;
	private String userName;
	private String field01;
	private String field02;
	private String field03;
	private String field04;
	private String field05;
	private String field06;
	/**
	 * These four columns are Integer rather than int, so each may be null; check for null before
	 * unboxing, or NullPointerException follows.
	 */
	private Integer field07;
	private Integer field08;
	private Integer field09;
	private Integer field10;

	public String getRestrictCDGId() { return restrictCDGId; }
	public void setRestrictCDGId(String restrictCDGId) { this.restrictCDGId = restrictCDGId; }
	public String getDocId() { return docId; }
	public void setDocId(String docId) { this.docId = docId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getField01() { return field01; }
	public void setField01(String field01) { this.field01 = field01; }
	public String getField02() { return field02; }
	public void setField02(String field02) { this.field02 = field02; }
	public String getField03() { return field03; }
	public void setField03(String field03) { this.field03 = field03; }
	public String getField04() { return field04; }
	public void setField04(String field04) { this.field04 = field04; }
	public String getField05() { return field05; }
	public void setField05(String field05) { this.field05 = field05; }
	public String getField06() { return field06; }
	public void setField06(String field06) { this.field06 = field06; }
	public Integer getField07() { return field07; }
	public void setField07(Integer field07) { this.field07 = field07; }
	public Integer getField08() { return field08; }
	public void setField08(Integer field08) { this.field08 = field08; }
	public Integer getField09() { return field09; }
	public void setField09(Integer field09) { this.field09 = field09; }
	public Integer getField10() { return field10; }
	public void setField10(Integer field10) { this.field10 = field10; }
}
