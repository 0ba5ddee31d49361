package com.evtario.webservice.msgclient;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** The service's answer: "1" the message was taken, "0" it was refused. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "secResponse", propOrder = { "returnFlag" })
public class SecResponse {
	protected String returnFlag;

	public String getReturnFlag() {
		return returnFlag;
	}
}
