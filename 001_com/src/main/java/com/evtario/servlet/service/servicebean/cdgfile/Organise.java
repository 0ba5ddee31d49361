/*
 * A department as sent to the agents: its id, its name and the hasChild flag, all strings set and
 * read through plain accessors that check none of the values.
 */
package com.evtario.servlet.service.servicebean.cdgfile;

/** A department; hasChild is "1" when it holds departments or users. */
public class Organise {
	private String organiseId;
	private String organiseName;
	private String hasChild;

	public String getOrganiseId() { return organiseId; }
	public void setOrganiseId(String organiseId) { this.organiseId = organiseId; }
	public String getOrganiseName() { return organiseName; }
	public void setOrganiseName(String organiseName) { this.organiseName = organiseName; }
	public String getHasChild() { return hasChild; }
	public void setHasChild(String hasChild) { this.hasChild = hasChild; }
}
