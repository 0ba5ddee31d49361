/*
 * JAXB bean of the decrypt service's answer, holding the decrypted file as binary content.
 */
package com.evtario.webservice.fileclient.ws;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/** The answer of the decrypt service: the file in clear. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "secResponse", propOrder = { "filedata" })
public class SecResponse {
	// Bound as a DataHandler of application/octet-stream, so callers read the file as a stream
	// through getFiledata.
	@XmlMimeType("application/octet-stream")
	protected DataHandler filedata;

	public DataHandler getFiledata() {
		return filedata;
	}
}
