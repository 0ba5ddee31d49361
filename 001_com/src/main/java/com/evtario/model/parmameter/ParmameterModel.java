package com.evtario.model.parmameter;

import com.common.dao.BaseDAO;
import com.evtario.beans.parmameter.ParmameterInfo;

import java.util.List;

/** System parameters (table Parmameter). */
public class ParmameterModel {

	/**
	 * The CDG option (the row named CDGOption): how a new protected file is examined. Without the
	 * row, files pass without an exam (Field01 1).
	 */
	public ParmameterInfo getCDGOptionParmameter() throws Exception {
		List list = new BaseDAO().getBeanList("select * from Parmameter where ParameterName=?", new Object[] { "CDGOption" }, ParmameterInfo.class);
		if (!list.isEmpty()) {
			return (ParmameterInfo) list.get(0);
		}
		ParmameterInfo info = new ParmameterInfo();
		info.setField01("1");
		info.setField02("0");
		info.setField04("0");
		return info;
	}
}
