package com.evtario.util.service;

import com.evtario.util.CDGUtil;
import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.evtario.util.ByteUtil;

import org.apache.commons.logging.LogFactory;

/**
 * The agents' XML services: reading what an agent sends and sending it the answer.
 * An agent posts its XML as the request body; the older services take an encoded "info"
 * parameter (CDGUtil.encode of "key=value&amp;key=value") and answer in the same encoding.
 */
public class ServiceUtil {

	/** Lets the stream read the service beans (their annotations, and the types of this server only). */
	public static void XMLInit(XStream stream) {
		stream.autodetectAnnotations(true);
		stream.allowTypesByWildcard(new String[] { "com.evtario.**" });
	}

	/** The XML that the agent posted (UTF-8). */
	public static String getXMLFromRequest(HttpServletRequest request) throws IOException {
		InputStream in = request.getInputStream();
		return new String(ByteUtil.input2byte(in), StandardCharsets.UTF_8);
	}

	/** Sends the XML answer to the agent (UTF-8); a connection the agent has dropped is only logged. */
	public static void sendInfo(HttpServletRequest request, HttpServletResponse response, String xml) {
		byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
		response.setContentType("text/xml; charset=UTF-8");
		response.setContentLength(bytes.length);
		try {
			OutputStream out = response.getOutputStream();
			out.write(bytes);
			out.flush();
		} catch (IOException e) {
			LogFactory.getLog(ServiceUtil.class).warn("answer not sent: " + e.getMessage());
		}
	}

	/** The key=value pairs of an encoded info parameter. */
	public static HashMap<String, String> setInfoToHashMap(String info) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		for (String pair : CDGUtil.decode(info).split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return map;
	}

	/** The answer in the encoding of the info parameter, of the bytes of the charset that the XML declares (UTF-8 when none). */
	public static String changeXMLInfo(String xml) throws Exception {
		Matcher declared = Pattern.compile("^<\\?xml[^>]*encoding=[\"']([\\w.-]+)[\"']").matcher(xml);
		return Base64.getUrlEncoder().encodeToString(xml.getBytes(declared.find() ? declared.group(1) : "UTF-8"));
	}
}
