package com.common.ldap.impl;

/**
 * Field names of the directory (AD) synchronisation.
 */
public class SynchroADFieldInfo {
	/** The agents' client key, set at start from the setting clientSingleKey. */
	public static String EVTARIO;
}
