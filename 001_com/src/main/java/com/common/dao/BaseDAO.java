/*
 * Wraps Apache Commons DbUtils around connections from DbConnectionManager. Each query or update
 * opens its own connection, runs one statement and closes the connection in finally. The one
 * exception is the overload that takes the caller's connection and leaves it open. The
 * parameterless and List overloads fold into the Object[] forms, with null turned into an empty
 * parameter array. Results come back as row arrays, single rows, single values, counts or bean
 * lists.
 */
package com.common.dao;

import com.evtario.database.DbConnectionManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.BasicRowProcessor;
import org.apache.commons.dbutils.BeanProcessor;
import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.commons.dbutils.handlers.MapListHandler;

/**
 * JDBC access shared by the DAOs. Rows come back as maps keyed case-insensitively.
 */
public class BaseDAO {
	/**
	 * The table that getNum(Map) counts in. Subclasses set it, and it stays null until one does.
	 */
	protected String tableName;

	public Connection getConnection() throws SQLException {
		return DbConnectionManager.getConnection();
	}

	public HashMap[] getCommonResults(String sql) throws Exception {
		return getCommonResults(sql, (Object[]) null);
	}

	public HashMap[] getCommonResults(String sql, List params) throws Exception {
		return getCommonResults(sql, params == null ? null : params.toArray());
	}

	public HashMap[] getCommonResults(String sql, Object[] params) throws Exception {
		Connection conn = getConnection();
		try {
			return getCommonResults(conn, sql, params);
		} finally {
			DbUtils.closeQuietly(conn);
		}
	}

	/**
	 * The caller owns conn, so it is not closed here. Each row map must be a HashMap subclass, or
	 * toArray throws ArrayStoreException.
	 */
	public HashMap[] getCommonResults(Connection conn, String sql, Object[] params) throws Exception {
		List<Map<String, Object>> rows = new QueryRunner().query(conn, sql, new MapListHandler(), params == null ? new Object[0] : params);
		return rows.toArray(new HashMap[rows.size()]);
	}

	/** The first row, or null when there is none. */
	public HashMap getCommonResult(String sql) throws Exception {
		return getCommonResult(sql, (Object[]) null);
	}

	public HashMap getCommonResult(String sql, Object[] params) throws Exception {
		HashMap[] maps = getCommonResults(sql, params);
		// No rows gives null rather than an empty map, so callers must test for null.
		return maps.length == 0 ? null : maps[0];
	}

	/** The first column of the first row as text, or null. */
	public String getSingleValue(String sql) throws Exception {
		HashMap map = getCommonResult(sql);
		if (map == null || map.isEmpty()) {
			return null;
		}
		// The first value the map yields stands for the first column. A null column gives null,
		// not the text "null".
		Object value = map.values().iterator().next();
		return value == null ? null : value.toString();
	}

	public int updateCommon(String sql) throws Exception {
		return updateCommon(sql, (Object[]) null);
	}

	public int updateCommon(String sql, List params) throws Exception {
		return updateCommon(sql, params == null ? null : params.toArray());
	}

	public int updateCommon(String sql, Object[] params) throws Exception {
		Connection conn = getConnection();
		try {
			return new QueryRunner().update(conn, sql, params == null ? new Object[0] : params);
		} finally {
			DbUtils.closeQuietly(conn);
		}
	}

	public int[] updateBatch(List<String> sqls) throws Exception {
		return updateBatch(sqls.toArray(new String[sqls.size()]));
	}

	/** Runs the statements in one transaction. */
	public int[] updateBatch(String[] sqls) throws Exception {
		Connection conn = getConnection();
		try {
			// Auto-commit is off so that every statement in the batch commits together, or the
			// rollback below undoes all of them.
			conn.setAutoCommit(false);
			Statement st = conn.createStatement();
			for (String sql : sqls) {
				st.addBatch(sql);
			}
			int[] counts = st.executeBatch();
			conn.commit();
			return counts;
		} catch (Exception e) {
			// A failure while adding, executing or committing rolls back and rethrows the same
			// exception.
			conn.rollback();
			throw e;
		} finally {
			DbUtils.closeQuietly(conn);
		}
	}

	/** The number of rows of a table that meet a where clause (with or without the keyword where). */
	public int getNum(String where, String table) throws Exception {
		String condition = where == null ? "" : where.trim();
		// For example, "id=3" becomes "where id=3", "WHERE id=3" stays as it is, and null or blank
		// counts the whole table.
		if (condition.length() > 0 && !condition.toLowerCase().startsWith("where")) {
			condition = "where " + condition;
		}
		HashMap map = getCommonResult("select count(*) as num from " + table + " " + condition);
		// count(*) always yields a row. The value is read by its alias num and parsed from its
		// text, so any numeric type the driver returns works.
		return map == null ? 0 : Integer.parseInt(map.get("num").toString());
	}

	/** The number of rows of tableName whose columns equal the map's values. */
	public int getNum(Map condition) throws Exception {
		StringBuilder where = new StringBuilder();
		Object[] params = new Object[condition == null ? 0 : condition.size()];
		int i = 0;
		if (condition != null) {
			for (Object key : condition.keySet()) {
				where.append(i == 0 ? " where " : " and ").append(key).append("=?");
				params[i++] = condition.get(key);
			}
		}
		HashMap map = getCommonResult("select count(*) as num from " + tableName + where, params);
		return map == null ? 0 : Integer.parseInt(map.get("num").toString());
	}

	/** Rows as beans, their properties filled from the columns of the same name. */
	public List getBeanList(String sql, Object[] params, Class<?> type) throws Exception {
		Connection conn = getConnection();
		try {
			// BeanProcessor matches columns to bean properties by name, ignoring case.
			return (List) new QueryRunner().query(conn, sql, new BeanListHandler(type, new BasicRowProcessor(new BeanProcessor())),
					params == null ? new Object[0] : params);
		} finally {
			DbUtils.closeQuietly(conn);
		}
	}
}
