/*
 * Maps rows of the RestoreFiles table to RestoreFilesInfo beans and writes them back: insert,
 * paged listing by exact or pattern filter, lookup by key, delete and a generic update. Reads go
 * through getCommonResults, one HashMap per row keyed by column name, and each row passes through
 * MapToInfo. Writes build positional SQL for updateCommon. The only shared state is the table name
 * set by the constructor.
 */
package com.evtario.dao.document;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.document.RestoreFilesInfo;
import com.evtario.util.CDGUtil;
import com.org.acl.controller.LoginController;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RestoreFilesDao extends BaseDAO {
	private static final Log log = LogFactory
			.getLog(LoginController.class);

	public RestoreFilesDao() {
		this.tableName = "RestoreFiles";
	}

	/**
	 * Copies only the columns present as keys, so a column left out of the select leaves that
	 * property unset. A column present with a null value becomes an empty string, or 0 for
	 * DirOrFile and Field07 to Field10. A non-String value in a text column throws
	 * ClassCastException at its cast.
	 */
	public RestoreFilesInfo MapToInfo(HashMap map) {
		RestoreFilesInfo element = new RestoreFilesInfo();
		if (map.containsKey("RestoreFilesId")) {
			element
					.setRestoreFilesId((String) (map.get("RestoreFilesId") != null ? map
							.get("RestoreFilesId")
							: ""));
		}
		if (map.containsKey("FileId")) {
			element
					.setFileId((String) (map.get("FileId") != null ? map
							.get("FileId") : ""));
		}
		if (map.containsKey("OpUser")) {
			element
					.setOpUser((String) (map.get("OpUser") != null ? map
							.get("OpUser") : ""));
		}
		if (map.containsKey("RestoreTime")) {
			element
					.setRestoreTime((String) (map.get("RestoreTime") != null ? map
							.get("RestoreTime")
							: ""));
		}
		// The numeric type depends on the database. When CDGUtil.isOracleDB() is true, the code
		// expects a BigDecimal and takes intValue(), which drops any fraction (2.9 becomes 2);
		// otherwise it expects an Integer directly. Field07 to Field10 below follow the same rule.
		if (map.containsKey("DirOrFile")) {
			if (CDGUtil.isOracleDB())
				element
						.setDirOrFile(map.get("DirOrFile") != null ? ((BigDecimal) map
								.get("DirOrFile")).intValue()
								: new Integer(0));
			else
				element
						.setDirOrFile((Integer) (map.get("DirOrFile") != null ? map
								.get("DirOrFile")
								: new Integer(0)));
		}
		if (map.containsKey("FileType")) {
			element
					.setFileType((String) (map.get("FileType") != null ? map
							.get("FileType") : ""));
		}
		if (map.containsKey("DownloadPath")) {
			element
					.setDownloadPath((String) (map.get("DownloadPath") != null ? map
							.get("DownloadPath")
							: ""));
		}
		if (map.containsKey("FileName")) {
			element
					.setFileName((String) (map.get("FileName") != null ? map
							.get("FileName") : ""));
		}
		if (map.containsKey("UserName")) {
			element
					.setUserName((String) (map.get("UserName") != null ? map
							.get("UserName") : ""));
		}
		if (map.containsKey("Field01")) {
			element
					.setField01((String) (map.get("Field01") != null ? map
							.get("Field01") : ""));
		}
		if (map.containsKey("Field02")) {
			element
					.setField02((String) (map.get("Field02") != null ? map
							.get("Field02") : ""));
		}
		if (map.containsKey("Field03")) {
			element
					.setField03((String) (map.get("Field03") != null ? map
							.get("Field03") : ""));
		}
		if (map.containsKey("Field04")) {
			element
					.setField04((String) (map.get("Field04") != null ? map
							.get("Field04") : ""));
		}
		if (map.containsKey("Field05")) {
			element
					.setField05((String) (map.get("Field05") != null ? map
							.get("Field05") : ""));
		}
		if (map.containsKey("Field06")) {
			element
					.setField06((String) (map.get("Field06") != null ? map
							.get("Field06") : ""));
		}
		if (map.containsKey("Field07")) {
			if (CDGUtil.isOracleDB())
				element
						.setField07(map.get("Field07") != null ? ((BigDecimal) map
								.get("Field07")).intValue()
								: new Integer(0));
			else
				element
						.setField07((Integer) (map.get("Field07") != null ? map
								.get("Field07")
								: new Integer(0)));
		}
		if (map.containsKey("Field08")) {
			if (CDGUtil.isOracleDB())
				element
						.setField08(map.get("Field08") != null ? ((BigDecimal) map
								.get("Field08")).intValue()
								: new Integer(0));
			else
				element
						.setField08((Integer) (map.get("Field08") != null ? map
								.get("Field08")
								: new Integer(0)));
		}
		if (map.containsKey("Field09")) {
			if (CDGUtil.isOracleDB())
				element
						.setField09(map.get("Field09") != null ? ((BigDecimal) map
								.get("Field09")).intValue()
								: new Integer(0));
			else
				element
						.setField09((Integer) (map.get("Field09") != null ? map
								.get("Field09")
								: new Integer(0)));
		}
		if (map.containsKey("Field10")) {
			if (CDGUtil.isOracleDB())
				element
						.setField10(map.get("Field10") != null ? ((BigDecimal) map
								.get("Field10")).intValue()
								: new Integer(0));
			else
				element
						.setField10((Integer) (map.get("Field10") != null ? map
								.get("Field10")
								: new Integer(0)));
		}
		return element;

	}

	public void addRestoreFiles(RestoreFilesInfo element) throws Exception {
		String pk = CDGUtil.getUuid();
		int i = 0;
		StringBuffer sql = new StringBuffer();
		sql
				.append("insert into "
						+ this.tableName
						+ "(RestoreFilesId ,FileId ,OpUser ,RestoreTime ,DirOrFile  ,FileType  ,DownloadPath  ,FileName  ,Field01,Field02,Field03,Field04,Field05,Field06,Field07,Field08,Field09,Field10,UserName)");
		sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		// There is one slot per column named above, 19 in all. The i++ sequence must keep that
		// exact order, since placeholder n receives params[n-1] and UserName comes last.
		Object params[] = new Object[19];
		// A non-empty id supplied by the caller is kept as the key. Null or an empty string falls
		// back to the UUID from CDGUtil.getUuid(), which is generated up front even when unused.
		if (element.getRestoreFilesId() != null
				&& !"".equals(element.getRestoreFilesId())) {
			params[i++] = element.getRestoreFilesId();
		} else {
			params[i++] = pk;
		}
		params[i++] = element.getFileId();
		params[i++] = element.getOpUser();
		params[i++] = element.getRestoreTime();
		params[i++] = element.getDirOrFile();
		params[i++] = element.getFileType();
		params[i++] = element.getDownloadPath();
		params[i++] = element.getFileName();
		params[i++] = element.getField01();
		params[i++] = element.getField02();
		params[i++] = element.getField03();
		params[i++] = element.getField04();
		params[i++] = element.getField05();
		params[i++] = element.getField06();
		params[i++] = element.getField07();
		params[i++] = element.getField08();
		params[i++] = element.getField09();
		params[i++] = element.getField10();
		params[i++] = element.getUserName();

		this.updateCommon(sql.toString(), params);
	}

	/**
	 * Returns one page of rows matching the map; isLike chooses CDGUtil's pattern clause over its
	 * exact-match clause.
	 */
	public PageUtil getRestoreFilesList(Map map, int curPage, boolean isLike)
			throws Exception {
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		sql.append("select * from " + this.tableName);
		if (isLike) {
			sql.append(CDGUtil.getWhereClauseByLike(map));
		} else {
			sql.append(CDGUtil.getWhereClauseForString(map));
		}
		// The paging helper receives the filtered query, RestoreFilesId as the key column and the
		// requested page. The query actually run is the one returned by getNewSql(), not the
		// unpaged text built above.
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),
				"RestoreFilesId", curPage);
		HashMap result[] = this.getCommonResults(pageutil.getNewSql());

		if (result != null && result.length > 0) {
			for (int i = 0; i < result.length; i++) {
				list.add(MapToInfo(result[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;

	}

	/**
	 * Pages caller-written SQL unchanged, keyed on RestoreFilesId like the filtered variant;
	 * MapToInfo ignores any column it does not know.
	 */
	public PageUtil getRestoreFilesList(String sql, int curPage)
			throws Exception {
		List list = new ArrayList();
		PageUtil pageutil = PageFactory.getInstance(sql, "RestoreFilesId",
				curPage);
		HashMap result[] = this.getCommonResults(pageutil.getNewSql());

		if (result != null && result.length > 0) {
			for (int i = 0; i < result.length; i++) {
				list.add(MapToInfo(result[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;

	}

	/**
	 * Runs the exact-match filter without paging and converts every returned row; a null result
	 * gives an empty list.
	 */
	public List findByPrecise(Map map) throws Exception {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from " + this.tableName);
		sql.append(CDGUtil.getWhereClauseForString(map));

		HashMap[] result = this.getCommonResults(sql.toString());
		List list = new ArrayList();
		for (int i = 0; result != null && i < result.length; i++) {
			list.add(MapToInfo(result[i]));
		}
		return list;
	}

	/**
	 * A null id returns null without a query; otherwise the first row with that key is returned,
	 * or null when none matches.
	 */
	public RestoreFilesInfo findById(String id) throws Exception {
		if (id == null)
			return null;
		// Hashtable rejects null values, so the null check above also keeps put from throwing
		// NullPointerException.
		Map map = new Hashtable();
		map.put("RestoreFilesId", id);
		List list = this.findByPrecise(map);
		return (RestoreFilesInfo) (list.size() != 0 ? list.get(0) : null);
	}

	public void delRestoreFiles(String id) throws Exception {
		String sql = "delete from " + this.tableName
				+ " where RestoreFilesId = ? ";
		this.updateCommon(sql, new Object[] { id });
	}

	/**
	 * isAnd decides whether the map's conditions are joined with AND or with OR. The generated
	 * clause is appended straight after the table name and run with no bound parameters, so the
	 * helper's output alone decides which rows are deleted.
	 */
	public void delRestoreFiles(Map map, boolean isAnd) throws Exception {
		String where = "";
		if (isAnd) {
			where = CDGUtil.getWhereClauseForString(map);
		} else {
			where = CDGUtil.getOrWhereClauseForString(map);
		}
		String sql = "delete from " + this.tableName + where;
		this.updateCommon(sql);

	}

	/**
	 * Builds one UPDATE whose SET list comes from setM and whose AND-joined WHERE conditions come
	 * from updateM, binding every value as a parameter. If either map has no entries, the method
	 * returns without running anything.
	 */
	public void update(Map setM, Map updateM) throws Exception {
		StringBuffer toSetSb = new StringBuffer(" ");
		StringBuffer updateSb = new StringBuffer(" ");
		Set setMap = setM.entrySet();
		Set updateMap = updateM.entrySet();
		if (setMap == null || updateMap == null || setMap.size() == 0
				|| updateMap.size() == 0) {
			return;
		}
		List params = new ArrayList();
		Map.Entry element = null;
		Iterator iter = setMap.iterator();
		while (iter.hasNext()) {
			element = (Map.Entry) iter.next();
			// Whether more entries follow decides the separator: a comma between SET items, and
			// '=? ' with no comma after the last one.
			if (iter.hasNext()) {
				toSetSb.append(element.getKey().toString()).append("=?,");
			} else {
				toSetSb.append(element.getKey().toString()).append("=? ");
			}
			// Values are added in the same iteration order as their placeholders, SET values first
			// and WHERE values after, which keeps each ? aligned with its value.
			params.add(verifyString(element));
		}
		Iterator updateIter = updateMap.iterator();
		while (updateIter.hasNext()) {
			element = (Map.Entry) updateIter.next();
			if (updateIter.hasNext()) {
				updateSb.append(element.getKey().toString()).append(
						"=? and ");
			} else {
				updateSb.append(element.getKey().toString()).append("=? ");
			}
			params.add(verifyString(element));
		}
		// For example, setM {FileName=a.txt} and updateM {RestoreFilesId=7} give 'update
		// RestoreFiles SET  FileName=?  where  RestoreFilesId=? ' with params [a.txt, 7].
		String sql = "update " + this.tableName + " SET " + toSetSb.toString()
				+ " where " + updateSb.toString();
		this.updateCommon(sql, params.toArray());
	}

	/**
	 * Turns a java.util.Date value into MM/dd/yyyy HH:mm:ss text before binding; any other value,
	 * including null, is returned unchanged. A new SimpleDateFormat is built on each call, so no
	 * formatter instance is shared between calls.
	 */
	private Object verifyString(Map.Entry element) {
		if (element.getValue() instanceof java.util.Date) {
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			return sdf.format((java.util.Date) element.getValue());
		} else {
			return element.getValue();
		}

	}
}
