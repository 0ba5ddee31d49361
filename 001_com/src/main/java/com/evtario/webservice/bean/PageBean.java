package com.evtario.webservice.bean;

import java.util.ArrayList;

/** The question and answer of the to-do web service: a flow id in, the flow, its steps and its form out. */
public class PageBean implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String flowId;
	private ArrayList<com.evtario.workflow.po.Flow> list;
	private ArrayList<com.evtario.workflow.po.FlowDetail> flowlist;
	private com.evtario.workflow.po.OutgoingPO outgoingPO;
	private com.evtario.workflow.po.EmailPO emailPO;
	private com.evtario.workflow.po.Printlimitinfo printinfo;
	private String pbstatus;

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public ArrayList<com.evtario.workflow.po.Flow> getList() {
		return list;
	}

	public void setList(ArrayList<com.evtario.workflow.po.Flow> list) {
		this.list = list;
	}

	public ArrayList<com.evtario.workflow.po.FlowDetail> getFlowlist() {
		return flowlist;
	}

	public void setFlowlist(ArrayList<com.evtario.workflow.po.FlowDetail> flowlist) {
		this.flowlist = flowlist;
	}

	public com.evtario.workflow.po.OutgoingPO getOutgoingPO() {
		return outgoingPO;
	}

	public void setOutgoingPO(com.evtario.workflow.po.OutgoingPO outgoingPO) {
		this.outgoingPO = outgoingPO;
	}

	public com.evtario.workflow.po.EmailPO getEmailPO() {
		return emailPO;
	}

	public void setEmailPO(com.evtario.workflow.po.EmailPO emailPO) {
		this.emailPO = emailPO;
	}

	public com.evtario.workflow.po.Printlimitinfo getPrintinfo() {
		return printinfo;
	}

	public void setPrintinfo(com.evtario.workflow.po.Printlimitinfo printinfo) {
		this.printinfo = printinfo;
	}

	public String getPbstatus() {
		return pbstatus;
	}

	public void setPbstatus(String pbstatus) {
		this.pbstatus = pbstatus;
	}

}
