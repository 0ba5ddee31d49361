/*
 * Maps a DISTRIBUTERESOURCE row to a bean that pairs a system id with a resource id, together with
 * counters, two codes, a comment and three spare extend columns. It holds only getters and
 * setters, with no checks or defaults.
 */
package com.evtario.ta.distribute.entity;

/**
 * A resource handed to a distribution system (table DISTRIBUTERESOURCE).
 */
public class DistributeResource {
	private String sysId;
	private String resId;
	/**
	 * count and daylimit are Integer rather than int, so a null column stays null instead of
	 * becoming 0, and unboxing a null value throws.
	 */
	private Integer count;
	private Integer daylimit;
	private String comment;
	/**
	 * safecode and tmpcode are stored and returned exactly as given; nothing here creates or
	 * checks them.
	 */
	private String safecode;
	private String tmpcode;
	private String extend1;
	private String extend2;
	private String extend3;

	public String getSysId() { return sysId; }
	public void setSysId(String sysId) { this.sysId = sysId; }
	public String getResId() { return resId; }
	public void setResId(String resId) { this.resId = resId; }
	public Integer getCount() { return count; }
	public void setCount(Integer count) { this.count = count; }
	public Integer getDaylimit() { return daylimit; }
	public void setDaylimit(Integer daylimit) { this.daylimit = daylimit; }
	public String getComment() { return comment; }
	public void setComment(String comment) { this.comment = comment; }
	public String getSafecode() { return safecode; }
	public void setSafecode(String safecode) { this.safecode = safecode; }
	public String getTmpcode() { return tmpcode; }
	public void setTmpcode(String tmpcode) { this.tmpcode = tmpcode; }
	public String getExtend1() { return extend1; }
	public void setExtend1(String extend1) { this.extend1 = extend1; }
	public String getExtend2() { return extend2; }
	public void setExtend2(String extend2) { this.extend2 = extend2; }
	public String getExtend3() { return extend3; }
	public void setExtend3(String extend3) { this.extend3 = extend3; }
}
