/*
 * Holds one application access control row as plain strings, one field per column, each with a
 * getter and setter. The class does no checking, so ports, times and the state flag pass through
 * exactly as set, and any field never set stays null.
 */
package com.evtario.servlet.service.servicebean.policy;

/**
 * An application access control entry of a policy (table AppControlPolicy); appState "1" on, "0" off.
 */
public class AppControlPolicy {
	private String id;
	private String policyId;
	private String appName;
	private String appDesc;
	private String appType;
	/**
	 * Values other than "1" and "0" are stored as given; nothing restricts this field.
	 */
	private String appState;
	/**
	 * The gateway has three separate values (the gateway itself, its port and its IP), and the
	 * target has its own address and port below; nothing here ties these values together.
	 */
	private String appProxyGateway;
	private String appProxyGatewayPort;
	private String appProxyGatewayIP;
	private String appAddr;
	/**
	 * Ports are text, so no numeric range is enforced in this class.
	 */
	private String appPort;
	private String appAccessPortal;
	/**
	 * Start and end times are kept as text with no format or order enforced, so an end before the
	 * start is not rejected here.
	 */
	private String startTime;
	private String endTime;
	/**
	 * The key string is stored and returned unchanged; this class neither derives nor checks it.
	 */
	private String secretKey;
	/**
	 * The process name is a plain string, with no matching against running processes done here.
	 */
	private String processName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getAppState() {
		return appState;
	}

	public void setAppState(String appState) {
		this.appState = appState;
	}

	public String getAppProxyGateway() {
		return appProxyGateway;
	}

	public void setAppProxyGateway(String appProxyGateway) {
		this.appProxyGateway = appProxyGateway;
	}

	public String getAppProxyGatewayPort() {
		return appProxyGatewayPort;
	}

	public void setAppProxyGatewayPort(String appProxyGatewayPort) {
		this.appProxyGatewayPort = appProxyGatewayPort;
	}

	public String getAppProxyGatewayIP() {
		return appProxyGatewayIP;
	}

	public void setAppProxyGatewayIP(String appProxyGatewayIP) {
		this.appProxyGatewayIP = appProxyGatewayIP;
	}

	public String getAppAddr() {
		return appAddr;
	}

	public void setAppAddr(String appAddr) {
		this.appAddr = appAddr;
	}

	public String getAppPort() {
		return appPort;
	}

	public void setAppPort(String appPort) {
		this.appPort = appPort;
	}

	public String getAppAccessPortal() {
		return appAccessPortal;
	}

	public void setAppAccessPortal(String appAccessPortal) {
		this.appAccessPortal = appAccessPortal;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}
}
