package com.evtario.model.document;

import com.common.dao.BaseDAO;
import com.evtario.beans.document.CDGHistorysInfo;
import com.evtario.util.CDGUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The versions of each protected file (table CDGHistorys): version n is stored as <id>.<type>.cdg.r<n>. */
public class CDGHistorysModel {
	private static BaseDAO dao = new BaseDAO();

	public static void clearHistory(String cdgFileId) throws Exception {
		dao.updateCommon("delete from CDGHistorys where DocInfoId=?", new Object[] { cdgFileId });
	}

	/** Records the next version of the file, uploaded by the user. */
	public static void recordsHistory(String cdgFileId, String author) throws Exception {
		HashMap file = dao.getCommonResult("select FileName from DocInfo where DocInfoId=?", new Object[] { cdgFileId });
		dao.updateCommon("insert into CDGHistorys (CDGHistorysId,DocInfoId,DocVersion,UploadTime,UploadPersonId,Field01) values(?,?,?,?,?,?)",
				new Object[] { CDGUtil.getUuid(), cdgFileId, findMaxVersion(cdgFileId) + 1, CDGUtil.getCurrentTime(), author,
						file == null ? "" : file.get("FileName") });
	}

	/** The version a new copy is written as: the last recorded one, 1 when none is. */
	public static int getCurVersion(String cdgFileId) throws Exception {
		return Math.max(1, findMaxVersion(cdgFileId));
	}

	/** The highest recorded version, 0 when none is. */
	public static int findMaxVersion(String id) throws Exception {
		HashMap row = dao.getCommonResult("select max(DocVersion) as v from CDGHistorys where DocInfoId=?", new Object[] { id });
		return row == null || row.get("v") == null ? 0 : ((Number) row.get("v")).intValue();
	}

	public List<CDGHistorysInfo> getCDGFileHistory(String fileId) throws Exception {
		return dao.getBeanList("select * from CDGHistorys where DocInfoId=? order by DocVersion", new Object[] { fileId }, CDGHistorysInfo.class);
	}
}
