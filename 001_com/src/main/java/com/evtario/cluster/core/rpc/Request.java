package com.evtario.cluster.core.rpc;

import java.io.Serializable;

/** A message between the servers: its type names the handler, all says every server takes it. */
public class Request implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean all;
	private String message;
	private byte operator;
	private String msgType;

	public boolean isAll() { return all; }
	public void setAll(boolean all) { this.all = all; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public byte getOperator() { return operator; }
	public void setOperator(byte operator) { this.operator = operator; }
	public String getMsgType() { return msgType; }
	public void setMsgType(String msgType) { this.msgType = msgType; }
}
