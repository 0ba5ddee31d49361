/*
 * Holds two String properties, each stored and returned unchanged. Either may be null, and neither
 * is checked against a set of allowed values.
 */
package com.evtario.beans.policy;

/**
 * A program of a policy's software list (table HookWhiteList).
 */
public class HookWhiteListInfo {
	private String programeName;
	private String hookListType;

	public String getProgrameName() {
		return programeName;
	}

	public void setProgrameName(String programeName) {
		this.programeName = programeName;
	}

	public String getHookListType() {
		return hookListType;
	}

	public void setHookListType(String hookListType) {
		this.hookListType = hookListType;
	}
}
