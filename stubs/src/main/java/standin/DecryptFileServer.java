package standin;

import com.evtario.dll.CdgFormat;

import java.util.Base64;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.Node;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Provider;
import javax.xml.ws.Service;
import javax.xml.ws.ServiceMode;
import javax.xml.ws.WebServiceProvider;

/**
 * Stand-in for the SOAP decrypt service: decryptFile takes the file (base64 in decryptFile/arg0)
 * and the header secRequest (stringParam counSize and fileOffet: which bytes to take), and
 * returns those bytes restored from the protected-file format (CdgFormat) in
 * decryptFileResponse/return/filedata. Run alone: java standin.DecryptFileServer [address].
 */
@WebServiceProvider(serviceName = "DecryptFileServerFZService", portName = "DecryptFileServerFZPort", targetNamespace = DecryptFileServer.NS)
@ServiceMode(Service.Mode.MESSAGE)
public class DecryptFileServer implements Provider<SOAPMessage> {
	public static final String NS = "http://decrypt.webservice.evtario.com/";

	public SOAPMessage invoke(SOAPMessage request) {
		try {
			SOAPElement file = find(request.getSOAPBody(), "arg0");
			if (file == null) {
				throw new IllegalArgumentException("no file in arg0");
			}
			byte[] data = Base64.getMimeDecoder().decode(file.getValue() == null ? "" : file.getValue());
			int offset = param(request, "fileOffet", 0);
			int size = Math.min(param(request, "counSize", data.length), data.length - offset);
			byte[] part = new byte[Math.max(size, 0)];
			System.arraycopy(data, offset, part, 0, part.length);
			SOAPMessage reply = MessageFactory.newInstance().createMessage();
			reply.getSOAPBody().addChildElement(new QName(NS, "decryptFileResponse", "ns2")).addChildElement("return")
					.addChildElement("filedata").addTextNode(Base64.getEncoder().encodeToString(CdgFormat.restore(part)));
			reply.saveChanges();
			return reply;
		} catch (SOAPException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int param(SOAPMessage request, String key, int dflt) throws SOAPException {
		if (request.getSOAPHeader() == null) {
			return dflt;
		}
		for (Iterator<?> it = elements(request.getSOAPHeader(), "stringParam"); it.hasNext();) {
			SOAPElement p = (SOAPElement) it.next();
			SOAPElement k = find(p, "paramKey");
			SOAPElement v = find(p, "paramValue");
			if (k != null && key.equals(k.getValue()) && v != null) {
				return Integer.parseInt(v.getValue().trim());
			}
		}
		return dflt;
	}

	private static Iterator<?> elements(SOAPElement root, String name) {
		java.util.List<SOAPElement> list = new java.util.ArrayList<SOAPElement>();
		org.w3c.dom.NodeList nodes = root.getElementsByTagNameNS("*", name);
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add((SOAPElement) nodes.item(i));
		}
		return list.iterator();
	}

	private static SOAPElement find(SOAPElement root, String name) {
		for (Iterator<?> it = root.getChildElements(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof SOAPElement) {
				SOAPElement e = (SOAPElement) o;
				if (name.equals(((Node) e).getLocalName())) {
					return e;
				}
				SOAPElement inner = find(e, name);
				if (inner != null) {
					return inner;
				}
			}
		}
		return null;
	}

	public static Endpoint start(String address) {
		return Endpoint.publish(address, new DecryptFileServer());
	}

	public static void main(String[] args) {
		start(args.length > 0 ? args[0] : "http://127.0.0.1:28462/decrypt");
	}
}
