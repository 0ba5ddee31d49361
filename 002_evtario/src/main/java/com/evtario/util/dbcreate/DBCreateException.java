/*
 * Checked exception for database-creation failures, keeping the cause.
 */
package com.evtario.util.dbcreate;

public class DBCreateException extends Exception {
	private static final long serialVersionUID = 1L;

	public DBCreateException(String message, Throwable cause) {
		super(message, cause);
	}
}
