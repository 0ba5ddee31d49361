/*
 * Client-side JAXB copy of the message the push service receives; its element order, apptype,
 * appuser, stringParam, must match the server's SecRequest.
 */
package com.evtario.webservice.msgclient;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** A message pushed to the message-push service (MessagePushImpl). */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "secRequest", propOrder = { "apptype", "appuser", "stringParam" })
public class SecRequest {
	protected String apptype;
	protected String appuser;
	protected List<StringParam> stringParam;

	public void setApptype(String apptype) {
		this.apptype = apptype;
	}

	public void setAppuser(String appuser) {
		this.appuser = appuser;
	}

	// Keeps the list as given, without copying it, so later changes to that list reach the
	// request.
	public void setStringParam(List<StringParam> stringParam) {
		this.stringParam = stringParam;
	}
}
