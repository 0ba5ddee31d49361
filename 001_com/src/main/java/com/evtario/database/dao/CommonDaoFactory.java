package com.evtario.database.dao;

import com.common.dao.BaseDAO;
import com.evtario.beans.document.UploadFileManagerInfo;
import com.evtario.util.CDGUtil;

import org.apache.log4j.Logger;

/**
 * Statements shared by several DAOs, in the dialect of the server's database (MariaDB/MySQL).
 */
public class CommonDaoFactory extends BaseDAO {
	private static final Logger log = Logger.getLogger(CommonDaoFactory.class);
	private static final CommonDaoFactory instance = new CommonDaoFactory();

	public static CommonDaoFactory getInstance() {
		return instance;
	}

	/**
	 * Creates the file audit table of that name (the files uploaded to the server: who, when, which
	 * operation, the approval state) when it does not exist yet; the columns are those
	 * UploadFileManagerDao reads.
	 */
	public void createFileAudit(String table) {
		if (table == null || !table.matches("\\w+")) {
			log.error("not a table name: " + table);
			return;
		}
		try {
			updateCommon("CREATE TABLE IF NOT EXISTS " + table + " (id varchar(64) NOT NULL PRIMARY KEY,"
					+ " fileName varchar(1000), uploadUser varchar(255),"
					+ " uploadTime varchar(32), operateType varchar(8), approveStatus varchar(8),"
					+ " CDGRenewApplicationId varchar(64))");
		} catch (Exception e) {
			log.error("cannot create the file audit table " + table, e);
		}
	}

	/** Records a file uploaded to the server (table UploadFileManager); a new id when it has none. */
	public void addUploadFile(UploadFileManagerInfo info) throws Exception {
		updateCommon("insert into UploadFileManager (id,uploadUser,fileName,filePath,fileType,approveStatus,operateType,uploadTime,CDGRenewApplicationId)"
				+ " values(?,?,?,?,?,?,?,?,?)", new Object[] { info.getId() == null || info.getId().length() == 0 ? CDGUtil.getUuid() : info.getId(),
				info.getUploadUser(), info.getFileName(), info.getFilePath(), info.getFileType(), info.getApproveStatus(), info.getOperateType(),
				info.getUploadTime() == null ? CDGUtil.getCurrentTime() : info.getUploadTime(), info.getCDGRenewApplicationId() });
	}
}
