/*
 * Builds the JAX-WS client of the decrypt service: the contract is read from the WSDL on the
 * classpath, and each port it hands out is pointed at the configured address.
 */
package com.evtario.webservice.fileclient.decrypt;

import jEnable.util.JEConfig;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceClient;

/** The SOAP decrypt service (contract wsdl/DecryptFileServerFZ.wsdl) at the address of the setting decryptwebservice_url. */
@WebServiceClient(name = "DecryptFileServerFZService", targetNamespace = DecryptFileServerFZService.NS, wsdlLocation = "/wsdl/DecryptFileServerFZ.wsdl")
public class DecryptFileServerFZService extends Service {
	/**
	 * Namespace shared by the service name, the port name and the message elements of the
	 * interface.
	 */
	static final String NS = "http://decrypt.webservice.evtario.com/";

	public DecryptFileServerFZService() {
		super(DecryptFileServerFZService.class.getResource("/wsdl/DecryptFileServerFZ.wsdl"), new QName(NS, "DecryptFileServerFZService"));
	}

	public DecryptFileServerFZ getDecryptFileServerFZPort() {
		// The endpoint from decryptwebservice_url replaces the address written in the WSDL, so the
		// bundled WSDL supplies only the contract; the setting is read anew for each port
		// requested.
		DecryptFileServerFZ port = super.getPort(new QName(NS, "DecryptFileServerFZPort"), DecryptFileServerFZ.class);
		((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
				JEConfig.getValue("decryptwebservice_url"));
		return port;
	}
}
