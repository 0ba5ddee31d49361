package com.evtario.model.document;

import com.common.tools.Constant;
import com.evtario.beans.document.UploadFileListInfo;
import com.evtario.dao.document.UploadFileListDao;
import com.evtario.servlet.service.servicebean.document.UploadFileListInfoFromClient;
import com.evtario.util.CDGUtil;

/** The files that agents report their users uploaded (table uploadFileList). */
public class UploadFileListModel {
	private UploadFileListDao dao = new UploadFileListDao();

	/** Stores each reported file, under the report's user and operation where the file names none. */
	public void addUploadFileListFromClientInfo(UploadFileListInfoFromClient info) throws Exception {
		for (int i = 0; info.getFileList() != null && i < info.getFileList().size(); i++) {
			UploadFileListInfo file = info.getFileList().get(i);
			file.setUploadFileId(CDGUtil.getUuid());
			if (file.getOperationUser() == null || file.getOperationUser().length() == 0) {
				file.setOperationUser(info.getUserId());
			}
			if (file.getOperationType() == null || file.getOperationType().length() == 0) {
				file.setOperationType(info.getOperationType());
			}
			if (file.getUploadTime() == null || file.getUploadTime().length() == 0) {
				file.setUploadTime(CDGUtil.getCurrentTime());
			}
			dao.addUploadFileInfo(file);
		}
	}

	/** Where the agents upload their files: the server's upload folder (setting UPLOAD_RELATIVE_PATH, under the web root). */
	public String getUploadPath() {
		return Constant.instance.UPLOAD_RELATIVE_PATH;
	}
}
