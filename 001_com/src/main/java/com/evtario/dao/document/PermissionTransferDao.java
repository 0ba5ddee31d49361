/*
 * Stores the per-unit entries of permission hand-overs in PermissionTransfer. Reads return
 * PermissionTransferInfo beans through getBeanList using the aliased COLUMNS. Writes bind every
 * value as a parameter, and conditions are built from maps with CDGPermissionsDao.where.
 */
package com.evtario.dao.document;

import com.common.dao.BaseDAO;
import com.evtario.beans.document.PermissionTransferInfo;
import com.evtario.util.CDGUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The users a user's rights go to when handed over (table PermissionTransfer). Field06 '1' lists
 * the users of a hand-over by the sender, '2' by the receiver; Field10 1 marks the new owner.
 */
public class PermissionTransferDao extends BaseDAO {
	/**
	 * Field10 is returned under the name IsOwner, which is the name addPermissionTransfer reads it
	 * back as.
	 */
	private static final String COLUMNS = "PermissionTransferId, AuthorName, UnitName, UnitType, Permission, TransferTime,"
			+ " ReadTimes, StartTime, EndTime, Field06, Field10 as IsOwner";

	public PermissionTransferDao() {
		tableName = "PermissionTransfer";
	}

	public List<PermissionTransferInfo> findByPrecise(Map map) throws Exception {
		List<Object> params = new ArrayList<Object>();
		// A null or empty map leaves out the where clause, so every row is listed, sorted by
		// TransferTime and then UnitName.
		String where = map == null || map.isEmpty() ? "" : " where " + CDGPermissionsDao.where(map, " and ", params);
		return getBeanList("select " + COLUMNS + " from PermissionTransfer" + where + " order by TransferTime, UnitName",
				params.toArray(), PermissionTransferInfo.class);
	}

	public PermissionTransferInfo findById(String id) throws Exception {
		List<PermissionTransferInfo> list = getBeanList("select " + COLUMNS + " from PermissionTransfer where PermissionTransferId=?",
				new Object[] { id }, PermissionTransferInfo.class);
		return list.isEmpty() ? null : list.get(0);
	}

	public void addPermissionTransfer(PermissionTransferInfo info) throws Exception {
		// A caller-supplied id is kept; null or "" gets a new CDGUtil.getUuid() value.
		String id = info.getPermissionTransferId() == null || "".equals(info.getPermissionTransferId()) ? CDGUtil.getUuid()
				: info.getPermissionTransferId();
		// A null IsOwner is stored as 0.
		updateCommon("insert into PermissionTransfer (PermissionTransferId, AuthorName, UnitName, UnitType, Permission, TransferTime,"
				+ " ReadTimes, StartTime, EndTime, Field06, Field10) values (?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { id, info.getAuthorName(), info.getUnitName(), info.getUnitType(), info.getPermission(), info.getTransferTime(),
						info.getReadTimes(), info.getStartTime(), info.getEndTime(), info.getField06(),
						info.getIsOwner() == null ? 0 : info.getIsOwner() });
	}

	/** Sets the columns of setM on the rows whose columns equal updateM's values. */
	public void update(Map setM, Map updateM) throws Exception {
		// Returns without SQL unless both maps have entries, so no update ever runs without a
		// condition.
		if (setM == null || updateM == null || setM.isEmpty() || updateM.isEmpty()) {
			return;
		}
		List<Object> params = new ArrayList<Object>();
		// The set values are added to params before the where values, matching the placeholder
		// order.
		String set = CDGPermissionsDao.where(setM, ", ", params);
		updateCommon("update PermissionTransfer set " + set + " where " + CDGPermissionsDao.where(updateM, " and ", params), params.toArray());
	}

	public void delPermissionTransfer(String id) throws Exception {
		updateCommon("delete from PermissionTransfer where PermissionTransferId=?", new Object[] { id });
	}
}
