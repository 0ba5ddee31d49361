/*
 * JAX-WS port interface that DecryptFileServerFZService hands out; each call to decryptFile sends
 * one SOAP message.
 */
package com.evtario.webservice.fileclient.decrypt;

import com.evtario.webservice.fileclient.ws.SecRequest;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/** The port of the SOAP decrypt service: a protected file in, the file in clear out. */
@WebService(name = "DecryptFileServerFZ", targetNamespace = DecryptFileServerFZService.NS)
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface DecryptFileServerFZ {

	/**
	 * BARE style: the DecryptFile bean is the whole SOAP body rather than being wrapped in an
	 * operation element, and the SecRequest parameters travel in the SOAP header, so a caller
	 * fills both before the call.
	 */
	@WebMethod
	@WebResult(name = "decryptFileResponse", targetNamespace = DecryptFileServerFZService.NS, partName = "result")
	DecryptFileResponse decryptFile(
			@WebParam(name = "decryptFile", targetNamespace = DecryptFileServerFZService.NS, partName = "parameters") DecryptFile parameters,
			@WebParam(name = "secRequest", targetNamespace = DecryptFileServerFZService.NS, header = true, partName = "secRequest") SecRequest secRequest);
}
