/*
 * Maps one est_property row to a bean. DataConfService fills it by column name and writes it back
 * through named parameters that match these property names.
 */
package com.evtario.ta.dataconf.entity;

/**
 * A row of the property table est_property.
 */
public class PropertyInfo {
	private String id;
	/**
	 * The underscored names become the SQL parameters :p_key and :p_value, so renaming them breaks
	 * updates and inserts.
	 */
	private String p_key;
	private String p_value;
	private String extend1;
	private String extend2;
	private String extend3;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getP_key() { return p_key; }
	public void setP_key(String p_key) { this.p_key = p_key; }
	public String getP_value() { return p_value; }
	public void setP_value(String p_value) { this.p_value = p_value; }
	public String getExtend1() { return extend1; }
	public void setExtend1(String extend1) { this.extend1 = extend1; }
	public String getExtend2() { return extend2; }
	public void setExtend2(String extend2) { this.extend2 = extend2; }
	public String getExtend3() { return extend3; }
	public void setExtend3(String extend3) { this.extend3 = extend3; }
}
