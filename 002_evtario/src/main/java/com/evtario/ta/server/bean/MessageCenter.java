package com.evtario.ta.server.bean;

/**
 * A message of the message centre (table MessageCenter): a service-centre notice or a fetched patch.
 * reminderUsername is the user who read it; extend3 "1" marks a patch message.
 */
public class MessageCenter {
	private String id;
	private String title;
	private String message_type;
	private String message_info;
	private String reminderUsername;
	private String nextReminderTime;
	private String extend3;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getMessage_type() { return message_type; }
	public void setMessage_type(String message_type) { this.message_type = message_type; }
	public String getMessage_info() { return message_info; }
	public void setMessage_info(String message_info) { this.message_info = message_info; }
	public String getReminderUsername() { return reminderUsername; }
	public void setReminderUsername(String reminderUsername) { this.reminderUsername = reminderUsername; }
	public String getNextReminderTime() { return nextReminderTime; }
	public void setNextReminderTime(String nextReminderTime) { this.nextReminderTime = nextReminderTime; }
	public String getExtend3() { return extend3; }
	public void setExtend3(String extend3) { this.extend3 = extend3; }
}
