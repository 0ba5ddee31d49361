/*
 * JAX-WS client interface of the message-push service; MessagePushImplService supplies its
 * implementation.
 */
package com.evtario.webservice.msgclient;

import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/** The message-push service as its client sees it. */
@WebService(name = "MessagePushImpl", targetNamespace = MessagePushImplService.NS)
public interface MessagePushImplPort {

	/**
	 * Unqualified names: the result element is return and the argument arg0, in no namespace.
	 */
	@WebResult(name = "return", targetNamespace = "")
	SecResponse messagePush(@WebParam(name = "arg0", targetNamespace = "") SecRequest arg0);
}
