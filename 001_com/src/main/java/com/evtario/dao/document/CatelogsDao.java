/*
 * Files a document for a user under a CatelogsName location, or removes one filing by its
 * CatelogsId.
 */
package com.evtario.dao.document;

import com.common.dao.BaseDAO;
import com.evtario.beans.document.CatelogsInfo;
import com.evtario.util.CDGUtil;

/** The table Catelogs: documents filed by users under a location (CatelogsName: 1 own, 2 received, 3 protected, 5 archive). */
public class CatelogsDao extends BaseDAO {
	public CatelogsDao() {
		tableName = "Catelogs";
	}

	public void addCatelogs(CatelogsInfo info) throws Exception {
		// The id and CreateTime are always generated here, so any id or time already set on the
		// bean is ignored.
		updateCommon("insert into " + tableName + " (CatelogsId,CatelogsName,DocInfoId,UserName,CreateTime) values(?,?,?,?,?)",
				new Object[] { CDGUtil.getUuid(), info.getCatelogsName(), info.getDocInfoId(), info.getUserName(), CDGUtil.getCurrentTime() });
	}

	public void delCatelogs(String id) throws Exception {
		updateCommon("delete from " + tableName + " where CatelogsId=?", new Object[] { id });
	}
}
