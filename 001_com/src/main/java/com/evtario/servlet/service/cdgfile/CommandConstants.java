package com.evtario.servlet.service.cdgfile;

/** The agents send a service's command as its number (e.g. "1101"). */
public class CommandConstants {

	/** The command's number, or 0 for a command that is not a number. */
	public static int getCommandValue(String command) {
		try {
			return Integer.parseInt(command.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
