/*
 * Carries one application row: the requesting user with IP, machine id and name, time and reason;
 * review values such as examUserId, examTime, applicationStatus and reasons; mail values such as
 * sender, subject and recipients; and file-handling values such as the modify, delete and print
 * flags, readNum, timeSpan, watermarkText and authenticationType. Every field is a String, so
 * flags, counts and times arrive unparsed and unchecked, and each is null until set. There is no
 * logic besides getters and setters, so status and flag values are only as consistent as the code
 * that writes them.
 */
package com.evtario.beans.document;

/** A row of CDGImpressApplication: a request to have a protected file approved (status U, P or V; Field01 D when deleted). */
public class CDGImpressApplicationInfo {
	private String applicationId;
	private String fileId;
	private String fileName;
	private String applicationUserId;
	private String applicationIP;
	private String applicationMachineId;
	private String applicationMachineName;
	/**
	 * applicationTime, examTime, mailTime and delTime are kept as text, so no order among them is
	 * enforced; an examTime earlier than applicationTime is stored without complaint.
	 */
	private String applicationTime;
	private String applicationReason;
	private String examUserId;
	private String examTime;
	/**
	 * field01 to field05 and field11 to field20 have no meaning fixed in this class; each holds
	 * whatever text a caller puts there.
	 */
	private String field01;
	private String field02;
	private String field03;
	private String field04;
	private String field05;
	/**
	 * applicationStatus accepts any text, so a misspelt status is stored and later comparisons
	 * against expected codes silently fail to match.
	 */
	private String applicationStatus;
	private String sendName;
	private String senderMail;
	private String mailSubject;
	private String mailContent;
	private String receiverNames;
	/**
	 * receiverNames, receiverMailBoxs, ccNames and bccNames are single strings, not lists; if
	 * several recipients are stored, their separator is chosen by the writer and must be split the
	 * same way by the reader, as nothing here parses them.
	 */
	private String receiverMailBoxs;
	private String receiverCompName;
	private String ccNames;
	private String bccNames;
	private String mailTime;
	/**
	 * hasHandled and delTime are set independently, so a delTime may be present while hasHandled
	 * is null, or the reverse.
	 */
	private String hasHandled;
	private String delTime;
	private String verifyInfo;
	private String reasons;
	/**
	 * bModify, bDelete and bPrint are strings, not booleans; Boolean.parseBoolean reads any value
	 * other than a case-insensitive "true" as false, so compare against the exact values the
	 * writer uses.
	 */
	private String bModify;
	private String bDelete;
	private String bPrint;
	/**
	 * readNum and timeSpan are text; a caller that needs numbers must parse them and handle null,
	 * empty or non-numeric input, since nothing here does.
	 */
	private String readNum;
	private String timeSpan;
	private String watermarkText;
	private String pwd;
	private String authenticationType;
	private String field11;
	private String field12;
	private String field13;
	private String field14;
	private String field15;
	private String field16;
	private String field17;
	private String field18;
	private String field19;
	private String field20;

	public String getApplicationId() { return applicationId; }
	public void setApplicationId(String applicationId) { this.applicationId = applicationId; }
	public String getFileId() { return fileId; }
	public void setFileId(String fileId) { this.fileId = fileId; }
	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; }
	public String getApplicationUserId() { return applicationUserId; }
	public void setApplicationUserId(String applicationUserId) { this.applicationUserId = applicationUserId; }
	/**
	 * The name ends in two capitals, so introspection reports the property as applicationIP,
	 * matching this getter and setter exactly.
	 */
	public String getApplicationIP() { return applicationIP; }
	public void setApplicationIP(String applicationIP) { this.applicationIP = applicationIP; }
	public String getApplicationMachineId() { return applicationMachineId; }
	public void setApplicationMachineId(String applicationMachineId) { this.applicationMachineId = applicationMachineId; }
	public String getApplicationMachineName() { return applicationMachineName; }
	public void setApplicationMachineName(String applicationMachineName) { this.applicationMachineName = applicationMachineName; }
	public String getApplicationTime() { return applicationTime; }
	public void setApplicationTime(String applicationTime) { this.applicationTime = applicationTime; }
	public String getApplicationReason() { return applicationReason; }
	public void setApplicationReason(String applicationReason) { this.applicationReason = applicationReason; }
	public String getExamUserId() { return examUserId; }
	public void setExamUserId(String examUserId) { this.examUserId = examUserId; }
	public String getExamTime() { return examTime; }
	public void setExamTime(String examTime) { this.examTime = examTime; }
	public String getField01() { return field01; }
	public void setField01(String field01) { this.field01 = field01; }
	public String getField02() { return field02; }
	public void setField02(String field02) { this.field02 = field02; }
	public String getField03() { return field03; }
	public void setField03(String field03) { this.field03 = field03; }
	public String getField04() { return field04; }
	public void setField04(String field04) { this.field04 = field04; }
	public String getField05() { return field05; }
	public void setField05(String field05) { this.field05 = field05; }
	public String getApplicationStatus() { return applicationStatus; }
	public void setApplicationStatus(String applicationStatus) { this.applicationStatus = applicationStatus; }
	public String getSendName() { return sendName; }
	public void setSendName(String sendName) { this.sendName = sendName; }
	public String getSenderMail() { return senderMail; }
	public void setSenderMail(String senderMail) { this.senderMail = senderMail; }
	public String getMailSubject() { return mailSubject; }
	public void setMailSubject(String mailSubject) { this.mailSubject = mailSubject; }
	public String getMailContent() { return mailContent; }
	public void setMailContent(String mailContent) { this.mailContent = mailContent; }
	public String getReceiverNames() { return receiverNames; }
	public void setReceiverNames(String receiverNames) { this.receiverNames = receiverNames; }
	public String getReceiverMailBoxs() { return receiverMailBoxs; }
	public void setReceiverMailBoxs(String receiverMailBoxs) { this.receiverMailBoxs = receiverMailBoxs; }
	public String getReceiverCompName() { return receiverCompName; }
	public void setReceiverCompName(String receiverCompName) { this.receiverCompName = receiverCompName; }
	public String getCcNames() { return ccNames; }
	public void setCcNames(String ccNames) { this.ccNames = ccNames; }
	public String getBccNames() { return bccNames; }
	public void setBccNames(String bccNames) { this.bccNames = bccNames; }
	public String getMailTime() { return mailTime; }
	public void setMailTime(String mailTime) { this.mailTime = mailTime; }
	public String getHasHandled() { return hasHandled; }
	public void setHasHandled(String hasHandled) { this.hasHandled = hasHandled; }
	public String getDelTime() { return delTime; }
	public void setDelTime(String delTime) { this.delTime = delTime; }
	public String getVerifyInfo() { return verifyInfo; }
	public void setVerifyInfo(String verifyInfo) { this.verifyInfo = verifyInfo; }
	public String getReasons() { return reasons; }
	public void setReasons(String reasons) { this.reasons = reasons; }
	/**
	 * java.beans.Introspector names these three properties BModify, BDelete and BPrint, because
	 * two capitals follow get and set; those names differ from the field names bModify, bDelete
	 * and bPrint.
	 */
	public String getBModify() { return bModify; }
	public void setBModify(String bModify) { this.bModify = bModify; }
	public String getBDelete() { return bDelete; }
	public void setBDelete(String bDelete) { this.bDelete = bDelete; }
	public String getBPrint() { return bPrint; }
	public void setBPrint(String bPrint) { this.bPrint = bPrint; }
	public String getReadNum() { return readNum; }
	public void setReadNum(String readNum) { this.readNum = readNum; }
	public String getTimeSpan() { return timeSpan; }
	public void setTimeSpan(String timeSpan) { this.timeSpan = timeSpan; }
	public String getWatermarkText() { return watermarkText; }
	public void setWatermarkText(String watermarkText) { this.watermarkText = watermarkText; }
	public String getPwd() { return pwd; }
	public void setPwd(String pwd) { this.pwd = pwd; }
	public String getAuthenticationType() { return authenticationType; }
	public void setAuthenticationType(String authenticationType) { this.authenticationType = authenticationType; }
	public String getField11() { return field11; }
	public void setField11(String field11) { this.field11 = field11; }
	public String getField12() { return field12; }
	public void setField12(String field12) { this.field12 = field12; }
	public String getField13() { return field13; }
	public void setField13(String field13) { this.field13 = field13; }
	public String getField14() { return field14; }
	public void setField14(String field14) { this.field14 = field14; }
	public String getField15() { return field15; }
	public void setField15(String field15) { this.field15 = field15; }
	public String getField16() { return field16; }
	public void setField16(String field16) { this.field16 = field16; }
	public String getField17() { return field17; }
	public void setField17(String field17) { this.field17 = field17; }
	public String getField18() { return field18; }
	public void setField18(String field18) { this.field18 = field18; }
	public String getField19() { return field19; }
	public void setField19(String field19) { this.field19 = field19; }
	public String getField20() { return field20; }
	public void setField20(String field20) { this.field20 = field20; }
}
