package com.evtario.dao.lock;

import com.common.dao.BaseDAO;
import com.evtario.beans.lock.LockInfo;

import java.util.List;

/**
 * The named keys (table CDGLock), e.g. "defaultKey" and the keys the encryption policies name.
 */
public class LockDao extends BaseDAO {
	private static String tableName = "CDGLock";

	/** The first row that matches, or null. */
	public LockInfo findByLockName(String lockName) throws Exception {
		List list = getBeanList("select * from " + tableName + " where LockName=?", new Object[] { lockName }, LockInfo.class);
		return list.isEmpty() ? null : (LockInfo) list.get(0);
	}
}
