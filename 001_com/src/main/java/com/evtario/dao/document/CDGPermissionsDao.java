package com.evtario.dao.document;

import com.common.dao.BaseDAO;
import com.evtario.beans.document.CDGPermissionsInfo;
import com.evtario.util.CDGUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The table CDGPermissions: who (a user, UnitType 1, or a department, 2) may do what on a protected file. */
public class CDGPermissionsDao extends BaseDAO {
	public CDGPermissionsDao() {
		tableName = "CDGPermissions";
	}

	public CDGPermissionsInfo MapToInfo(HashMap map) {
		CDGPermissionsInfo info = new CDGPermissionsInfo();
		info.setPermissionId(str(map, "PermissionId"));
		info.setFileId(str(map, "FileId"));
		info.setUnitName(str(map, "UnitName"));
		info.setPermission(str(map, "Permission"));
		info.setAccreditId(str(map, "AccreditId"));
		info.setCurTime(str(map, "CurTime"));
		info.setUnitType(num(map, "UnitType"));
		info.setIsException(num(map, "IsException"));
		info.setIsUnderRoot(num(map, "IsUnderRoot"));
		info.setIsDeleted(num(map, "IsDeleted"));
		info.setField01(str(map, "Field01"));
		info.setField02(str(map, "Field02"));
		info.setField03(str(map, "Field03"));
		info.setField04(str(map, "Field04"));
		info.setField05(str(map, "Field05"));
		info.setField06(str(map, "Field06"));
		info.setField09(str(map, "Field09"));
		return info;
	}

	private static String str(HashMap map, String key) {
		return map.get(key) == null ? "" : map.get(key).toString();
	}

	private static Integer num(HashMap map, String key) {
		return map.get(key) == null ? Integer.valueOf(0) : Integer.valueOf(map.get(key).toString());
	}

	public void addCDGPermissions(CDGPermissionsInfo info) throws Exception {
		updateCommon("insert into " + tableName + " (PermissionId,FileId,UnitName,Permission,IsDeleted,UnitType,AccreditId,IsException,IsUnderRoot,CurTime"
				+ ",Field01,Field02,Field03,Field04,Field05,Field06,Field09) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { info.getPermissionId() == null || info.getPermissionId().length() == 0 ? CDGUtil.getUuid() : info.getPermissionId(),
						info.getFileId(), info.getUnitName(), info.getPermission(), info.getIsDeleted() == null ? Integer.valueOf(0) : info.getIsDeleted(),
						info.getUnitType(), info.getAccreditId(), info.getIsException(), info.getIsUnderRoot(), info.getCurTime(), info.getField01(),
						info.getField02(), info.getField03(), info.getField04(), info.getField05(), info.getField06(), info.getField09() });
	}

	/** The rows matching the SQL condition (no "where"). */
	public List<CDGPermissionsInfo> findAppendWhere(String where, Object[] params) throws Exception {
		List<CDGPermissionsInfo> list = new ArrayList<CDGPermissionsInfo>();
		HashMap[] maps = getCommonResults("select * from " + tableName + " where " + where, params);
		for (int i = 0; maps != null && i < maps.length; i++) {
			list.add(MapToInfo(maps[i]));
		}
		return list;
	}

	public List<CDGPermissionsInfo> findByPrecise(Map map) throws Exception {
		List<CDGPermissionsInfo> list = new ArrayList<CDGPermissionsInfo>();
		HashMap[] maps = getCommonResults("select * from " + tableName + CDGUtil.getWhereClauseForString(map));
		for (int i = 0; maps != null && i < maps.length; i++) {
			list.add(MapToInfo(maps[i]));
		}
		return list;
	}

	public void delete(String where, Object[] params) throws Exception {
		updateCommon("delete from " + tableName + " where " + where, params);
	}
}
