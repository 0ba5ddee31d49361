package com.evtario.servlet.service.devices;

/**
 * What the secure USB drive's software posts (XML): its user, machine, drive, the operation
 * (1 login, 2 logout, 3 change the second-level password, 4 heartbeat) and the new password.
 */
public class SecureUsb1 {
	private String userName;
	private String machineName;
	private String machineId;
	private String secureUsbId;
	private String operation;
	private String password;

	public String getUserName() {
		return userName;
	}

	public String getMachineName() {
		return machineName;
	}

	public String getMachineId() {
		return machineId;
	}

	public String getSecureUsbId() {
		return secureUsbId;
	}

	public String getOperation() {
		return operation;
	}

	public String getPassword() {
		return password;
	}
}
