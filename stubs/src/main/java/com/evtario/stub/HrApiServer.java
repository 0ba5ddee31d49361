package com.evtario.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the HR system's REST API of departments and users. It serves the departments and
 * users it is given, with the API key checked on every call (header X-API-Key; a wrong one gets 401):
 * GET /departments?pageSize=N&pagenumber=P (pages from 0) and GET /users?lastId=ID (the next 1000
 * users after that id, in id order), each answering {"code":"SUCCESS","data":[...]}.
 * Run: java -cp stubs/target/classes:fastjson.jar com.evtario.stub.HrApiServer PORT KEY DATA.json
 * (DATA.json: {"departments":[{code,name,parentCode}],"users":[{id,emplid,lastname,deptid,descr,...}]}).
 */
public class HrApiServer {
	public static final int USER_PAGE = 1000;
	private final HttpServer server;
	private final String apiKey;
	private volatile JSONArray departments = new JSONArray();
	private volatile JSONArray users = new JSONArray();

	public HrApiServer(int port, String apiKey) throws IOException {
		this.apiKey = apiKey;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/departments", ex -> answer(ex, true));
		server.createContext("/users", ex -> answer(ex, false));
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void setData(JSONArray departments, JSONArray users) {
		this.departments = departments;
		JSONArray sorted = new JSONArray(users);
		sorted.sort((a, b) -> compareIds(((JSONObject) a).getString("id"), ((JSONObject) b).getString("id")));
		this.users = sorted;
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange ex, boolean depts) throws IOException {
		JSONObject reply = new JSONObject();
		int status = 200;
		if (!apiKey.equals(ex.getRequestHeaders().getFirst("X-API-Key"))) {
			status = 401;
			reply.put("code", "UNAUTHORIZED");
		} else {
			Map<String, String> query = query(ex.getRequestURI().getRawQuery());
			JSONArray page = new JSONArray();
			if (depts) {
				int size = Integer.parseInt(query.getOrDefault("pageSize", "1000"));
				int from = Integer.parseInt(query.getOrDefault("pagenumber", "0")) * size;
				for (int i = from; i < departments.size() && i < from + size; i++) {
					page.add(departments.get(i));
				}
			} else {
				String lastId = query.getOrDefault("lastId", "0");
				for (int i = 0; i < users.size() && page.size() < USER_PAGE; i++) {
					if (compareIds(users.getJSONObject(i).getString("id"), lastId) > 0) {
						page.add(users.get(i));
					}
				}
			}
			reply.put("code", "SUCCESS");
			reply.put("data", page);
		}
		byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Numeric ids by value, others as text. */
	private static int compareIds(String a, String b) {
		if (a.matches("\\d+") && b.matches("\\d+")) {
			return new java.math.BigInteger(a).compareTo(new java.math.BigInteger(b));
		}
		return a.compareTo(b);
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return map;
	}

	public static void main(String[] args) throws Exception {
		JSONObject data = JSONObject.parseObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(args[2])), StandardCharsets.UTF_8));
		new HrApiServer(Integer.parseInt(args[0]), args[1]).setData(data.getJSONArray("departments"), data.getJSONArray("users"));
	}
}
