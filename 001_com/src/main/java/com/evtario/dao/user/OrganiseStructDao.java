package com.evtario.dao.user;

import com.common.dao.BaseDAO;
import com.evtario.beans.user.OrganiseStructInfo;

import java.util.ArrayList;
import java.util.HashMap;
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

	/** The paths (DirectoryFlag, "|"-separated) of the departments of the user with that login name. */
	public List<String> getOrganisesPath(String userName) throws Exception {
		List<String> paths = new ArrayList<String>();
		for (HashMap row : getCommonResults("select o.DirectoryFlag from OrganiseStruct o, Re_User_Organise r"
				+ " where r.OrganiseID=o.OrganiseId and r.UserEnterID=? and o.DirectoryFlag is not null", new Object[] { userName })) {
			paths.add((String) row.get("DirectoryFlag"));
		}
		return paths;
	}
}
