/*
 * Lists, adds and deletes permission types, always returning them sorted by PerOrder. Filters are
 * built with CDGPermissionsDao.where.
 */
package com.evtario.dao.document;

import com.common.dao.BaseDAO;
import com.evtario.beans.document.PermissionTypeInfo;
import com.evtario.util.CDGUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The permission types (table PermissionType), in PerOrder. */
public class PermissionTypeDao extends BaseDAO {
	public PermissionTypeDao() {
		tableName = "PermissionType";
	}

	public List<PermissionTypeInfo> findByPrecise(Map map) throws Exception {
		List<Object> params = new ArrayList<Object>();
		// A null or empty map selects every type.
		String where = map == null || map.isEmpty() ? "" : " where " + CDGPermissionsDao.where(map, " and ", params);
		return getBeanList("select * from PermissionType" + where + " order by PerOrder", params.toArray(), PermissionTypeInfo.class);
	}

	public void addPermissionType(PermissionTypeInfo info) throws Exception {
		// A given PermissionTypeId is kept; null or "" gets a new CDGUtil.getUuid() value.
		String id = info.getPermissionTypeId() == null || "".equals(info.getPermissionTypeId()) ? CDGUtil.getUuid() : info.getPermissionTypeId();
		updateCommon("insert into PermissionType (PermissionTypeId, PerName, PerOrder) values (?,?,?)",
				new Object[] { id, info.getPerName(), info.getPerOrder() });
	}

	public void delPermissionType(String id) throws Exception {
		updateCommon("delete from PermissionType where PermissionTypeId=?", new Object[] { id });
	}
}
