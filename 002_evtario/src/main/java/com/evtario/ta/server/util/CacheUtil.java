package com.evtario.ta.server.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept in memory for a time.
 */
public class CacheUtil {
	private static final Map<String, Object[]> cache = new ConcurrentHashMap<String, Object[]>();

	/** Keeps the value under key for ttl milliseconds. */
	public static void set(String key, String value, long ttl) {
		cache.values().removeIf(v -> (Long) v[1] < System.currentTimeMillis());
		cache.put(key, new Object[] { value, System.currentTimeMillis() + ttl });
	}
}
