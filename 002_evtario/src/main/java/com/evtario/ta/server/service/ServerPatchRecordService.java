package com.evtario.ta.server.service;

import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.server.entity.ServerPatchRecord;

import java.util.List;

public interface ServerPatchRecordService {

	/** The patch records, newest first. */
	List<ServerPatchRecord> getPatchRecordListStatus();

	/** Sets the status of every other patch record. */
	void updateServerPatchRecord(String id, String patchStatus);

	/** Sets the status of one patch record. */
	void updateServerPatchRecordByid(String id, String patchStatus);

	/** One page of the patch records, newest first. */
	List<ServerPatchRecord> getPatchRecordList(PageInfo pageInfo);

	Boolean isExistByPatchId(String patchId);

	/** Whether the downloaded patch (in the patch folder) is a whole zip whose entries all read back. */
	boolean checkZipDecode(String patchName);

	void insertServerPatchRecord(ServerPatchRecord record);

	void deleteServerPatchRecord(String id);

	ServerPatchRecord getById(String id);

	/** The name of the newest upgraded patch, "" when none. */
	String getUpdateVersion();
}
