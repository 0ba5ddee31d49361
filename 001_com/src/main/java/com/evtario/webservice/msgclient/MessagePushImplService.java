/*
 * Builds the JAX-WS client of the message-push service; unlike the decrypt client it fetches its
 * WSDL from the service address itself, so the service must be reachable when this is constructed.
 */
package com.evtario.webservice.msgclient;

import jEnable.util.JEConfig;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;

/** The message-push service at the address of the setting mesgwebservice_url1 (its WSDL at ?wsdl). */
@WebServiceClient(name = "MessagePushImplService", targetNamespace = MessagePushImplService.NS)
public class MessagePushImplService extends Service {
	static final String NS = "http://msgserver.webservice.evtario.com/";

	public MessagePushImplService() {
		super(wsdl(), new QName(NS, "MessagePushImplService"));
	}

	private static URL wsdl() {
		try {
			return new URL(JEConfig.getValue("mesgwebservice_url1") + "?wsdl");
		} catch (MalformedURLException e) {
			// Wrapped in the unchecked WebServiceException so the constructor, which calls this
			// inside super, needs no throws clause.
			throw new WebServiceException(e);
		}
	}

	@WebEndpoint(name = "MessagePushImplPort")
	public MessagePushImplPort getMessagePushImplPort() {
		// The port uses the address stated in the fetched WSDL.
		return super.getPort(new QName(NS, "MessagePushImplPort"), MessagePushImplPort.class);
	}
}
