/*
 * Holds one alert row as plain properties, each read and written through a getter/setter pair with
 * no checks or conversion. Every field is a String, the on/off flags and target codes included, so
 * callers compare values as text, for example "1".equals(getAlertStatus()). A field left unset
 * reads back as null.
 */
package com.evtario.ta.localWarning.entity;

/**
 * A local alert (table EstAlertLocal). alertObj: 0 everyone, 1 one user, 2 one department; alertStatus and printStatus: 1 on, 0 off.
 */
public class LocalWarning {
	private String id;
	private String alertName;
	private String alertType;
	private String alertWay;
	/**
	 * The text code here decides which of the two fields below names the alert's target: alertUser
	 * goes with "1" and alertDept with "2".
	 */
	private String alertObj;
	private String alertUser;
	private String alertDept;
	private String alertDay;
	private String alertWeek;
	private String alertMonth;
	private String alertRate;
	private String alertStatus;
	private String alertFrequency;
	/**
	 * The creation time is kept as text, not as a Date, so its format is whatever the writer
	 * stored and comparing two values compares strings.
	 */
	private String createtime;
	private String printStatus;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getAlertName() { return alertName; }
	public void setAlertName(String alertName) { this.alertName = alertName; }
	public String getAlertType() { return alertType; }
	public void setAlertType(String alertType) { this.alertType = alertType; }
	public String getAlertWay() { return alertWay; }
	public void setAlertWay(String alertWay) { this.alertWay = alertWay; }
	public String getAlertObj() { return alertObj; }
	public void setAlertObj(String alertObj) { this.alertObj = alertObj; }
	public String getAlertUser() { return alertUser; }
	public void setAlertUser(String alertUser) { this.alertUser = alertUser; }
	public String getAlertDept() { return alertDept; }
	public void setAlertDept(String alertDept) { this.alertDept = alertDept; }
	public String getAlertDay() { return alertDay; }
	public void setAlertDay(String alertDay) { this.alertDay = alertDay; }
	public String getAlertWeek() { return alertWeek; }
	public void setAlertWeek(String alertWeek) { this.alertWeek = alertWeek; }
	public String getAlertMonth() { return alertMonth; }
	public void setAlertMonth(String alertMonth) { this.alertMonth = alertMonth; }
	public String getAlertRate() { return alertRate; }
	public void setAlertRate(String alertRate) { this.alertRate = alertRate; }
	public String getAlertStatus() { return alertStatus; }
	public void setAlertStatus(String alertStatus) { this.alertStatus = alertStatus; }
	public String getAlertFrequency() { return alertFrequency; }
	public void setAlertFrequency(String alertFrequency) { this.alertFrequency = alertFrequency; }
	public String getCreatetime() { return createtime; }
	public void setCreatetime(String createtime) { this.createtime = createtime; }
	public String getPrintStatus() { return printStatus; }
	public void setPrintStatus(String printStatus) { this.printStatus = printStatus; }
}
