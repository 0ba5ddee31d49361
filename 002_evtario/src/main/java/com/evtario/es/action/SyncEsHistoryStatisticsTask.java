package com.evtario.es.action;

/**
 * The Elasticsearch server of the history statistics, set at start from the property group "es".
 */
public class SyncEsHistoryStatisticsTask {
	public static String hostIp;
	public static String esPort;
	public static String userName;
	public static String userPwd;
}
