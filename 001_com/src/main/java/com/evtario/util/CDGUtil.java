package com.evtario.util;

import com.common.dao.BaseDAO;
import com.common.tools.Constant;
import com.org.User;
import com.org.acl.LoginMng;

import jEnable.util.JEConfig;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class CDGUtil {

	public static String getUuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static boolean isOracleDB() {
		return "oracle".equalsIgnoreCase(Constant.instance.DB_TYPE.trim());
	}

	/** Now, as yyyy-MM-dd HH:mm:ss. */
	public static String getCurrentTime() {
		return getTime(new Date());
	}

	public static String getTime(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	public static String getTime() {
		return getCurrentTime();
	}

	/** Text made safe to carry in a link (Base64, URL alphabet); decode gives it back. */
	public static String encode(String str) {
		if (str == null) {
			return null;
		}
		return Base64.getUrlEncoder().encodeToString(str.getBytes(StandardCharsets.UTF_8));
	}

	public static String decode(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}
		return new String(Base64.getUrlDecoder().decode(str.trim()), StandardCharsets.UTF_8);
	}

	/** Content (e.g. a user||||password sign) carried to another server: standard Base64 of its UTF-8 bytes. */
	public static String encodeContent(String str) {
		return str == null ? null : Base64.getEncoder().encodeToString(str.getBytes(StandardCharsets.UTF_8));
	}

	private static String machineCode;

	/** This machine's code: MD5 (upper-case hex) of its host name and the hardware addresses of its network cards. */
	public static synchronized String getESN_EX_INFO() {
		if (machineCode == null) {
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(InetAddress.getLocalHost().getHostName().getBytes(StandardCharsets.UTF_8));
				for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
					byte[] mac = ni.getHardwareAddress();
					if (mac != null && !ni.isLoopback()) {
						md.update(mac);
					}
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : md.digest()) {
					sb.append(String.format("%02X", b));
				}
				machineCode = sb.toString();
			} catch (Exception e) {
				return "";
			}
		}
		return machineCode;
	}

	/**
	 * The item of the imported licence (column of table License) named key, read on conn or on a
	 * connection of its own when conn is null; "" when no licence is imported or it holds no such item.
	 */
	public static String getClientLicense(Connection conn, String key) {
		try {
			BaseDAO dao = new BaseDAO();
			HashMap[] rows = conn == null ? dao.getCommonResults("select * from License")
					: dao.getCommonResults(conn, "select * from License", new Object[0]);
			Object value = rows.length == 0 || key == null || key.length() == 0 ? null : rows[0].get(key);
			return value == null ? "" : value.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** The name of the user logged in on the request's session, or null. */
	public static String getUserName(HttpServletRequest req) {
		HttpSession session = req.getSession(false);
		LoginMng loginMng = session == null ? null : (LoginMng) session.getAttribute("loginMng");
		return loginMng == null || !loginMng.isLogin() ? null : loginMng.getUserName();
	}

	/** The user logged in on the request's session, or null. */
	public static User getLoginUser(HttpServletRequest req) {
		HttpSession session = req.getSession(false);
		LoginMng loginMng = session == null ? null : (LoginMng) session.getAttribute("loginMng");
		return loginMng == null ? null : loginMng.getUser();
	}

	/** The row id (USER_ID) of the user logged in on the request's session, or null. */
	public static String getUserId(HttpServletRequest req) {
		User user = getLoginUser(req);
		return user == null ? null : user.getUserId();
	}

	public static String[] splitStrings(String str, String separator) {
		return str == null ? new String[0] : str.split(java.util.regex.Pattern.quote(separator));
	}

	private static String quote(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	private static String join(Map map, String operator, boolean like) {
		StringBuilder sb = new StringBuilder();
		if (map == null) {
			return "";
		}
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (sb.length() > 0) {
				sb.append(operator);
			}
			sb.append(entry.getKey());
			sb.append(like ? " like '%" + quote(entry.getValue()) + "%'" : "='" + quote(entry.getValue()) + "'");
		}
		return sb.toString();
	}

	private static String where(String condition) {
		return condition.length() == 0 ? "" : " where " + condition;
	}

	/** " where k like '%v%' and ..." for each entry, or "" for none. */
	public static String getWhereClauseByLike(Map map) {
		return where(join(map, " and ", true));
	}

	/** " where k='v' and ..." for each entry, or "" for none. */
	public static String getWhereClauseForString(Map map) {
		return where(join(map, " and ", false));
	}

	/** " where k='v' or ..." for each entry, or "" for none. */
	public static String getOrWhereClauseForString(Map map) {
		return where(join(map, " or ", false));
	}

	/** "k like '%v%' and ..." without the keyword where. */
	public static String appendLike(Map map) {
		return join(map, " and ", true);
	}

	/** "k='v' and ..." without the keyword where. */
	public static String appendPrecise(Map map) {
		return join(map, " and ", false);
	}

	public static String appendAnd() {
		return " and ";
	}

	/** Whether mails about requests are sent (setting sendMail 1). */
	public static boolean isSendMail() {
		return "1".equals(JEConfig.getValue("sendMail"));
	}

	/** Deletes dir/fileName, with everything under it when it is a folder. */
	public static void delSubsAndSelf(String dir, String fileName) {
		delete(new File(dir, fileName));
	}

	private static void delete(File file) {
		File[] subs = file.listFiles();
		for (int i = 0; subs != null && i < subs.length; i++) {
			delete(subs[i]);
		}
		file.delete();
	}

	/** Sends the file as an attachment named downloadName. */
	public static void downFile(String filePath, HttpServletResponse res, String downloadName) throws IOException {
		File file = new File(filePath);
		res.setContentType("application/octet-stream");
		res.setHeader("Content-Disposition", "attachment;filename=\"" + downloadName + "\"");
		res.setContentLength((int) file.length());
		OutputStream out = res.getOutputStream();
		Files.copy(file.toPath(), out);
		out.flush();
	}

	/** The text with every from replaced by to (no patterns). */
	public static String replace(String src, String from, String to) {
		return src == null ? null : src.replace(from, to);
	}

	public static int getYear() {
		return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
	}

	public static int getMonth() {
		return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
	}

	public static int getDay() {
		return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
	}

	/** Today as the number yyyyMMdd. */
	public static int getTimeInt() {
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
	}

	/** The folder the program's classes are loaded from, ending with a separator. */
	public static String getClassPath() {
		File path = new File(CDGUtil.class.getProtectionDomain().getCodeSource().getLocation().getPath());
		return (path.isFile() ? path.getParent() : path.getPath()) + File.separator;
	}

	/** A new folder for temporary files, under the system's temporary folder, ending with a separator. */
	public static String getTempDirPath(String name) {
		File dir = new File(System.getProperty("java.io.tmpdir"), "cdgtemp" + File.separator + name);
		dir.mkdirs();
		return dir.getPath() + File.separator;
	}

	// the edition of the program (settings isGF, isCDG, isIntegration, isYiQi, isCheckupForGF: 1 or 0)
	public static boolean isGF() {
		return "1".equals(JEConfig.getValue("isGF"));
	}

	public static boolean isCDG() {
		return "1".equals(JEConfig.getValue("isCDG"));
	}

	public static boolean isIntegration() {
		return "1".equals(JEConfig.getValue("isIntegration"));
	}

	public static boolean isYiQi() {
		return "1".equals(JEConfig.getValue("isYiQi"));
	}

	/** Whether a request is recorded as examined when it is made (ExamTime set to its time). */
	public static boolean isCheckupForGF() {
		return "1".equals(JEConfig.getValue("isCheckupForGF"));
	}
}
