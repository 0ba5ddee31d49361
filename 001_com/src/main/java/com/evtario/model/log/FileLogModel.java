package com.evtario.model.log;

import com.common.dao.BaseDAO;
import com.evtario.util.CDGUtil;

/** The log of what users do to protected files (table FileLog). */
public class FileLogModel {

	/**
	 * Records an event: the user, the file's owner, the file, its type, the event's number
	 * (LogEvent), four more details and the user's address.
	 */
	public void addFilePermissionLog(String opUser, String owner, String fileId, String fileType, String event, String field01,
			String field02, String field03, String field04, String ip) {
		try {
			new BaseDAO().updateCommon("insert into FileLog (FileLogId,OpUser,Owner,FileId,FileType,EventId,Field01,Field02,Field03,Field04,IP,LogTime)"
					+ " values(?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] { CDGUtil.getUuid(), opUser, owner, fileId, fileType, event, field01,
					field02, field03, field04, ip, CDGUtil.getCurrentTime() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
