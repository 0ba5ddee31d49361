package com.evtario.beans.policy;

/**
 * A program of a policy's print list (table PrintPolicy); type "0" black, "1" white.
 */
public class PrintPolicyInfo {
	private String printPolicyType;
	private String programnName;

	public String getPrintPolicyType() {
		return printPolicyType;
	}

	public void setPrintPolicyType(String printPolicyType) {
		this.printPolicyType = printPolicyType;
	}

	public String getProgramnName() {
		return programnName;
	}

	public void setProgramnName(String programnName) {
		this.programnName = programnName;
	}
}
