/*
 * Holds a delay string, a machine id and a start time as text, with a getter and setter each;
 * nothing checks or converts the values.
 */
package com.evtario.model.client;

public class DelayFile {
	private String delayString;
	private String machineId;
	private String startTime;

	public String getDelayString() {
		return delayString;
	}

	public void setDelayString(String delayString) {
		this.delayString = delayString;
	}

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
