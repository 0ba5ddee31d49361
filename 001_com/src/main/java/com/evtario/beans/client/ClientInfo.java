/*
 * Plain bean describing a client by its id, name, IP, organisation, connect time, machine id, user
 * id, CDG state and two generic fields. All of them are held as text, with one getter and setter
 * each.
 */
package com.evtario.beans.client;

public class ClientInfo {
	private String clientId;
	private String clientName;
	private String clientIp;
	private String organiseId;
	/**
	 * connectTime is kept as text, and nothing here checks or parses its format.
	 */
	private String connectTime;
	private String machineId;
	private String userId;
	/**
	 * cdgState is a free string, and this class places no limit on its values.
	 */
	private String cdgState;
	/**
	 * field01 and field02 carry no meaning within this class; any meaning comes from the code that
	 * sets them.
	 */
	private String field01;
	private String field02;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getOrganiseId() {
		return organiseId;
	}

	public void setOrganiseId(String organiseId) {
		this.organiseId = organiseId;
	}

	public String getConnectTime() {
		return connectTime;
	}

	public void setConnectTime(String connectTime) {
		this.connectTime = connectTime;
	}

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCdgState() {
		return cdgState;
	}

	public void setCdgState(String cdgState) {
		this.cdgState = cdgState;
	}

	public String getField01() {
		return field01;
	}

	public void setField01(String field01) {
		this.field01 = field01;
	}

	public String getField02() {
		return field02;
	}

	public void setField02(String field02) {
		this.field02 = field02;
	}
}
