package com.evtario.framework.exception.service;

/** A call to an outside interface failed. */
public class EstInterfaceException extends Exception {
	private static final long serialVersionUID = 1L;

	public EstInterfaceException(String message, Throwable cause) {
		super(message, cause);
	}
}
