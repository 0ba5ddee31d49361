package com.evtario.webservice.fileclient.decrypt;

import jEnable.util.JEConfig;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;

/** The SOAP decrypt service at the address of the setting decryptwebservice_url. */
public class DecryptFileServerFZService extends Service {
	static final String NS = "http://decrypt.webservice.evtario.com/";
	private static final QName SERVICE = new QName(NS, "DecryptFileServerFZService");
	private static final QName PORT = new QName(NS, "DecryptFileServerFZPort");

	public DecryptFileServerFZService() {
		super(null, SERVICE);
	}

	public DecryptFileServerFZ getDecryptFileServerFZPort() {
		DecryptFileServerFZ port = super.getPort(PORT, DecryptFileServerFZ.class);
		((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
				JEConfig.getValue("decryptwebservice_url"));
		return port;
	}
}
