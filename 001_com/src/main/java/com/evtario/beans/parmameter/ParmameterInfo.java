/*
 * Holds one parameter row as eight String properties with plain accessors. Because every column is
 * text, numeric options such as a mode or threshold arrive unparsed, and callers must convert them
 * and handle null or malformed values themselves. Nothing here checks that values fall in any
 * range.
 */
package com.evtario.beans.parmameter;

/** A row of Parmameter. The CDG option row: Field01 the exam mode (1 pass, 2 examine, 3 by level), Field02 the level threshold, Field04 1 to tell all groups' examiners. */
public class ParmameterInfo {
	private String parameterId;
	private String parameterName;
	private String parameterType;
	/**
	 * The setters store field01 to field05 as given; this class neither parses them nor restricts
	 * them to known codes.
	 */
	private String field01;
	private String field02;
	private String field03;
	private String field04;
	private String field05;

	public String getParameterId() { return parameterId; }
	public void setParameterId(String parameterId) { this.parameterId = parameterId; }
	public String getParameterName() { return parameterName; }
	public void setParameterName(String parameterName) { this.parameterName = parameterName; }
	public String getParameterType() { return parameterType; }
	public void setParameterType(String parameterType) { this.parameterType = parameterType; }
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
}
