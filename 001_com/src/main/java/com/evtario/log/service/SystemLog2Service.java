/*
 * Inserts one SystemLog2 bean as a row, binding its eight getters in the order of the column list.
 */
package com.evtario.log.service;

import com.common.dao.BaseDAO;
import com.evtario.log.bean.SystemLog2;

/** The administrators' operation log (table SystemLog2). */
public class SystemLog2Service {
	private final BaseDAO dao = new BaseDAO();

	public void addUserLog(SystemLog2 log) {
		try {
			dao.updateCommon("insert into SystemLog2(id,userId,operationTime,logType,active,accessMode,logLevel,description) values(?,?,?,?,?,?,?,?)",
					new Object[] { log.getId(), log.getUserId(), log.getOperationTime(), log.getLogType(), log.getActive(),
							log.getAccessMode(), log.getLogLevel(), log.getDescription() });
		} catch (Exception e) {
			// Any database failure reaches the caller unchecked, with the original exception as
			// its cause.
			throw new IllegalStateException(e);
		}
	}
}
