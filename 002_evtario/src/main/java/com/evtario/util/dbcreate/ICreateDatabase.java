package com.evtario.util.dbcreate;

/**
 * Creates the server's database and its tables for one kind of database.
 */
public interface ICreateDatabase {
	boolean hasDatabase(String dbName) throws DBCreateException;

	void createDatabase(String dbName) throws DBCreateException;

	/** Runs the schema SQL of the war (SQL/&lt;DB_TYPE&gt;/*.sql under webRoot) in the database. */
	void createTables(String dbName, String webRoot) throws DBCreateException;
}
