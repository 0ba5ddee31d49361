package com.evtario.database.dao;

import com.common.dao.BaseDAO;
import com.evtario.beans.document.UploadFileManagerInfo;
import com.evtario.util.CDGUtil;

/** Writes shared by several parts of the program. */
public class CommonDaoFactory extends BaseDAO {
	private static final CommonDaoFactory instance = new CommonDaoFactory();

	public static CommonDaoFactory getInstance() {
		return instance;
	}

	/** Records a file uploaded to the server (table UploadFileManager); a new id when it has none. */
	public void addUploadFile(UploadFileManagerInfo info) throws Exception {
		updateCommon("insert into UploadFileManager (id,uploadUser,fileName,filePath,fileType,approveStatus,operateType,uploadTime,CDGRenewApplicationId)"
				+ " values(?,?,?,?,?,?,?,?,?)", new Object[] { info.getId() == null || info.getId().length() == 0 ? CDGUtil.getUuid() : info.getId(),
				info.getUploadUser(), info.getFileName(), info.getFilePath(), info.getFileType(), info.getApproveStatus(), info.getOperateType(),
				info.getUploadTime() == null ? CDGUtil.getCurrentTime() : info.getUploadTime(), info.getCDGRenewApplicationId() });
	}
}
