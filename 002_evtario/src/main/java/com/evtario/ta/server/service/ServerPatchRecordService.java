package com.evtario.ta.server.service;

import com.evtario.ta.server.entity.ServerPatchRecord;

import java.util.List;

public interface ServerPatchRecordService {

	/** The patch records, newest first. */
	List<ServerPatchRecord> getPatchRecordListStatus();

	/** Sets the status of every other patch record. */
	void updateServerPatchRecord(String id, String patchStatus);

	/** Sets the status of one patch record. */
	void updateServerPatchRecordByid(String id, String patchStatus);
}
