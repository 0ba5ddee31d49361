package com.chint.dc.api.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chint.dc.api.DataCenterResult;
import com.chint.dc.api.dto.DataCenterKey;
import com.chint.dc.api.dto.DataCenterOption;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the customer's data-center SDK: posts JSON to the data center's url + path, signed
 * with the key pair (headers ak, timestamp, sign = hex HmacSHA256(sk, timestamp + body)), and
 * reads the reply {"success":..., "data":...}. Errors come back as unchecked exceptions.
 */
public class DataCenterService {
	public static final String UPDATE_KEY_PATH = "/key/update";
	private final DataCenterOption option;

	public DataCenterService(DataCenterOption option) {
		this.option = option;
	}

	public DataCenterResult post(String path, Map params) {
		JSONObject reply = call(path, JSON.toJSONString(params));
		return new DataCenterResult(reply.getString("success"), reply.get("data"));
	}

	public DataCenterKey updateKey() {
		JSONObject reply = call(UPDATE_KEY_PATH, "{}");
		JSONObject data = reply.getJSONObject("data");
		if (!reply.getBooleanValue("success") || data == null) {
			return null;
		}
		return new DataCenterKey(data.getString("ak"), data.getString("sk"), data.getString("expire"));
	}

	public static String sign(String sk, String timestamp, String body) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(String.valueOf(sk).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal((timestamp + body).getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject call(String path, String body) {
		try {
			String timestamp = String.valueOf(System.currentTimeMillis());
			HttpURLConnection conn = (HttpURLConnection) new URL(option.getUrl() + path).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			conn.setRequestProperty("ak", String.valueOf(option.getAk()));
			conn.setRequestProperty("timestamp", timestamp);
			conn.setRequestProperty("sign", sign(option.getSk(), timestamp, body));
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			int code = conn.getResponseCode();
			try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; in != null && (n = in.read(buf)) != -1;) {
					bytes.write(buf, 0, n);
				}
				JSONObject reply = JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
				return reply != null ? reply : new JSONObject();
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException("data center not reached: " + e.getMessage(), e);
		}
	}
}
