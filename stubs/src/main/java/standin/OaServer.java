package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chint.dc.api.service.DataCenterService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the customer's OA system and its data center: under /oa/ it receives the to-do
 * pushes (the message GET, the multipart flow POST) and keeps each one; under /dc/ it answers the
 * data-center SDK: the user look-up by adcode (users) and the key rotation, for signed requests
 * with a known key pair (keys: ak to sk). Run alone: java standin.OaServer [port].
 */
public class OaServer {
	public static class Received {
		public String method, path, query, contentType;
		public byte[] body;

		public String body() {
			return new String(body, StandardCharsets.UTF_8);
		}
	}

	public final BlockingQueue<Received> received = new LinkedBlockingQueue<Received>();
	public final Map<String, String> users = new ConcurrentHashMap<String, String>();
	public final Map<String, String> keys = new ConcurrentHashMap<String, String>();
	private HttpServer server;

	public OaServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/oa/", this::oa);
		server.createContext("/dc/", this::dataCenter);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void oa(HttpExchange ex) throws IOException {
		Received r = new Received();
		r.method = ex.getRequestMethod();
		r.path = ex.getRequestURI().getPath();
		r.query = ex.getRequestURI().getRawQuery();
		r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
		r.body = read(ex.getRequestBody());
		received.add(r);
		reply(ex, 200, "{\"code\":\"0\"}");
	}

	private void dataCenter(HttpExchange ex) throws IOException {
		String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
		String ak = ex.getRequestHeaders().getFirst("ak");
		String sk = ak == null ? null : keys.get(ak);
		String timestamp = ex.getRequestHeaders().getFirst("timestamp");
		if (sk == null || !DataCenterService.sign(sk, timestamp, body).equals(ex.getRequestHeaders().getFirst("sign"))) {
			reply(ex, 200, "{\"success\":\"false\",\"message\":\"bad key\"}");
			return;
		}
		JSONObject answer = new JSONObject();
		answer.put("success", "true");
		if (ex.getRequestURI().getPath().endsWith(DataCenterService.UPDATE_KEY_PATH)) {
			JSONObject key = new JSONObject();
			key.put("ak", UUID.randomUUID().toString());
			key.put("sk", UUID.randomUUID().toString());
			key.put("expire", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
			keys.remove(ak);
			keys.put(key.getString("ak"), key.getString("sk"));
			answer.put("data", key);
		} else {
			JSONArray rows = new JSONArray();
			JSONArray adcodes = JSON.parseObject(body).getJSONArray("adcodes");
			for (int i = 0; adcodes != null && i < adcodes.size(); i++) {
				String login = users.get(adcodes.getString(i));
				if (login != null) {
					JSONObject row = new JSONObject();
					row.put("adcode", adcodes.getString(i));
					row.put("LoginUsername", login);
					rows.add(row);
				}
			}
			answer.put("data", rows);
		}
		reply(ex, 200, answer.toJSONString());
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange ex, int code, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws Exception {
		new OaServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 28461);
	}
}
