/*
 * Reads and writes rows of CDGPermissions, each giving one user or department a permission on one
 * file. There are two read paths. MapToInfo turns the raw maps of "select *" queries into beans,
 * with blanks and zeros for missing values. find selects the aliased COLUMNS through getBeanList,
 * sorted by UnitType and then UnitName, so the lookups that return one row take the first in that
 * order. The static where helper builds "column=?" lists from maps for the deletes and updates
 * here and in PermissionTransferDao and PermissionTypeDao. All values reach the database as bound
 * parameters.
 */
package com.evtario.dao.document;

import com.common.dao.BaseDAO;
import com.evtario.beans.document.CDGPermissionsInfo;
import com.evtario.util.CDGUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The table CDGPermissions: who (a user, UnitType 1, or a department, 2) may do what on a protected file. */
public class CDGPermissionsDao extends BaseDAO {
	public CDGPermissionsDao() {
		tableName = "CDGPermissions";
	}

	/**
	 * A null column becomes "" for text fields and 0 for number fields, so callers never see null
	 * from this path.
	 */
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
		// Integer.valueOf throws NumberFormatException if a number column holds text that is not
		// an integer.
		return map.get(key) == null ? Integer.valueOf(0) : Integer.valueOf(map.get(key).toString());
	}

	public void addCDGPermissions(CDGPermissionsInfo info) throws Exception {
		// A null or empty PermissionId is replaced by a new CDGUtil.getUuid() value, a null
		// IsDeleted by 0 and a null Field09 by "1". The other values, including UnitType, are
		// bound as given.
		updateCommon("insert into " + tableName + " (PermissionId,FileId,UnitName,Permission,IsDeleted,UnitType,AccreditId,IsException,IsUnderRoot,CurTime"
				+ ",Field01,Field02,Field03,Field04,Field05,Field06,Field09) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { info.getPermissionId() == null || info.getPermissionId().length() == 0 ? CDGUtil.getUuid() : info.getPermissionId(),
						info.getFileId(), info.getUnitName(), info.getPermission(), info.getIsDeleted() == null ? Integer.valueOf(0) : info.getIsDeleted(),
						info.getUnitType(), info.getAccreditId(), info.getIsException(), info.getIsUnderRoot(), info.getCurTime(), info.getField01(),
						info.getField02(), info.getField03(), info.getField04(), info.getField05(), info.getField06(), info.getField09() == null ? "1" : info.getField09() });
	}

	/** The rows matching the SQL condition (no "where"). */
	public List<CDGPermissionsInfo> findAppendWhere(String where, Object[] params) throws Exception {
		List<CDGPermissionsInfo> list = new ArrayList<CDGPermissionsInfo>();
		HashMap[] maps = getCommonResults("select * from " + tableName + " where " + where, params);
		// A null result from getCommonResults ends the loop at once and yields an empty list.
		for (int i = 0; maps != null && i < maps.length; i++) {
			list.add(MapToInfo(maps[i]));
		}
		return list;
	}

	public List<CDGPermissionsInfo> findByPrecise(Map map) throws Exception {
		List<CDGPermissionsInfo> list = new ArrayList<CDGPermissionsInfo>();
		// The condition text is built by CDGUtil.getWhereClauseForString and appended directly, so
		// it must carry its own " where " if the map is not empty.
		HashMap[] maps = getCommonResults("select * from " + tableName + CDGUtil.getWhereClauseForString(map));
		for (int i = 0; maps != null && i < maps.length; i++) {
			list.add(MapToInfo(maps[i]));
		}
		return list;
	}

	public void delete(String where, Object[] params) throws Exception {
		updateCommon("delete from " + tableName + " where " + where, params);
	}

	/**
	 * The aliases return Field04, Field02 and Field03 under the names ReadTimes, StartTime and
	 * EndTime.
	 */
	private static final String COLUMNS = "PermissionId, FileId, UnitName, UnitType, Permission, AccreditId, IsException,"
			+ " IsUnderRoot, Field04 as ReadTimes, Field02 as StartTime, Field03 as EndTime, CurTime, Field09";

	/** "k1=? and k2=? ..." of the map's keys, with the values added to params. */
	static String where(Map map, String operator, List<Object> params) {
		StringBuilder sb = new StringBuilder();
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			// The separator goes only before the second and later pairs. For example, {FileId:
			// "f1", UnitName: "u1"} with " and " gives "FileId=? and UnitName=?" and appends f1
			// and u1 to params, in the map's iteration order.
			sb.append(sb.length() == 0 ? "" : operator).append(e.getKey()).append("=?");
			params.add(e.getValue());
		}
		return sb.toString();
	}

	private List<CDGPermissionsInfo> find(String where, Object... params) throws Exception {
		// An empty condition drops the where clause and lists every row.
		return getBeanList("select " + COLUMNS + " from CDGPermissions" + (where.length() == 0 ? "" : " where " + where)
				+ " order by UnitType, UnitName", params, CDGPermissionsInfo.class);
	}

	public CDGPermissionsInfo findById(String permissionId) throws Exception {
		List<CDGPermissionsInfo> list = find("PermissionId=?", permissionId);
		return list.isEmpty() ? null : list.get(0);
	}

	/** A right of the department, or null. */
	public CDGPermissionsInfo findByName(String organiseId) throws Exception {
		// Only department rows (UnitType 2) match, and the argument is compared with UnitName.
		List<CDGPermissionsInfo> list = find("UnitName=? and UnitType=2", organiseId);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The user's right on the file, or null. */
	public CDGPermissionsInfo selectByIdAndName(String fileId, String unitName) throws Exception {
		// Only user rows (UnitType 1) match. If several exist, the one with the lowest UnitName
		// comes first.
		List<CDGPermissionsInfo> list = find("FileId=? and UnitName=? and UnitType=1", fileId, unitName);
		return list.isEmpty() ? null : list.get(0);
	}

	public void updatePermission(String permission, String fileId, String permissionId) throws Exception {
		// Both FileId and PermissionId must match, so an id paired with the wrong file changes
		// nothing.
		updateCommon("update CDGPermissions set Permission=? where FileId=? and PermissionId=?", new Object[] { permission, fileId, permissionId });
	}

	/** Gives the right to another unit: its unit name, granting user and permission string. */
	public void updatePermissionInfo(CDGPermissionsInfo info) throws Exception {
		updateCommon("update CDGPermissions set UnitName=?, AccreditId=?, Permission=? where PermissionId=?",
				new Object[] { info.getUnitName(), info.getAccreditId(), info.getPermission(), info.getPermissionId() });
	}

	public void delCDGPermissionsFileAndName(String fileId, String unitName) throws Exception {
		// Matches any UnitType, so a user and a department with the same UnitName on the file are
		// both removed.
		updateCommon("delete from CDGPermissions where FileId=? and UnitName=?", new Object[] { fileId, unitName });
	}

	/** Deletes the rights whose columns equal the map's values (nothing for an empty map). */
	public void delCDGPermissions(Map map) throws Exception {
		// An empty map returns before any SQL runs, so this never issues a delete without a
		// condition.
		if (map == null || map.isEmpty()) {
			return;
		}
		List<Object> params = new ArrayList<Object>();
		updateCommon("delete from CDGPermissions where " + where(map, " and ", params), params.toArray());
	}

	/** Sets the columns of setM on the rows whose columns equal updateM's values. */
	public void update(Map setM, Map updateM) throws Exception {
		if (setM == null || updateM == null || setM.isEmpty() || updateM.isEmpty()) {
			return;
		}
		List<Object> params = new ArrayList<Object>();
		// The set values go into params before the where values. This matches the order of the
		// placeholders in "set ... where ...".
		String set = where(setM, ", ", params);
		updateCommon("update CDGPermissions set " + set + " where " + where(updateM, " and ", params), params.toArray());
	}
}
