/*
 * Client-side key-value pair of a pushed message; it has only setters, since the client only
 * writes it.
 */
package com.evtario.webservice.msgclient;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** A key and value of a pushed message. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringParam", propOrder = { "paramKey", "paramValue" })
public class StringParam {
	// Keys the server reads include flowId, appUser, type, appReason, ClientId and appPath.
	protected String paramKey;
	protected String paramValue;

	public void setParamKey(String paramKey) {
		this.paramKey = paramKey;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
