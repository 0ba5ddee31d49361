/*
 * JAXB header bean of the decrypt request; callers add StringParam key-value pairs to its live
 * list.
 */
package com.evtario.webservice.fileclient.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** The header of a request to the decrypt service: its parameters. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "secRequest", propOrder = { "stringParam" })
public class SecRequest {
	protected List<StringParam> stringParam;

	// Creates the list on first use and returns the field itself, not a copy, so callers fill it
	// with add; there is no setter.
	public List<StringParam> getStringParam() {
		if (stringParam == null) {
			stringParam = new ArrayList<StringParam>();
		}
		return stringParam;
	}
}
