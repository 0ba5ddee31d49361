/*
 * Reads and writes rows of the SecretLevel table, and every read method turns each result row (a
 * HashMap from the base DAO's query methods) into a SecretLevelInfo through MapToInfo. Writes go
 * through the inherited updateCommon, mostly with ? placeholders. The paged read returns a
 * PageUtil whose records are filled in after the paged SQL runs, while the other reads return
 * plain lists. The table name is set once in the constructor and concatenated into every
 * statement, and findById builds on findByPrecise, so it shares its ordering by SecretLevelOrder.
 */
package com.evtario.dao.document;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.document.SecretLevelInfo;
import com.evtario.util.CDGUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SecretLevelDao extends BaseDAO {
	public SecretLevelDao() {
		// The inherited tableName must be set here, because every query in this class concatenates
		// it into its SQL.
		tableName = "SecretLevel";
	}

	/**
	 * A property is copied only when its key is present, so an absent key leaves the bean's own
	 * default. A key present with a null value becomes "" for text and 0 for the numeric columns.
	 * Lookups are case-sensitive, so keys must match exactly as written here, e.g. secretLevelId
	 * but SecretLevelOrder.
	 */
	public SecretLevelInfo MapToInfo(HashMap map) {
		SecretLevelInfo info = new SecretLevelInfo();
		if (map.containsKey("secretLevelId")) {
			info.setSecretLevelId(map.get("secretLevelId") != null ? (String) map.get("secretLevelId") : "");
		}
		if (map.containsKey("secretLevelName")) {
			info.setSecretLevelName(map.get("secretLevelName") != null ? (String) map.get("secretLevelName") : "");
		}
		if (map.containsKey("secretLevelDesc")) {
			info.setSecretLevelDesc(map.get("secretLevelDesc") != null ? (String) map.get("secretLevelDesc") : "");
		}
		if (map.containsKey("Field01")) {
			info.setField01(map.get("Field01") != null ? (String) map.get("Field01") : "");
		}
		if (map.containsKey("Field02")) {
			info.setField02(map.get("Field02") != null ? (String) map.get("Field02") : "");
		}
		if (map.containsKey("Field03")) {
			info.setField03(map.get("Field03") != null ? (String) map.get("Field03") : "");
		}
		if (map.containsKey("Field04")) {
			info.setField04(map.get("Field04") != null ? (String) map.get("Field04") : "");
		}
		if (map.containsKey("Field05")) {
			info.setField05(map.get("Field05") != null ? (String) map.get("Field05") : "");
		}
		if (map.containsKey("Field06")) {
			info.setField06(map.get("Field06") != null ? (String) map.get("Field06") : "");
		}
		if (map.containsKey("Field07")) {
			// On Oracle the numeric columns arrive as BigDecimal and are narrowed with intValue.
			// Elsewhere an Integer is expected, so any other numeric type fails the cast.
			if (CDGUtil.isOracleDB()) {
				info.setField07(map.get("Field07") != null ? ((java.math.BigDecimal) map.get("Field07")).intValue() : (new Integer(0)));
			} else {
				info.setField07(map.get("Field07") != null ? (Integer) map.get("Field07") : new Integer(0));
			}
		}
		if (map.containsKey("Field08")) {
			if (CDGUtil.isOracleDB()) {
				info.setField08(map.get("Field08") != null ? ((java.math.BigDecimal) map.get("Field08")).intValue() : (new Integer(0)));
			} else {
				info.setField08(map.get("Field08") != null ? (Integer) map.get("Field08") : new Integer(0));
			}
		}
		if (map.containsKey("Field09")) {
			if (CDGUtil.isOracleDB()) {
				info.setField09(map.get("Field09") != null ? ((java.math.BigDecimal) map.get("Field09")).intValue() : (new Integer(0)));
			} else {
				info.setField09(map.get("Field09") != null ? (Integer) map.get("Field09") : new Integer(0));
			}
		}
		if (map.containsKey("Field10")) {
			if (CDGUtil.isOracleDB()) {
				info.setField10(map.get("Field10") != null ? ((java.math.BigDecimal) map.get("Field10")).intValue() : (new Integer(0)));
			} else {
				info.setField10(map.get("Field10") != null ? (Integer) map.get("Field10") : new Integer(0));
			}
		}
		if (map.containsKey("SecretLevelOrder")) {
			if (CDGUtil.isOracleDB()) {
				info.setSecretLevelOrder(map.get("SecretLevelOrder") != null ? ((java.math.BigDecimal) map.get("SecretLevelOrder")).intValue() : (new Integer(0).intValue()));
			} else {
				info.setSecretLevelOrder(map.get("SecretLevelOrder") != null ? (Integer) map.get("SecretLevelOrder") : new Integer(0));
			}
		}
		return info;
	}

	/**
	 * The 14 parameters are filled in the same order as the column list, so a new column needs the
	 * list, the placeholder count and the array size changed together.
	 */
	public void addSecretLevel(SecretLevelInfo info) throws Exception {
		String pk = CDGUtil.getUuid();
		StringBuffer sql = new StringBuffer();
		sql.append("insert into " + tableName + "(secretLevelId,secretLevelName,secretLevelDesc,SecretLevelOrder,Field01,Field02,Field03,Field04,Field05,Field06,Field07,Field08,Field09,Field10)");
		sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		Object[] params = new Object[14];
		int i = 0;
		// A non-empty id from the caller is kept as the key; a null or empty id is replaced by the
		// UUID generated above.
		if (info.getSecretLevelId() != null && !info.getSecretLevelId().equals("")) {
			params[i++] = info.getSecretLevelId();
		} else {
			params[i++] = pk;
		}
		params[i++] = info.getSecretLevelName();
		params[i++] = info.getSecretLevelDesc();
		params[i++] = info.getSecretLevelOrder();
		params[i++] = info.getField01();
		params[i++] = info.getField02();
		params[i++] = info.getField03();
		params[i++] = info.getField04();
		params[i++] = info.getField05();
		params[i++] = info.getField06();
		params[i++] = info.getField07();
		params[i++] = info.getField08();
		params[i++] = info.getField09();
		params[i++] = info.getField10();
		updateCommon(sql.toString(), params);
	}

	/**
	 * isLike picks either a LIKE-based or an exact-match WHERE clause, which CDGUtil builds from
	 * the map's entries. PageFactory takes the base SQL, the key column SecretLevelId and the page
	 * number, and getNewSql is the statement actually run. The converted rows are then stored back
	 * into the same PageUtil as its records.
	 */
	public PageUtil getSecretLevelList(Map map, int curPage, boolean isLike) throws Exception {
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		sql.append("select * from " + tableName);
		if (isLike) {
			sql.append(CDGUtil.getWhereClauseByLike(map));
		} else {
			sql.append(CDGUtil.getWhereClauseForString(map));
		}
		PageUtil pageutil = PageFactory.getInstance(sql.toString(), "SecretLevelId", curPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if ((maps != null) && (maps.length > 0)) {
			for (int i = 0; i < maps.length; i++) {
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}

	/**
	 * Loads every row with no filter and no ordering. An empty table gives an empty list, never
	 * null.
	 */
	public ArrayList<SecretLevelInfo> getSecretLevelList() throws Exception {
		ArrayList<SecretLevelInfo> list = new ArrayList<SecretLevelInfo>();
		StringBuffer sql = new StringBuffer();
		sql.append("select * from " + tableName);
		HashMap[] maps = getCommonResults(sql.toString());
		if ((maps != null) && (maps.length > 0)) {
			for (int i = 0; i < maps.length; i++) {
				list.add(MapToInfo(maps[i]));
			}
		}
		return list;
	}

	/**
	 * Quotes in the name are doubled so they stay inside the literal, e.g. O'Neil becomes
	 * 'O''Neil'. A null name is searched as the text null. Any non-empty row from getCommonResult
	 * counts as a match.
	 */
	public boolean hasSecretLevelName(String sName) throws Exception {
		String sql = " select * from " + tableName + " where SecretLevelName='" + String.valueOf(sName).replace("'", "''") + "'";
		HashMap map = getCommonResult(sql);
		if (map != null && map.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * The exact-match filter comes from CDGUtil and the results are sorted by SecretLevelOrder.
	 * The loop guard turns a null result into an empty list.
	 */
	public List<SecretLevelInfo> findByPrecise(Map map) throws Exception {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from " + tableName);
		sql.append(CDGUtil.getWhereClauseForString(map));
		sql.append(" order by SecretLevelOrder");
		HashMap[] maps = getCommonResults(sql.toString());
		List<SecretLevelInfo> list = new ArrayList<SecretLevelInfo>();
		for (int i = 0; maps != null && i < maps.length; i++)
			list.add(MapToInfo(maps[i]));
		return list;
	}

	/**
	 * 根据密级ID查找记录
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public SecretLevelInfo findById(String id) throws Exception {
		// Checked first because a Hashtable rejects null values, so put would throw on a null id.
		if (id == null) {
			return null;
		}
		Map table = new Hashtable();
		table.put("SecretLevelId", id);
		List list = findByPrecise(table);
		// Only the first match is returned, and no match gives null.
		return (SecretLevelInfo) ((list.size() != 0) ? list.get(0) : null);
	}

	/**
	 * delete 密级 record
	 * @param id
	 * @throws Exception
	 */
	public void delSecretLevel(String id) throws Exception {
		String sql = "delete from " + tableName + " where SecretLevelId = ? ";
		updateCommon(sql, new Object[] { id });
	}

	/**
	 * delete record
	 * @param map
	 * @param isAnd
	 * @throws Exception
	 */
	public void delLoginRegister(Map map, boolean isAnd) throws Exception {
		String where = "";
		// isAnd chooses whether CDGUtil joins the map's conditions with AND or with OR. The
		// statement has no placeholders, so the values reach the database only as text inside the
		// helper's clause.
		if (isAnd) {
			where = CDGUtil.getWhereClauseForString(map);
		} else {
			where = CDGUtil.getOrWhereClauseForString(map);
		}
		String sql = "delete from " + tableName + where;
		updateCommon(sql);
	}

	/**
	 * Builds an UPDATE whose SET columns come from setM and whose WHERE columns, joined with and,
	 * come from updateM. Parameters are added as all set values first, then all where values,
	 * which matches the order of the placeholders. E.g. setM {secretLevelName=A} and updateM
	 * {SecretLevelId=x} give "update SecretLevel SET  secretLevelName=?  where  SecretLevelId=? "
	 * with params [A, x]. Nothing runs unless both maps are non-empty.
	 */
	public void update(Map setM, Map updateM) throws Exception {
		StringBuffer toSetSb = new StringBuffer(" ");
		StringBuffer updateSb = new StringBuffer(" ");
		Set setMap = setM.entrySet();
		Set updateMap = updateM.entrySet();
		List<Object> params = new ArrayList<Object>();
		if (setMap != null && updateMap != null && setMap.size() != 0 && updateMap.size() != 0) {
			Iterator iter = setMap.iterator();
			while (iter.hasNext()) {
				Map.Entry element = (Map.Entry) iter.next();
				// Every value is bound as a string, so Date values reach the database already
				// formatted.
				params.add(verifyString(element).toString());
				// The last entry gets a trailing space instead of a comma, so the SET list ends
				// cleanly before where.
				if (iter.hasNext()) {
					toSetSb.append(element.getKey().toString()).append("=?,");
				} else {
					toSetSb.append(element.getKey().toString()).append("=? ");
				}
			}

			Iterator updateIter = updateMap.iterator();
			while (updateIter.hasNext()) {
				Map.Entry element = (Map.Entry) updateIter.next();
				params.add(verifyString(element).toString());
				if (updateIter.hasNext()) {
					updateSb.append(element.getKey().toString()).append("=? and ");
				} else {
					updateSb.append(element.getKey().toString()).append("=? ");
				}
			}

			String sql = "update " + tableName + " SET " + toSetSb.toString() + " where " + updateSb.toString();
			updateCommon(sql, params.toArray());
		}
	}

	// 日期值按 MM/dd/yyyy HH:mm:ss 格式化，其余值原样返回
	private Object verifyString(Map.Entry element) {
		return element.getValue() instanceof Date ? new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(element.getValue()) : element.getValue();
	}

}
