/*
 * Holds the server's settings as public fields of one shared instance. load fills them from the
 * properties CommonConfiguration reads, with a default for each missing key. Building the instance
 * on first use of the class reads the settings at once, and CommonConfiguration.configure calls
 * load again to refresh the same fields. The static tests report whether a database connection can
 * be opened.
 */
package com.common.tools;

import com.common.config.CommonConfiguration;
import com.evtario.database.DbConnectionManager;

import java.sql.Connection;
import java.util.Properties;

/**
 * The server's settings, read from the settings file by CommonConfiguration.
 */
public class Constant {
	public static Constant instance = new Constant();

	public String DB_TYPE;
	public String DB_SID;
	public String DB_HOST;
	public String DB_PORT;
	public String DB_USER;
	public String DB_PASSWORD;
	public String SERVER_NAME;
	public String CDG_SAVEPATH;
	public String CDGRESTORE_PATH;
	public String OFFLINE_DELAYFILE_PATH;
	public String UPLOAD_RELATIVE_PATH;
	public String UPLOADEDDOWN_TEMP_PATH;
	public int UPLOAD_FILE_SIZE;
	public String SECURE_USB_PASS;
	public int SYSTEMERRORCOUNT;

	private Constant() {
		load(CommonConfiguration.getProperties());
	}

	public void load(Properties p) {
		DB_TYPE = p.getProperty("DB_TYPE", "mysql");
		DB_SID = p.getProperty("DB_SID", "CobraDGServer");
		DB_HOST = p.getProperty("DB_HOST", "localhost");
		DB_PORT = p.getProperty("DB_PORT", "3306");
		DB_USER = p.getProperty("DB_USER", "");
		DB_PASSWORD = p.getProperty("DB_PASSWORD", "");
		SERVER_NAME = p.getProperty("SERVER_NAME", "");
		CDG_SAVEPATH = p.getProperty("CDG_SAVEPATH", "");
		CDGRESTORE_PATH = p.getProperty("CDGRESTORE_PATH", "");
		OFFLINE_DELAYFILE_PATH = p.getProperty("OFFLINE_DELAYFILE_PATH", "");
		UPLOAD_RELATIVE_PATH = p.getProperty("UPLOAD_RELATIVE_PATH", "");
		UPLOADEDDOWN_TEMP_PATH = p.getProperty("UPLOADEDDOWN_TEMP_PATH", "");
		// UPLOAD_FILE_SIZE and SYSTEMERRORCOUNT must be integer text. Anything else makes parseInt
		// throw NumberFormatException out of load, before the later fields are set.
		UPLOAD_FILE_SIZE = Integer.parseInt(p.getProperty("UPLOAD_FILE_SIZE", "100"));
		SECURE_USB_PASS = p.getProperty("SECURE_USB_PASS", "");
		SYSTEMERRORCOUNT = Integer.parseInt(p.getProperty("SYSTEMERRORCOUNT", "5"));
	}

	/** Tests the connection to the database server itself: "success" or "fail". */
	public static String testConnectionMaster() {
		return test(false);
	}

	/** Tests the connection to the server's database DB_SID: "success" or "fail". */
	public static String testConnectionCobraDGServer() {
		return test(true);
	}

	private static String test(boolean database) {
		// try-with-resources closes the connection at once, since only whether getting it throws
		// matters. database true tries getConnection and false tries getMasterConnection.
		try (Connection conn = database ? DbConnectionManager.getConnection() : DbConnectionManager.getMasterConnection()) {
			return "success";
		} catch (Exception e) {
			return "fail";
		}
	}
}
