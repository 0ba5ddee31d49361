package com.evtario.util;

/** The numbers of the events of the file log (FileLog EventId). */
public class LogEvent {
	private static final String[] EVENTS = { "CREATECDG", "DELETECDG", "CONGEALCDG", "UNCONGEALCDG", "ARCHIVECDG", "RESTORECDG" };

	public static String getLogEventName(String key) {
		for (int i = 0; i < EVENTS.length; i++) {
			if (EVENTS[i].equals(key)) {
				return String.valueOf(i + 1);
			}
		}
		throw new IllegalArgumentException(key);
	}
}
