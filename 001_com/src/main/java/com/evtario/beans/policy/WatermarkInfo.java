/*
 * Holds three String properties with plain accessors, no validation and null defaults.
 */
package com.evtario.beans.policy;

/**
 * The watermark of a policy (table Watermark).
 */
public class WatermarkInfo {
	private String watermarkFlag;
	private String watermarkContent;
	/**
	 * watermarkDepth is a String, so any numeric use needs parsing by the caller, and no range is
	 * enforced here.
	 */
	private String watermarkDepth;

	public String getWatermarkFlag() {
		return watermarkFlag;
	}

	public void setWatermarkFlag(String watermarkFlag) {
		this.watermarkFlag = watermarkFlag;
	}

	public String getWatermarkContent() {
		return watermarkContent;
	}

	public void setWatermarkContent(String watermarkContent) {
		this.watermarkContent = watermarkContent;
	}

	public String getWatermarkDepth() {
		return watermarkDepth;
	}

	public void setWatermarkDepth(String watermarkDepth) {
		this.watermarkDepth = watermarkDepth;
	}
}
