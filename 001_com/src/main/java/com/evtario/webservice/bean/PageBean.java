/*
 * A serializable bean with only getters and setters: the caller sets flowId, and the answer
 * carries the flows, their FlowDetail steps and the outgoing, mail and print forms. Nothing is
 * checked or copied, so each setter keeps the very list or object it is given.
 */
package com.evtario.webservice.bean;

import com.evtario.workflow.po.EmailPO;
import com.evtario.workflow.po.Flow;
import com.evtario.workflow.po.FlowDetail;
import com.evtario.workflow.po.OutgoingPO;
import com.evtario.workflow.po.Printlimitinfo;

import java.util.ArrayList;

/** The question and answer of the to-do web service: a flow id in, the flow, its steps and its form out. */
public class PageBean implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String flowId;
	/**
	 * Flow rows, typed as ArrayList because both accessors take and return that concrete class.
	 */
	private ArrayList<Flow> list;
	/**
	 * The approval steps of the flow, one FlowDetail each.
	 */
	private ArrayList<FlowDetail> flowlist;
	private OutgoingPO outgoingPO;
	private EmailPO emailPO;
	private Printlimitinfo printinfo;
	/**
	 * A status string stored and returned as it stands; the bean gives it no fixed values.
	 */
	private String pbstatus;

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public ArrayList<Flow> getList() {
		return list;
	}

	public void setList(ArrayList<Flow> list) {
		this.list = list;
	}

	public ArrayList<FlowDetail> getFlowlist() {
		return flowlist;
	}

	public void setFlowlist(ArrayList<FlowDetail> flowlist) {
		this.flowlist = flowlist;
	}

	public OutgoingPO getOutgoingPO() {
		return outgoingPO;
	}

	public void setOutgoingPO(OutgoingPO outgoingPO) {
		this.outgoingPO = outgoingPO;
	}

	public EmailPO getEmailPO() {
		return emailPO;
	}

	public void setEmailPO(EmailPO emailPO) {
		this.emailPO = emailPO;
	}

	public Printlimitinfo getPrintinfo() {
		return printinfo;
	}

	public void setPrintinfo(Printlimitinfo printinfo) {
		this.printinfo = printinfo;
	}

	public String getPbstatus() {
		return pbstatus;
	}

	public void setPbstatus(String pbstatus) {
		this.pbstatus = pbstatus;
	}

}
