/*
 * JAXB answer body that wraps the service's SecResponse, which carries the file in clear through
 * getReturn.
 */
package com.evtario.webservice.fileclient.decrypt;

import com.evtario.webservice.fileclient.ws.SecResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** The body of a decryptFile answer. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decryptFileResponse", propOrder = { "_return" })
public class DecryptFileResponse {
	// Java cannot name a field return, so the field is _return and this maps it back to the XML
	// element return.
	@XmlElement(name = "return")
	protected SecResponse _return;

	public SecResponse getReturn() {
		return _return;
	}
}
