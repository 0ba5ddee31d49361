/*
 * Creates any missing Elasticsearch indexes named in es.indexes, using the host, port and
 * credentials held in SyncEsHistoryStatisticsTask's static fields. initIndex builds the base URL,
 * then for each trimmed name asks call for a HEAD and, only on a 404, a PUT. call adds Basic
 * authentication when a user name is set and returns the HTTP status. A failure is logged for that
 * index alone, so the remaining names are still tried.
 */
package com.evtario.ta.util;

import com.evtario.es.action.SyncEsHistoryStatisticsTask;

import jEnable.util.JEConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Creates the Elasticsearch indexes that the setting es.indexes names (comma-separated) and that
 * do not exist yet, on the server of SyncEsHistoryStatisticsTask. Without an address it does nothing.
 */
public class InitEsIndexUtil {
	private static final Logger log = Logger.getLogger(InitEsIndexUtil.class);

	public static void initIndex() {
		String host = SyncEsHistoryStatisticsTask.hostIp;
		String indexes = JEConfig.getValue("es.indexes");
		if (StringUtils.isBlank(host) || StringUtils.isBlank(indexes)) {
			return;
		}
		// A blank esPort falls back to 9200.
		String base = "http://" + host + ":" + StringUtils.defaultIfBlank(SyncEsHistoryStatisticsTask.esPort, "9200") + "/";
		// Empty entries, as from ",," or a trailing comma, trim to "" and are skipped by the
		// length check.
		for (String index : indexes.split(",")) {
			index = index.trim();
			try {
				// Only a 404 leads to a PUT, and any other status leaves the index alone. The
				// PUT's status is logged but not checked.
				if (index.length() > 0 && call(base + index, "HEAD") == 404) {
					log.info("Elasticsearch index " + index + " created: " + call(base + index, "PUT"));
				}
			} catch (Exception e) {
				log.error("cannot create the Elasticsearch index " + index, e);
			}
		}
	}

	private static int call(String url, String method) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		// With user u and no password, the header carries the Base64 of "u:".
		if (StringUtils.isNotBlank(SyncEsHistoryStatisticsTask.userName)) {
			String auth = SyncEsHistoryStatisticsTask.userName + ":" + StringUtils.defaultString(SyncEsHistoryStatisticsTask.userPwd);
			conn.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
		}
		// getResponseCode sends the request and returns 404 rather than throwing. disconnect runs
		// even when the connection fails.
		try {
			return conn.getResponseCode();
		} finally {
			conn.disconnect();
		}
	}
}
