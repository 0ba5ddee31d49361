package com.evtario.beans.system;

/**
 * A program of the screenshot list (table PrintScreenList); type "0" black, "1" white.
 */
public class PrintScreenListInfo {
	private String type;
	private String program;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getProgram() {
		return program;
	}

	public void setProgram(String program) {
		this.program = program;
	}
}
