/*
 * Maps rows of the RestrictCDG table to RestrictCDGInfo beans and writes them back, with insert,
 * paged listing by exact or pattern filter, key lookup, delete and a generic update. Every row
 * read through getCommonResults is converted by MapToInfo, and every write is a positional
 * statement passed to updateCommon. The methods share only the table name set in the constructor.
 */
package com.evtario.dao.document;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.document.RestrictCDGInfo;
import com.evtario.util.CDGUtil;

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

public class RestrictCDGDao extends BaseDAO {

	public RestrictCDGDao() {
		this.tableName = "RestrictCDG";
	}

	/**
	 * Fills only properties whose column key is present, and missing keys leave the bean's
	 * defaults. A present null becomes an empty string, or 0 for Field07 to Field10.
	 */
	public RestrictCDGInfo MapToInfo(HashMap map) {

		RestrictCDGInfo element = new RestrictCDGInfo();
		if (map.containsKey("RestrictCDGId")) {
			element
					.setRestrictCDGId((String) (map.get("RestrictCDGId") != null ? map
							.get("RestrictCDGId")
							: ""));
		}
		if (map.containsKey("DocId")) {
			element
					.setDocId((String) (map.get("DocId") != null ? map
							.get("DocId") : ""));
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
			// When CDGUtil.isOracleDB() is true, the value is taken as a BigDecimal and truncated
			// by intValue() (3.7 becomes 3) before boxing. Otherwise it must already be an
			// Integer, or the cast throws ClassCastException.
			if (CDGUtil.isOracleDB())
				element
						.setField07((map.get("Field07") != null ? Integer
								.valueOf((((BigDecimal) map.get("Field07"))
										.intValue())) : new Integer(0)));
			else
				element
						.setField07((Integer) (map.get("Field07") != null ? map
								.get("Field07")
								: new Integer(0)));
		}
		if (map.containsKey("Field08")) {
			if (CDGUtil.isOracleDB())
				element
						.setField08((map.get("Field08") != null ? Integer
								.valueOf((((BigDecimal) map.get("Field08"))
										.intValue())) : new Integer(0)));
			else
				element
						.setField08((Integer) (map.get("Field08") != null ? map
								.get("Field08")
								: new Integer(0)));
		}
		if (map.containsKey("Field09")) {
			if (CDGUtil.isOracleDB())
				element
						.setField09((map.get("Field09") != null ? Integer
								.valueOf((((BigDecimal) map.get("Field09"))
										.intValue())) : new Integer(0)));
			else
				element
						.setField09((Integer) (map.get("Field09") != null ? map
								.get("Field09")
								: new Integer(0)));
		}
		if (map.containsKey("Field10")) {
			if (CDGUtil.isOracleDB())
				element
						.setField10((map.get("Field10") != null ? Integer
								.valueOf((((BigDecimal) map.get("Field10"))
										.intValue())) : new Integer(0)));
			else
				element
						.setField10((Integer) (map.get("Field10") != null ? map
								.get("Field10")
								: new Integer(0)));
		}
		return element;
	}

	/**
	 * Inserts one restriction row. The key is always a fresh UUID from CDGUtil.getUuid(); any
	 * RestrictCDGId already set on the bean is not read.
	 */
	public void addRestrictCDG(RestrictCDGInfo element) throws Exception {
		String pk = CDGUtil.getUuid();
		int i = 0;
		StringBuffer sql = new StringBuffer();
		sql
				.append("insert into "
						+ this.tableName
						+ "(RestrictCDGId,DocId,UserName,Field01,Field02,Field03,Field04,Field05,Field06,Field07,Field08,Field09,Field10)");
		sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?)");
		// There are thirteen positional parameters, matching the thirteen columns listed above and
		// filled in that order with the UUID first. Adding a column means changing the column
		// list, the placeholders and this sequence together.
		Object params[] = new Object[13];
		params[i++] = pk;
		params[i++] = element.getDocId();
		params[i++] = element.getUserName();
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
		this.updateCommon(sql.toString(), params);
	}

	/**
	 * Returns a page of matching rows; isLike selects CDGUtil's pattern clause instead of exact
	 * equality. The paging helper, keyed on RestrictCDGId, supplies the SQL that actually runs via
	 * getNewSql().
	 */
	public PageUtil getRestrictCDGList(Map map, int curPage, boolean isLike)
			throws Exception {
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		sql.append("select * from " + this.tableName);
		if (isLike) {
			sql.append(CDGUtil.getWhereClauseByLike(map));
		} else {
			sql.append(CDGUtil.getWhereClauseForString(map));
		}
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),
				"RestrictCDGId", curPage);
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
	 * yields an empty list.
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
	 * A null id short-circuits to null, which also avoids Hashtable's NullPointerException on a
	 * null value. Otherwise the first matching row, or null, is returned.
	 */
	public RestrictCDGInfo findById(String id) throws Exception {
		if (id == null)
			return null;
		Map map = new Hashtable();
		map.put("RestrictCDGId", id);
		List list = this.findByPrecise(map);
		return (RestrictCDGInfo) (list.size() != 0 ? list.get(0) : null);
	}

	public void delRestrictCDG(String id) throws Exception {
		String sql = "delete from " + this.tableName
				+ " where RestrictCDGId = ? ";
		this.updateCommon(sql, new Object[] { id });
	}

	/**
	 * Chooses AND-joined or OR-joined conditions from the map and runs the resulting delete with
	 * no bound parameters.
	 */
	public void delRestrictCDG(Map map, boolean isAnd) throws Exception {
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
	 * SET pairs come from setM and AND-joined WHERE pairs come from updateM. An empty map on
	 * either side returns before any SQL is built, so nothing runs.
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
			if (iter.hasNext()) {
				toSetSb.append(element.getKey().toString()).append("=?,");
			} else {
				toSetSb.append(element.getKey().toString()).append("=? ");
			}
			params.add(verifyString(element));
		}
		Iterator updateIter = updateMap.iterator();
		while (updateIter.hasNext()) {
			element = (Map.Entry) updateIter.next();
			// The last WHERE entry gets '=? ' with no trailing 'and', so two entries give 'DocId=?
			// and UserName=? '.
			if (updateIter.hasNext()) {
				updateSb.append(element.getKey().toString()).append(
						"=? and ");
			} else {
				updateSb.append(element.getKey().toString()).append("=? ");
			}
			// Each value is added right after its placeholder is written, SET values before WHERE
			// values, keeping positions aligned for updateCommon.
			params.add(verifyString(element));
		}
		String sql = "update " + this.tableName + " SET " + toSetSb.toString()
				+ " where " + updateSb.toString();
		this.updateCommon(sql, params.toArray());
	}

	/**
	 * Date values are bound as MM/dd/yyyy HH:mm:ss strings; everything else, null included, passes
	 * through as is.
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
