package com.evtario.ta.server.util;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.lang3.StringUtils;

/**
 * HTTPS calls to the service centre and downloads from its patch file server. The servers' certificates
 * are checked against the trust store of setting serviceCenterTrustStore (PKCS12, password
 * serviceCenterTrustStorePassword) when it is set, else against the JVM's. Downloads go to the patch
 * folder (setting PATCH_PATH).
 */
public class HttpClientUtil {

	private static HttpURLConnection open(String url, String method, String contentType) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		String trustStore = InitConfig.getValue("serviceCenterTrustStore");
		if (conn instanceof HttpsURLConnection && StringUtils.isNotEmpty(trustStore)) {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			String pwd = StringUtils.defaultString(InitConfig.getValue("serviceCenterTrustStorePassword"));
			try (InputStream in = new FileInputStream(trustStore)) {
				ks.load(in, pwd.toCharArray());
			}
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(ks);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(null, tmf.getTrustManagers(), null);
			((HttpsURLConnection) conn).setSSLSocketFactory(ssl.getSocketFactory());
		}
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(60000);
		conn.setRequestMethod(method);
		conn.setRequestProperty("Content-Type", contentType);
		return conn;
	}

	private static HttpURLConnection send(String url, String method, String contentType, String body, String call)
			throws Exception {
		HttpURLConnection conn = open(url, method, contentType);
		if (StringUtils.isNotEmpty(body)) {
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int code = conn.getResponseCode();
		if (code / 100 != 2) {
			conn.disconnect();
			throw new IOException("service centre call " + call + " answered HTTP " + code);
		}
		return conn;
	}

	/** Sends data (JSON) and returns the answer; type names the call (token "", report 2, cron 3, patch 4 ...). */
	public static String httpRequest(String url, String method, String data, String type) throws Exception {
		HttpURLConnection conn = send(url, method, "application/json;charset=UTF-8", data, "type " + type);
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			conn.disconnect();
		}
	}

	/** Asks the service centre for a patch and saves it as localFileName in the patch folder. */
	public static void patchRequest(String url, String method, String patchName, String localFileName,
			String projectName, String projectSize, String projectVersion, String token) throws Exception {
		JSONObject req = new JSONObject();
		req.put("patchName", patchName);
		req.put("projectName", projectName);
		req.put("projectSize", projectSize);
		req.put("projectVersion", projectVersion);
		req.put("token", token);
		save(send(url, method, "application/json;charset=UTF-8", req.toJSONString(), "patch"), localFileName);
	}

	/** Downloads with the form parameters param (a=1&b=2) and saves as patchName in the patch folder. */
	public static void getFileServerPatch(String url, String param, String patchName) throws Exception {
		save(send(url, "POST", "application/x-www-form-urlencoded", param, "download"), patchName);
	}

	/**
	 * Downloads patch patchId (file filePath) from the patch file server, signed in with sign, into the
	 * patch folder under the name the server gives, else patchName.
	 */
	public static void sendHttps(String url, String sign, String filePath, String patchName, String patchId)
			throws Exception {
		String param = "sign=" + URLEncoder.encode(sign, "UTF-8") + "&filePath=" + URLEncoder.encode(filePath, "UTF-8")
				+ "&patchId=" + URLEncoder.encode(StringUtils.defaultString(patchId), "UTF-8");
		HttpURLConnection conn = send(url, "POST", "application/x-www-form-urlencoded", param, "download");
		String disposition = conn.getHeaderField("Content-Disposition");
		String name = patchName;
		if (disposition != null && disposition.contains("filename=")) {
			name = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "");
		}
		save(conn, name);
	}

	private static void save(HttpURLConnection conn, String name) throws Exception {
		File dir = new File(InitConfig.getValue("PATCH_PATH"));
		dir.mkdirs();
		File target = new File(dir, new File(name).getName());
		File part = new File(dir, target.getName() + ".part");
		try (InputStream in = conn.getInputStream()) {
			Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
			Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} finally {
			part.delete();
			conn.disconnect();
		}
	}

	/** The text with every character outside ASCII written as a \\uXXXX escape. */
	public static String converToUnicode(String str) {
		StringBuilder sb = new StringBuilder();
		for (char c : StringUtils.defaultString(str).toCharArray()) {
			sb.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
		}
		return sb.toString();
	}
}
