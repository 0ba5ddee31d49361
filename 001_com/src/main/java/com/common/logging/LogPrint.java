/*
 * Thin wrapper over a log4j Logger named by the given class name; errors carry their exception.
 */
package com.common.logging;

import org.apache.log4j.Logger;

public class LogPrint {
	private final Logger logger;

	public LogPrint(String className) {
		logger = Logger.getLogger(className);
	}

	public void error(String message, Exception e) {
		logger.error(message, e);
	}

	public void info(String message) {
		logger.info(message);
	}
}
