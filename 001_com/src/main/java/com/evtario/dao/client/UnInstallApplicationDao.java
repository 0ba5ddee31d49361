/*
 * Reads, pages, inserts, updates and deletes rows of UnInstallApplication. Every read goes through
 * getCommonResults and MapToInfo, so callers get UnInstallApplicationInfo objects whose fields are
 * never null. Paged reads hand the query to PageFactory, which supplies the page SQL to run and
 * holds the records. The condition-based lists come newest application first.
 */
package com.evtario.dao.client;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.client.UnInstallApplicationInfo;
import com.evtario.util.CDGUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The agents' uninstall requests (table UnInstallApplication). */
public class UnInstallApplicationDao extends BaseDAO {

	public UnInstallApplicationDao() {
		tableName = "UnInstallApplication";
	}

	/**
	 * Turns a missing or null column into an empty string, so after MapToInfo a field reads ""
	 * rather than null; a non-String value still fails the cast.
	 */
	private static String str(HashMap map, String key) {
		return map.get(key) != null ? (String) map.get(key) : "";
	}

	public UnInstallApplicationInfo MapToInfo(HashMap map) {
		UnInstallApplicationInfo info = new UnInstallApplicationInfo();
		info.setUniqueid(str(map, "Uniqueid"));
		info.setIp(str(map, "Ip"));
		info.setMachineName(str(map, "MachineName"));
		info.setMachineId(str(map, "MachineId"));
		info.setUserName(str(map, "UserName"));
		info.setReason(str(map, "Reason"));
		info.setExamPerson(str(map, "ExamPerson"));
		info.setExamTime(str(map, "ExamTime"));
		info.setIsApproval(str(map, "IsApproval"));
		info.setHasExam(str(map, "HasExam"));
		info.setHasResponse(str(map, "HasResponse"));
		info.setHasDeleted(str(map, "HasDeleted"));
		info.setField01(str(map, "Field01"));
		info.setField02(str(map, "Field02"));
		info.setApplicateTime(str(map, "ApplicateTime"));
		return info;
	}

	private List toList(HashMap[] maps) {
		List list = new ArrayList();
		for (HashMap map : maps) {
			list.add(MapToInfo(map));
		}
		return list;
	}

	private PageUtil page(String sql, int currPage) throws Exception {
		// Uniqueid is passed as the key column for paging. The SQL actually run is the one
		// PageFactory builds from the query and the page number, and its rows become the page's
		// records.
		PageUtil pageutil = PageFactory.getInstance(sql, "Uniqueid", currPage);
		pageutil.setRecords(toList(getCommonResults(pageutil.getNewSql())));
		return pageutil;
	}

	/** One page of the rows meeting a condition (without the keyword where), latest application first. */
	public PageUtil getUnInstallApplicationList(String where, int currPage) throws Exception {
		// The where keyword is already written, so the argument must be a non-empty condition; it
		// goes into the SQL as given.
		return page("select * from UnInstallApplication where " + where + " order by ApplicateTime desc", currPage);
	}

	public List getUnInstallApplicationList(String where) throws Exception {
		return toList(getCommonResults("select * from UnInstallApplication where " + where + " order by ApplicateTime desc"));
	}

	/** One page of the rows whose columns contain the map's values. */
	public PageUtil getUnInstallApplicationList(Map map, int currPage) throws Exception {
		return page("select * from UnInstallApplication" + CDGUtil.getWhereClauseByLike(map) + " order by ApplicateTime desc", currPage);
	}

	/**
	 * There is no order by here, so the list comes back in whatever order the database returns;
	 * getWhereClauseForString builds the condition from the map.
	 */
	public List<UnInstallApplicationInfo> getList(Map map) throws Exception {
		return toList(getCommonResults("select * from UnInstallApplication" + CDGUtil.getWhereClauseForString(map)));
	}

	public int getNum(String where) throws Exception {
		// Counts through the inherited helper, passing this DAO's table name.
		return getNum(where, tableName);
	}

	public UnInstallApplicationInfo findById(String id) throws Exception {
		HashMap map = getCommonResult("select * from UnInstallApplication where Uniqueid=?", new Object[] { id });
		// An unknown id gives null, not an empty object.
		return map == null ? null : MapToInfo(map);
	}

	public String getApplyUserId(String id) throws Exception {
		HashMap map = getCommonResult("select UserName from UnInstallApplication where Uniqueid=?", new Object[] { id });
		return map == null ? null : (String) map.get("UserName");
	}

	public void addUnInstallApplication(UnInstallApplicationInfo info) throws Exception {
		// Uniqueid is always a fresh CDGUtil.getUuid value, so any id set on info is ignored, and
		// a null HasDeleted is stored as "0". The fifteen columns match the fifteen placeholders
		// and values in order.
		updateCommon("insert into UnInstallApplication(Uniqueid,Ip,MachineName,MachineId,UserName,Reason,ExamPerson,ExamTime,"
				+ "IsApproval,HasExam,HasResponse,HasDeleted,Field01,Field02,ApplicateTime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { CDGUtil.getUuid(), info.getIp(), info.getMachineName(), info.getMachineId(), info.getUserName(),
						info.getReason(), info.getExamPerson(), info.getExamTime(), info.getIsApproval(), info.getHasExam(),
						info.getHasResponse(), info.getHasDeleted() == null ? "0" : info.getHasDeleted(), info.getField01(),
						info.getField02(), info.getApplicateTime() });
	}

	/** Writes the examination of the row info.getUniqueid(). */
	public void updateUnInstallApplication(UnInstallApplicationInfo info) throws Exception {
		// Writes exactly these five columns, so a null field in info clears its column; the row is
		// matched by Uniqueid only.
		updateCommon("update UnInstallApplication set ExamPerson=?,ExamTime=?,HasExam=?,IsApproval=?,HasResponse=? where Uniqueid=?",
				new Object[] { info.getExamPerson(), info.getExamTime(), info.getHasExam(), info.getIsApproval(), info.getHasResponse(),
						info.getUniqueid() });
	}

	/** Soft delete: writes HasDeleted and the delete time (Field02) of the row. */
	public void delUnInstallApplication(UnInstallApplicationInfo info) throws Exception {
		updateCommon("update UnInstallApplication set HasDeleted=?,Field02=? where Uniqueid=?",
				new Object[] { info.getHasDeleted(), info.getField02(), info.getUniqueid() });
	}

	/** Deletes the rows whose columns equal the map's values. */
	public void delUnInstallApplication(Map map) throws Exception {
		// With no condition given, nothing is deleted; the early return keeps the delete statement
		// from running without a filter.
		if (map == null || map.isEmpty()) {
			return;
		}
		updateCommon("delete from UnInstallApplication" + CDGUtil.getWhereClauseForString(map));
	}
}
