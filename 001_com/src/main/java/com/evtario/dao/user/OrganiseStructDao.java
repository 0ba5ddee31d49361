package com.evtario.dao.user;

import com.common.dao.BaseDAO;
import com.evtario.beans.user.OrganiseStructInfo;

import java.util.List;

/** The departments (table OrganiseStruct). */
public class OrganiseStructDao extends BaseDAO {
	public OrganiseStructDao() {
		tableName = "OrganiseStruct";
	}

	/** The departments directly under the department, by name. */
	public List<OrganiseStructInfo> getChildren(String organiseId) throws Exception {
		return getBeanList("select * from OrganiseStruct where ParentId=? and (IsDeleted is null or IsDeleted<>'1') order by OrganiseName",
				new Object[] { organiseId }, OrganiseStructInfo.class);
	}

	/** The department, or null. */
	public OrganiseStructInfo findById(String organiseId) throws Exception {
		List<OrganiseStructInfo> list = getBeanList("select * from OrganiseStruct where OrganiseId=?", new Object[] { organiseId },
				OrganiseStructInfo.class);
		return list.isEmpty() ? null : list.get(0);
	}
}
