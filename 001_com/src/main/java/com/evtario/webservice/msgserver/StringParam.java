/*
 * Server-side key-value pair of a pushed message, filled by JAXB from the request and read through
 * its getters.
 */
package com.evtario.webservice.msgserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** A key and value of a pushed message. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringParam", propOrder = { "paramKey", "paramValue" })
public class StringParam {
	// A key may arrive null; MessagePushImpl still puts it into its HashMap, which accepts a null
	// key.
	protected String paramKey;
	protected String paramValue;

	public String getParamKey() {
		return paramKey;
	}

	public String getParamValue() {
		return paramValue;
	}
}
