/*
 * Plain serializable bean of one row of the mail form, filled by OutgoingDao.getEmail and carried
 * to callers in PageBean.
 */
package com.evtario.workflow.po;

/** The form of a mail-outgoing flow (table email). */
public class EmailPO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Links the form to its Flow; OutgoingDao looks rows up by this value.
	 */
	private String flowId;
	private String mailFrom;
	private String mailTo;
	private String subject;
	/**
	 * Kept as one plain string; the bean does not parse or split it.
	 */
	private String attachment;

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public String getMailFrom() {
		return mailFrom;
	}

	public void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}

	public String getMailTo() {
		return mailTo;
	}

	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

}
