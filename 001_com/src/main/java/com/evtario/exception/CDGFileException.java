package com.evtario.exception;

/** A protected file that may not be used as asked (missing, frozen ...). */
public class CDGFileException extends Exception {
	private static final long serialVersionUID = 1L;

	public CDGFileException(String message) {
		super(message);
	}
}
