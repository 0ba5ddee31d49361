/*
 * Serializable bean for one alert log entry, holding its ids, name, description, date and the two
 * send settings as plain Strings.
 */
package com.evtario.beans.alert;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization covers the whole object with no custom
 * handling; alertDate is not parsed or checked.
 */
public class EstAlertLog implements Serializable{
	private String id;
	private String name;
	private String description;
	private String alertid;
	private String alertDate;
	private String sendEmail;
	private String sendClientMessage;
	public String getId() {
		return id;
	}
	
	public String getAlertDate() {
		return alertDate;
	}

	public void setAlertDate(String alertDate) {
		this.alertDate = alertDate;
	}

	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getAlertid() {
		return alertid;
	}
	public void setAlertid(String alertid) {
		this.alertid = alertid;
	}
	public String getSendEmail() {
		return sendEmail;
	}
	public void setSendEmail(String sendEmail) {
		this.sendEmail = sendEmail;
	}
	public String getSendClientMessage() {
		return sendClientMessage;
	}
	public void setSendClientMessage(String sendClientMessage) {
		this.sendClientMessage = sendClientMessage;
	}
	
}
