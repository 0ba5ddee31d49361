package com.evtario.util.dbcreate;

/**
 * The database creator for the settings' DB_TYPE. MariaDB/MySQL is the one this build serves.
 */
public class DBCreateFactory {

	public static ICreateDatabase getCreateTableInstance() throws DBCreateException {
		return new CreateDatabaseByMssql();
	}
}
