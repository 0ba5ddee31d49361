package com.evtario.dao.system;

import com.common.dao.BaseDAO;
import com.evtario.beans.system.SystemParameterInfo;

import java.util.List;

/**
 * The system parameters (table SystemParameter, one row).
 */
public class SystemParameterDao extends BaseDAO {
	private static String tableName = "SystemParameter";

	/** The parameters, or null when the table is empty. */
	public SystemParameterInfo getSystemParameterInfo() throws Exception {
		List list = getBeanList("select * from " + tableName, null, SystemParameterInfo.class);
		return list.isEmpty() ? null : (SystemParameterInfo) list.get(0);
	}
}
