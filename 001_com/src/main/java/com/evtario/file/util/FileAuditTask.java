/*
 * Runs CommonDaoFactory.createFileAudit for the table name given at construction, once right away
 * in the constructor and again on every timer run.
 */
package com.evtario.file.util;

import com.evtario.database.dao.CommonDaoFactory;

import java.util.TimerTask;

public class FileAuditTask extends TimerTask {
	private String tablename=null;
	public FileAuditTask(String table){
		this.tablename=table;
		init();
	}
	@Override
	public void run() {
		init();

	}
	public void init(){
		CommonDaoFactory commondaoFactory = CommonDaoFactory
				.getInstance();
		commondaoFactory.createFileAudit(tablename); 
	}
	
}
