/*
 * Server-side JAXB answer bean with only a setter; the client's copy, with only a getter, reads
 * the same returnFlag element.
 */
package com.evtario.webservice.msgserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** The answer to a pushed message: "1" taken, "0" refused. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "secResponse", propOrder = { "returnFlag" })
public class SecResponse {
	protected String returnFlag;

	public void setReturnFlag(String returnFlag) {
		this.returnFlag = returnFlag;
	}
}
