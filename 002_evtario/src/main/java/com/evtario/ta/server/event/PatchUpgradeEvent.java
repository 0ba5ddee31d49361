package com.evtario.ta.server.event;

import org.springframework.context.ApplicationEvent;

/**
 * Upgrade (type "1") or roll back (type "2") the server with a fetched patch.
 */
public class PatchUpgradeEvent extends ApplicationEvent {
	private final String patchName;
	private final String type;

	public PatchUpgradeEvent(String source, String patchName, String type) {
		super(source);
		this.patchName = patchName;
		this.type = type;
	}

	public String getPatchName() {
		return patchName;
	}

	public String getType() {
		return type;
	}
}
