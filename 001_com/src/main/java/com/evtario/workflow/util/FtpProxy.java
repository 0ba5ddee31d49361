package com.evtario.workflow.util;

import jEnable.util.JEConfig;

/**
 * The FTP server that holds the flows' attachments (settings FTP_ADDRESS "host[:port]", more
 * addresses after '|', FTP_USERNAME, FTP_PASSWORD).
 */
public class FtpProxy {
	public static String ADDRESS = JEConfig.getValue("FTP_ADDRESS");
	public static String USERNAME = JEConfig.getValue("FTP_USERNAME");
	public static String PASSWORD = JEConfig.getValue("FTP_PASSWORD");
}
