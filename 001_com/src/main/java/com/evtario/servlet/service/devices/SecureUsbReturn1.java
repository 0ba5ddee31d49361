/*
 * A bean of five string fields filled one by one through setters; it has no getters and checks no
 * value, so any flag or password text is kept exactly as given.
 */
package com.evtario.servlet.service.devices;

/**
 * The answer to the secure USB drive's software (XML).
 */
public class SecureUsbReturn1 {
	private String returnMessage;
	private String isResetPass;
	private String userPass;
	private String initPass;
	private String isChangePass;

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public void setIsResetPass(String isResetPass) {
		this.isResetPass = isResetPass;
	}

	public void setUserPass(String userPass) {
		this.userPass = userPass;
	}

	public void setInitPass(String initPass) {
		this.initPass = initPass;
	}

	public void setIsChangePass(String isChangePass) {
		this.isChangePass = isChangePass;
	}
}
