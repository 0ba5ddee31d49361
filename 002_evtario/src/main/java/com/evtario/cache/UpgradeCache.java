package com.evtario.cache;

import com.evtario.ta.server.entity.ServerPatchRecord;
import com.evtario.ta.server.service.ServerPatchRecordService;
import com.evtario.ta.util.SpringContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's upgrades: its patch records (table ServerPatchRecord), newest first, read at start.
 */
public class UpgradeCache {
	private static volatile List<ServerPatchRecord> patchRecords = new ArrayList<ServerPatchRecord>();

	public static void InitCache() {
		patchRecords = SpringContextUtil.getBean(ServerPatchRecordService.class).getPatchRecordListStatus();
	}

	public static List<ServerPatchRecord> getPatchRecords() {
		return patchRecords;
	}
}
