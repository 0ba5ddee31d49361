/*
 * Helpers of the database creators: hasDatabase scans the server's catalogs, executeTableStatement
 * splits an SQL file into statements, and executeSQL runs such a list in one database over a
 * master connection. Any failure comes out as DBCreateException.
 */
package com.evtario.util.dbcreate;

import com.common.tools.Constant;
import com.evtario.database.DbConnectionManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class DBCreateUtil {

	/** Whether the database server holds the database. */
	public static boolean hasDatabase(String dbName) throws DBCreateException {
		try (Connection conn = DbConnectionManager.getMasterConnection();
				ResultSet rs = conn.getMetaData().getCatalogs()) {
			while (rs.next()) {
				// Names compare case-insensitively, so a catalog "EVT" matches "evt".
				if (rs.getString(1).equalsIgnoreCase(dbName)) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			throw new DBCreateException("cannot read the databases", e);
		}
	}

	/** The statements of an SQL file (separated by ';' at a line's end; "--" lines are comments). */
	public static List<String> executeTableStatement(String dbName, String path) throws DBCreateException {
		List<String> statements = new ArrayList<String>();
		try {
			StringBuilder sb = new StringBuilder();
			for (String line : Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8)) {
				// Only lines that start with "--" are dropped; a "--" after code stays in the
				// statement.
				if (line.trim().startsWith("--")) {
					continue;
				}
				sb.append(line).append('\n');
				// A trimmed line ending in ';' closes a statement and the ';' is cut, so the lines
				// "create table a (" and "x int);" give "create table a (" and "x int)" joined by
				// a newline.
				if (line.trim().endsWith(";")) {
					String sql = sb.toString().trim();
					statements.add(sql.substring(0, sql.length() - 1));
					sb.setLength(0);
				}
			}
			// Text after the last ';' still becomes a final statement.
			if (sb.toString().trim().length() > 0) {
				statements.add(sb.toString().trim());
			}
		} catch (Exception e) {
			throw new DBCreateException("cannot read " + path, e);
		}
		return statements;
	}

	/** Runs the statements in the server's database (DB_SID). */
	public void executeSQL(List<String> statements) throws DBCreateException {
		executeSQL(Constant.instance.DB_SID, statements);
	}

	public void executeSQL(String dbName, List<String> statements) throws DBCreateException {
		String sql = null;
		try (Connection conn = DbConnectionManager.getMasterConnection(); Statement st = conn.createStatement()) {
			// The catalog is set before the loop so every statement runs in dbName.
			conn.setCatalog(dbName);
			for (String s : statements) {
				// Remembered so the error names the failing statement; it stays null if the
				// connection itself fails.
				sql = s;
				st.execute(s);
			}
		} catch (Exception e) {
			throw new DBCreateException("cannot run " + sql, e);
		}
	}
}
