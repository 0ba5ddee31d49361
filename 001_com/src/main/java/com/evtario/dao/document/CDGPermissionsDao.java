package com.evtario.dao.document;

import com.common.dao.BaseDAO;
import com.evtario.beans.document.CDGPermissionsInfo;
import com.evtario.util.CDGUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The rights on protected files and folders (table CDGPermissions). UnitName is a login name
 * (UnitType 1) or a department id (2); Field02, Field03 and Field04 hold the start time, the end
 * time and the times the file may still be read (-1 no limit); Field09 is '1' on the file or folder
 * the grant was made on, '0' on the files under a granted folder.
 */
public class CDGPermissionsDao extends BaseDAO {
	private static final String COLUMNS = "PermissionId, FileId, UnitName, UnitType, Permission, AccreditId, IsException,"
			+ " IsUnderRoot, Field04 as ReadTimes, Field02 as StartTime, Field03 as EndTime, CurTime, Field09";

	public CDGPermissionsDao() {
		tableName = "CDGPermissions";
	}

	/** "k1=? and k2=? ..." of the map's keys, with the values added to params. */
	static String where(Map map, String operator, List<Object> params) {
		StringBuilder sb = new StringBuilder();
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			sb.append(sb.length() == 0 ? "" : operator).append(e.getKey()).append("=?");
			params.add(e.getValue());
		}
		return sb.toString();
	}

	private List<CDGPermissionsInfo> find(String where, Object... params) throws Exception {
		return getBeanList("select " + COLUMNS + " from CDGPermissions" + (where.length() == 0 ? "" : " where " + where)
				+ " order by UnitType, UnitName", params, CDGPermissionsInfo.class);
	}

	/** The rights whose columns equal the map's values (all rights for an empty map). */
	public List<CDGPermissionsInfo> findByPrecise(Map map) throws Exception {
		List<Object> params = new ArrayList<Object>();
		return find(map == null ? "" : where(map, " and ", params), params.toArray());
	}

	public CDGPermissionsInfo findById(String permissionId) throws Exception {
		List<CDGPermissionsInfo> list = find("PermissionId=?", permissionId);
		return list.isEmpty() ? null : list.get(0);
	}

	/** A right of the department, or null. */
	public CDGPermissionsInfo findByName(String organiseId) throws Exception {
		List<CDGPermissionsInfo> list = find("UnitName=? and UnitType=2", organiseId);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The user's right on the file, or null. */
	public CDGPermissionsInfo selectByIdAndName(String fileId, String unitName) throws Exception {
		List<CDGPermissionsInfo> list = find("FileId=? and UnitName=? and UnitType=1", fileId, unitName);
		return list.isEmpty() ? null : list.get(0);
	}

	public void addCDGPermissions(CDGPermissionsInfo info) throws Exception {
		String id = info.getPermissionId() == null || "".equals(info.getPermissionId()) ? CDGUtil.getUuid() : info.getPermissionId();
		updateCommon("insert into CDGPermissions (PermissionId, FileId, UnitName, UnitType, Permission, AccreditId, IsException,"
				+ " IsUnderRoot, Field04, Field02, Field03, CurTime, Field09) values (?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { id, info.getFileId(), info.getUnitName(), info.getUnitType(), info.getPermission(), info.getAccreditId(),
						info.getIsException(), info.getIsUnderRoot(), info.getReadTimes(), info.getStartTime(), info.getEndTime(),
						info.getCurTime(), info.getField09() == null ? "1" : info.getField09() });
	}

	public void updatePermission(String permission, String fileId, String permissionId) throws Exception {
		updateCommon("update CDGPermissions set Permission=? where FileId=? and PermissionId=?", new Object[] { permission, fileId, permissionId });
	}

	/** Gives the right to another unit: its unit name, granting user and permission string. */
	public void updatePermissionInfo(CDGPermissionsInfo info) throws Exception {
		updateCommon("update CDGPermissions set UnitName=?, AccreditId=?, Permission=? where PermissionId=?",
				new Object[] { info.getUnitName(), info.getAccreditId(), info.getPermission(), info.getPermissionId() });
	}

	public void delCDGPermissionsFileAndName(String fileId, String unitName) throws Exception {
		updateCommon("delete from CDGPermissions where FileId=? and UnitName=?", new Object[] { fileId, unitName });
	}

	/** Deletes the rights whose columns equal the map's values (nothing for an empty map). */
	public void delCDGPermissions(Map map) throws Exception {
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
		String set = where(setM, ", ", params);
		updateCommon("update CDGPermissions set " + set + " where " + where(updateM, " and ", params), params.toArray());
	}
}
