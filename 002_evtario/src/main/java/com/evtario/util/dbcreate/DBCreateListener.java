/*
 * Creates the application database at web-app startup if it is missing. It then runs a one-time
 * SQL script and marks a pending patch upgrade. contextInitialized loads the common configuration
 * and stops early if the master connection test fails. It then branches on DB_TYPE into oracle,
 * postgre or any other value; each branch gets an ICreateDatabase from DBCreateFactory and creates
 * only when hasDatabase reports false. Afterwards it runs SQL/update.sql under the web root if
 * present and deletes it. If UploadFile/upgrade.txt exists, it also updates the first patch record
 * from ServerPatchRecordService.
 */
package com.evtario.util.dbcreate;

import cn.hutool.core.collection.CollectionUtil;

import com.common.config.CommonConfiguration;
import com.common.tools.Constant;
import com.evtario.model.policy.EncryptPolicyModel;
import com.evtario.ta.server.entity.ServerPatchRecord;
import com.evtario.ta.server.service.ServerPatchRecordService;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.util.CDGUtil;

import jEnable.util.JEConfig;

import java.io.File;
import java.util.List;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class DBCreateListener implements ServletContextListener{
	private Logger log = Logger.getLogger(DBCreateListener.class);

	/**
	 * Looked up through SpringContextUtil the first time an upgrade flag file is found; nothing
	 * else sets it.
	 */
	private ServerPatchRecordService serverPatchRecordService;

	@Override
	public void contextDestroyed(ServletContextEvent sce) {

	}
	/**
	 * 加载时读取数据库创建表
	 */
	public void contextInitialized(ServletContextEvent sce) {
		CommonConfiguration commonConfiguration = new CommonConfiguration();
		commonConfiguration.configure();
		Constant cst = Constant.instance;
		String testconnMasterString = Constant.testConnectionMaster();
		// An empty or "fail" result stops everything: no database or table creation, no update.sql
		// and no patch-record update.
		if("".equals(testconnMasterString)||"fail".equals(testconnMasterString)){
			return;
		}
		String db_type = cst.DB_TYPE;
		String dbName = cst.DB_SID;
		String filePath = "";
		if ("oracle".equalsIgnoreCase(db_type)) {
			filePath = sce.getServletContext().getRealPath("/");
			try {
				ICreateDatabase iCreateDatabaseInfo =DBCreateFactory.getCreateTableInstance();
				log.debug("-------------------2------------:"+(iCreateDatabaseInfo!=null));
				// Oracle needs both a non-null creator and CDGUtil.isOracleDB(), and only tables
				// are created here, with no createDatabase call.
				if (null!=iCreateDatabaseInfo&&CDGUtil.isOracleDB()) {
					boolean flag = false;
					// If the existence check throws, flag stays false and creation goes ahead
					// anyway.
					try {
						flag = iCreateDatabaseInfo.hasDatabase(dbName);//是否存在表空间
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					if (!flag) {
						iCreateDatabaseInfo.createTables(dbName, filePath);
					}
				}
			} catch (DBCreateException e) {
				log.info(e);
				e.printStackTrace();
			}catch (Exception e) {
				log.info(e);
				e.printStackTrace();
			}
		}else {
			if("postgre".equalsIgnoreCase(db_type)){
				filePath = sce.getServletContext().getRealPath("/");
				try {
					ICreateDatabase iCreateDatabaseInfo =DBCreateFactory.getCreateTableInstance();
					if (iCreateDatabaseInfo!=null) {
						boolean flag = false;
						try {
							// The existence check uses the lower-cased name, while createDatabase
							// and createTables get dbName as configured.
							flag = iCreateDatabaseInfo.hasDatabase(dbName.toLowerCase());
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						if (!flag) {
							iCreateDatabaseInfo.createDatabase(dbName);
							iCreateDatabaseInfo.createTables(dbName, filePath);
						}
					}
				} catch (DBCreateException e) {
					log.info(e);
					e.printStackTrace();
				} catch (Exception e) {
					log.info(e);
					e.printStackTrace();
				}

			}else{
				// Any DB_TYPE other than oracle or postgre lands here, with a default name when
				// DB_SID is empty.
				if(StringUtils.isEmpty(dbName)){
					dbName="CobraDGServer";
				}
				filePath = sce.getServletContext().getRealPath("/");
				try {
					ICreateDatabase iCreateDatabaseInfo =DBCreateFactory.getCreateTableInstance();
					log.debug("-------------------2------------:"+(iCreateDatabaseInfo!=null));
					if (iCreateDatabaseInfo!=null) {
						boolean flag = false;
						try {
							flag = iCreateDatabaseInfo.hasDatabase(dbName);
						} catch (Exception e1) {
							e1.printStackTrace();
							// Unlike the other branches, a failed existence check here returns
							// from contextInitialized, skipping update.sql and the upgrade-flag
							// handling.
							return;
						}
						if (!flag) {
							iCreateDatabaseInfo.createDatabase(dbName);
							iCreateDatabaseInfo.createTables(dbName, filePath);
							// Only on a fresh creation, and only when the value is exactly "1", a
							// new EncryptPolicyModel gets a fixed 32-character control policy.
							String nsfocusCloudflag = JEConfig.getValue("nsfocusCloudflag");
							if(nsfocusCloudflag!= null && "1".equals(nsfocusCloudflag)) {
								EncryptPolicyModel enModel = new EncryptPolicyModel();
								enModel.setEncryptControlPolicy("00000000000000000000000000000000");
							}
						}
						// This runs on every startup with the switch set to "1", whether or not
						// the database was just created.
						if("1".equalsIgnoreCase(JEConfig.getValue("hyhk.switch"))) {
							CreateDatabaseByMssql createDatabaseByMssql = new CreateDatabaseByMssql();
							createDatabaseByMssql.createDiskRate(dbName, filePath);
						}
					}
				} catch (DBCreateException e) {
					log.info(e);
					e.printStackTrace();
				}catch (Exception e) {
					log.info(e);
					e.printStackTrace();
				}
			}
		}


		// Each branch sets filePath before its try, so the script is looked up at <web
		// root>/SQL/update.sql.
		String file_path = filePath + "/SQL/";
		String path = file_path + "update.sql";
		log.error("----------------path---------" + path);
		File file =null;

		try {
			file = new File(path);
			if(file.exists()){
				log.error("----------------执行sql---------" + path);
				DBCreateUtil util = new DBCreateUtil();
				util.executeSQL(DBCreateUtil.executeTableStatement(dbName,path));
				log.error("----------------执行sql完成---------");
			}

		}catch (Exception e){
			log.error(e.getMessage(),e);
		}finally {
			// The finally deletes the script even when execution throws, so a later startup only
			// finds it again if deletion failed.
			file.delete();
		}

		//存在升级标记文件时，更新补丁包对应的升级记录状态
		try {
			String upgradeFlagPath = filePath + "/" + "UploadFile" + "/upgrade.txt";
			File upgradeFlagFile = new File(upgradeFlagPath);

			// The flag file is removed only after a record was found and updated; with an empty
			// list it stays and is checked again next startup.
			if(upgradeFlagFile.exists()) {

				if(null == serverPatchRecordService){
					serverPatchRecordService = SpringContextUtil.getBean(ServerPatchRecordService.class);
				}
				List<ServerPatchRecord> serverPatchRecordList = serverPatchRecordService.getPatchRecordListStatus();
				if(CollectionUtil.isNotEmpty(serverPatchRecordList)){
					// Two separate service calls act on the first listed record, with status "2"
					// and then "1", before the flag file is deleted.
					serverPatchRecordService.updateServerPatchRecord(serverPatchRecordList.get(0).getId(),"2");
					serverPatchRecordService.updateServerPatchRecordByid(serverPatchRecordList.get(0).getId(),"1");
					upgradeFlagFile.delete();
				}
			}

		}catch (Exception e){
			log.error(e.getMessage(),e);
		}

	}

}
