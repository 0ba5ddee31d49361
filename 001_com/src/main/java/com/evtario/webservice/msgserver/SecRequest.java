package com.evtario.webservice.msgserver;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** A message pushed to the server: the application type, the user who sends it, its parameters. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "secRequest", propOrder = { "apptype", "appuser", "stringParam" })
public class SecRequest {
	protected String apptype;
	protected String appuser;
	protected List<StringParam> stringParam;

	public String getApptype() {
		return apptype;
	}

	public String getAppuser() {
		return appuser;
	}

	public List<StringParam> getStringParam() {
		if (stringParam == null) {
			stringParam = new ArrayList<StringParam>();
		}
		return stringParam;
	}
}
