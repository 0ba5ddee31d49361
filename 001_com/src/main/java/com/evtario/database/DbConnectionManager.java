/*
 * Builds MariaDB JDBC URLs from the database settings in Constant.instance. It hands out a Spring
 * DataSource or plain DriverManager connections, and closes connections, statements and result
 * sets.
 */
package com.evtario.database;

import com.common.tools.Constant;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.apache.commons.dbutils.DbUtils;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Connections to the database that the settings name (DB_HOST, DB_PORT, DB_SID, DB_USER, DB_PASSWORD).
 */
public class DbConnectionManager {

	public static String getUrl(String database) {
		Constant c = Constant.instance;
		return "jdbc:mariadb://" + c.DB_HOST + ":" + c.DB_PORT + "/" + database
				+ "?useUnicode=true&characterEncoding=utf8&allowMultiQueries=true";
	}

	/** The server's database, for the Spring context. */
	public static DataSource getDataSource() {
		Constant c = Constant.instance;
		// DriverManagerDataSource opens a new physical connection on every getConnection call,
		// with no pooling.
		return new DriverManagerDataSource(getUrl(c.DB_SID), c.DB_USER, c.DB_PASSWORD);
	}

	public static Connection getConnection() throws SQLException {
		Constant c = Constant.instance;
		return DriverManager.getConnection(getUrl(c.DB_SID), c.DB_USER, c.DB_PASSWORD);
	}

	/** A connection to the database server, outside any database. */
	public static Connection getMasterConnection() throws SQLException {
		Constant c = Constant.instance;
		// The empty database name produces a URL ending in "/?", so the session starts with no
		// default database.
		return DriverManager.getConnection(getUrl(""), c.DB_USER, c.DB_PASSWORD);
	}

	public static void closeConnection(ResultSet rs, Statement st, Connection conn) {
		// closeQuietly closes the result set, then the statement, then the connection, skipping
		// nulls and ignoring SQLExceptions.
		DbUtils.closeQuietly(conn, st, rs);
	}

	public static void closeConnection(Statement st, Connection conn) {
		DbUtils.closeQuietly(conn, st, null);
	}

	public static void closeConnection(Connection conn) {
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			// A failed close is printed rather than thrown, so callers never see it.
			e.printStackTrace();
		}
	}
}
