/*
 * Writes one row to the SecureUsbLog table for each secure USB login or logout, binding the bean's
 * user, machine, time, drive id, operation and the two Field columns as query parameters.
 */
package com.evtario.dao.device;

import com.common.dao.BaseDAO;
import com.evtario.beans.device.SecureUsbLogInfo;
import com.evtario.util.CDGUtil;

/**
 * The log of secure USB drive logins and logouts (table SecureUsbLog).
 */
public class SecureUsbLogDao extends BaseDAO {

	public SecureUsbLogDao() {
		// BaseDAO's tableName is set here, and the insert in addSecureUsbLog builds its SQL from
		// it.
		this.tableName = "SecureUsbLog";
	}

	public void addSecureUsbLog(SecureUsbLogInfo info) throws Exception {
		String sql = "insert into " + this.tableName
				+ "(LogId,CDGUser,MachineName,LogTime,Field01,Field02,UsbId,Operation) values(?,?,?,?,?,?,?,?)";
		// LogId comes from CDGUtil.getUuid() on every call, so even an identical event is stored
		// as a new row.
		updateCommon(sql, new Object[] { CDGUtil.getUuid(), info.getCDGUser(), info.getMachineName(), info.getLogTime(),
				info.getField01(), info.getField02(), info.getUsbId(), info.getOperation() });
	}
}
