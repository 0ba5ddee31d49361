/*
 * Gives each subclass a log4j logger named after its runtime class.
 */
package com.evtario.ta.base.controller;

import org.apache.log4j.Logger;

public class BasicController {
	protected Logger logger = Logger.getLogger(getClass());
}
