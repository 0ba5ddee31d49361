package servicecenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the service centre (the support server this server reports to) and its patch file
 * server: one HTTPS server on 127.0.0.1 that answers the calls the server makes (login, report schedule, report, notices and their read
 * state, patch query, patch status, patch download) from what it holds: an account, its notices,
 * a cron expression and the patch zips put in its folder (each may have a NAME.zip.properties
 * beside it with patchDesc, projectVersion, suitMinVersion, suitMaxVersion). Its certificate is made
 * with the JDK's keytool into FOLDER/servicecenter.p12 (password "changeit"), which clients trust.
 * Run: java servicecenter.ServiceCenterServer FOLDER PORT EMAIL PASSWORD
 */
public class ServiceCenterServer {
	public static final String STORE_PASSWORD = "changeit";

	private final File folder;
	private final String email;
	private final String password;
	private final String fileUser = "patchfiles";
	private final String filePassword = UUID.randomUUID().toString();
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final Map<String, JSONObject> notices = Collections.synchronizedMap(new LinkedHashMap<String, JSONObject>());
	private HttpsServer server;

	/** The paths called, in order, and each call's JSON or form body. */
	public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	public volatile String cronExpress = "0 0 4 * * ?";
	/** notice id to the user who read it, as uploaded. */
	public final Map<String, String> readBy = new ConcurrentHashMap<String, String>();
	/** patch id to the statuses uploaded for it. */
	public final Map<String, List<String>> patchStatus = new ConcurrentHashMap<String, List<String>>();
	public volatile JSONObject lastReport;

	public ServiceCenterServer(File folder, String email, String password) {
		this.folder = folder;
		this.email = email;
		this.password = password;
	}

	public static void main(String[] args) throws Exception {
		new ServiceCenterServer(new File(args[0]), args[2], args[3]).start(Integer.parseInt(args[1]));
	}

	public File getTrustStore() {
		return new File(folder, "servicecenter.p12");
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void addNotice(String id, String title, String type, String content) {
		JSONObject n = new JSONObject();
		n.put("noticeId", id);
		n.put("noticeTitle", title);
		n.put("noticeType", type);
		n.put("noticeContent", content);
		notices.put(id, n);
	}

	/** Starts on that port (0: any free one). */
	public ServiceCenterServer start(int port) throws Exception {
		folder.mkdirs();
		File store = getTrustStore();
		if (!store.exists()) {
			Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
					"-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD,
					"-keypass", STORE_PASSWORD, "-alias", "servicecenter", "-keyalg", "RSA", "-keysize", "2048",
					"-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost")
					.redirectErrorStream(true).start();
			if (p.waitFor() != 0 || !store.exists()) {
				throw new IllegalStateException("keytool failed");
			}
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			ks.load(in, STORE_PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, STORE_PASSWORD.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.setExecutor(Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "service-centre");
			t.setDaemon(true);
			return t;
		}));
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	private void handle(HttpExchange ex) {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			try (InputStream in = ex.getRequestBody()) {
				byte[] b = new byte[8192];
				for (int n; (n = in.read(b)) > 0;) {
					buf.write(b, 0, n);
				}
			}
			String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
			String path = ex.getRequestURI().getPath();
			calls.add(path + " " + body);
			Map<String, String> query = form(ex.getRequestURI().getRawQuery());
			if ("/file/downloadFile".equals(path)) {
				query.putAll(form(body));
				download(ex, query);
				return;
			}
			JSONObject req = body.startsWith("{") ? JSON.parseObject(body) : new JSONObject();
			JSONObject res = new JSONObject();
			res.put("code", "0");
			if ("/jwt/login".equals(path)) {
				if (email.equals(query.get("est_username")) && password.equals(query.get("est_password"))) {
					String token = UUID.randomUUID().toString();
					tokens.add(token);
					res.put("token", token);
				} else {
					res.put("code", "1");
					res.put("msg", "wrong account or password");
				}
			} else if (!tokens.contains(req.getString("token"))) {
				res.put("code", "401");
				res.put("msg", "not signed in");
			} else if ("/api/customerService/obtainCron".equals(path)) {
				res.put("cronExpress", cronExpress);
			} else if ("/api/customerService/report".equals(path)) {
				lastReport = req;
			} else if ("/api/customerService/queryNotice".equals(path)) {
				res.put("data", new JSONArray(new ArrayList<Object>(notices.values())));
			} else if ("/api/customerService/uploadReadMsg".equals(path)) {
				for (String id : req.getString("noticeId").split(",")) {
					readBy.put(id, req.getString("createBy"));
				}
			} else if ("/api/customerService/queryPatch".equals(path)) {
				res.put("data", patchFor(req.getString("projectVersion"), ex));
			} else if ("/api/customerService/uploadPatchReadMsg".equals(path)) {
				patchStatus.computeIfAbsent(req.getString("patchId"), k -> Collections.synchronizedList(new ArrayList<String>()))
						.add(req.getString("status"));
			} else if ("/api/customerService/downloadPatch".equals(path)) {
				File f = new File(folder, new File(URLDecoder.decode(req.getString("patchName"), "UTF-8")).getName());
				send(ex, f.isFile() ? Files.readAllBytes(f.toPath()) : null, null);
				return;
			} else {
				send(ex, null, null);
				return;
			}
			send(ex, res.toJSONString().getBytes(StandardCharsets.UTF_8), null);
		} catch (Exception e) {
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private static Map<String, String> form(String text) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		if (text != null && text.length() > 0) {
			for (String pair : text.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		return map;
	}

	private static int version(String v) {
		return Integer.parseInt(v.substring(1));
	}

	/** The newest patch in the folder whose suited range holds the version, or null. */
	private JSONObject patchFor(String projectVersion, HttpExchange ex) throws Exception {
		File best = null;
		Properties bestProps = null;
		File[] zips = folder.listFiles((d, n) -> n.endsWith(".zip"));
		for (File zip : zips == null ? new File[0] : zips) {
			Properties p = props(zip);
			int v = version(projectVersion);
			if (v >= version(p.getProperty("suitMinVersion")) && v <= version(p.getProperty("suitMaxVersion"))
					&& (best == null || zip.lastModified() > best.lastModified())) {
				best = zip;
				bestProps = p;
			}
		}
		if (best == null) {
			return null;
		}
		JSONObject d = new JSONObject();
		d.put("id", id(best));
		d.put("patchName", URLEncoder.encode(best.getName(), "UTF-8"));
		d.put("projectType", "820");
		d.put("projectVersion", bestProps.getProperty("projectVersion", projectVersion));
		d.put("patchDesc", bestProps.getProperty("patchDesc", ""));
		d.put("patchSize", String.valueOf(best.length()));
		d.put("patchMd5", id(best));
		d.put("suitMinVersion", bestProps.getProperty("suitMinVersion"));
		d.put("suitMaxVersion", bestProps.getProperty("suitMaxVersion"));
		d.put("fileUserName", fileUser);
		d.put("filePassword", Base64.getUrlEncoder().encodeToString(filePassword.getBytes(StandardCharsets.UTF_8)));
		d.put("fileIp", "127.0.0.1");
		d.put("filePort", String.valueOf(getPort()));
		return d;
	}

	private static Properties props(File zip) throws Exception {
		Properties p = new Properties();
		File f = new File(zip.getPath() + ".properties");
		if (f.isFile()) {
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			}
		}
		p.putIfAbsent("suitMinVersion", "V0");
		p.putIfAbsent("suitMaxVersion", "V999999");
		return p;
	}

	private static String id(File f) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/** The patch file server: the patch of that id, for a sign of its account (Base64 of user||||password). */
	private void download(HttpExchange ex, Map<String, String> params) throws Exception {
		String sign = params.get("sign");
		String account = sign == null ? "" : new String(Base64.getDecoder().decode(sign), StandardCharsets.UTF_8);
		if (!account.equals(fileUser + "||||" + filePassword)) {
			ex.sendResponseHeaders(403, -1);
			return;
		}
		File[] zips = folder.listFiles((d, n) -> n.endsWith(".zip"));
		for (File zip : zips == null ? new File[0] : zips) {
			if (id(zip).equals(params.get("patchId"))) {
				send(ex, Files.readAllBytes(zip.toPath()), URLEncoder.encode(zip.getName(), "UTF-8"));
				return;
			}
		}
		send(ex, null, null);
	}

	private static void send(HttpExchange ex, byte[] body, String fileName) throws Exception {
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		if (fileName != null) {
			ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		}
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
