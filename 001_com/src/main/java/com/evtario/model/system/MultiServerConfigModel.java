package com.evtario.model.system;

import jEnable.util.JEConfig;

/** Whether this server exchanges protected files with other servers (setting allowMultiServer 1). */
public class MultiServerConfigModel {

	public static boolean isAllowMultiServer() {
		return "1".equals(JEConfig.getValue("allowMultiServer"));
	}
}
