/*
 * Checked exception carrying only a message; PageFactory.getInstance declares it.
 */
package com.common.tools.pageutil;

public class PageUtilException extends Exception {
	private static final long serialVersionUID = 1L;

	public PageUtilException(String message) {
		super(message);
	}
}
