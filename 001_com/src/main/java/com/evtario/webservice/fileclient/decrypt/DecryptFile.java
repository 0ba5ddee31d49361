/*
 * JAXB request body, mapped by field into the element decryptFile with the single child arg0.
 */
package com.evtario.webservice.fileclient.decrypt;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/** The body of a decryptFile request: the protected file. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decryptFile", propOrder = { "arg0" })
public class DecryptFile {
	// Marks the file's bytes as application/octet-stream, so JAXB can send them as binary content
	// rather than inline text.
	@XmlMimeType("application/octet-stream")
	protected DataHandler arg0;

	public void setArg0(DataHandler arg0) {
		this.arg0 = arg0;
	}
}
