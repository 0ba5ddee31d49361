package com.evtario.beans.system;

/**
 * A program of the over-privilege list (table DifferCourseList).
 */
public class DifferCourseListInfo {
	private String program;

	public String getProgram() {
		return program;
	}

	public void setProgram(String program) {
		this.program = program;
	}
}
