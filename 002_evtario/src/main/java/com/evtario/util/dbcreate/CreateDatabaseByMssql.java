package com.evtario.util.dbcreate;

import com.common.tools.Constant;
import com.evtario.database.DbConnectionManager;

import java.io.File;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;

/**
 * Creates the database and runs the schema SQL of the settings' DB_TYPE (the war's SQL/mysql/*.sql
 * for MariaDB/MySQL), file by file in name order.
 */
public class CreateDatabaseByMssql implements ICreateDatabase {

	public boolean hasDatabase(String dbName) throws DBCreateException {
		return DBCreateUtil.hasDatabase(dbName);
	}

	public void createDatabase(String dbName) throws DBCreateException {
		try (Connection conn = DbConnectionManager.getMasterConnection(); Statement st = conn.createStatement()) {
			st.execute("create database " + dbName + " default character set utf8mb4");
		} catch (Exception e) {
			throw new DBCreateException("cannot create database " + dbName, e);
		}
	}

	public void createTables(String dbName, String webRoot) throws DBCreateException {
		File[] files = new File(webRoot, "SQL/" + Constant.instance.DB_TYPE.trim().toLowerCase()).listFiles();
		if (files == null) {
			throw new DBCreateException("no schema SQL under " + webRoot, null);
		}
		Arrays.sort(files);
		DBCreateUtil util = new DBCreateUtil();
		for (File file : files) {
			if (file.getName().endsWith(".sql")) {
				util.executeSQL(dbName, DBCreateUtil.executeTableStatement(dbName, file.getPath()));
			}
		}
	}

	/** Creates the tables of the disk-rate statistics (SQL/diskrate.sql) when they are missing. */
	public void createDiskRate(String dbName, String webRoot) throws DBCreateException {
		File file = new File(webRoot, "SQL/diskrate.sql");
		if (file.exists()) {
			new DBCreateUtil().executeSQL(dbName, DBCreateUtil.executeTableStatement(dbName, file.getPath()));
		}
	}
}
