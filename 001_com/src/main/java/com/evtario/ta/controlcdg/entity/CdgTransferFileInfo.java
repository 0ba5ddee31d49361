/*
 * Carries a hand-over form as four strings, kept unparsed and unchecked.
 */
package com.evtario.ta.controlcdg.entity;

/** The files picked for a hand-over: ids separated by |. */
public class CdgTransferFileInfo {
	/**
	 * The property names follow the accessors, selectdocID and unselectDocID, which differ in
	 * case, so a binder that maps by name must use them as they are spelled.
	 */
	private String selectdocID;
	private String unselectDocID;
	private String field01;
	private String userName;

	public String getSelectdocID() { return selectdocID; }
	public void setSelectdocID(String selectdocID) { this.selectdocID = selectdocID; }
	public String getUnselectDocID() { return unselectDocID; }
	public void setUnselectDocID(String unselectDocID) { this.unselectDocID = unselectDocID; }
	public String getField01() { return field01; }
	public void setField01(String field01) { this.field01 = field01; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
}
