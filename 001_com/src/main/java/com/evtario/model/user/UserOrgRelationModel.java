package com.evtario.model.user;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Lists of requests limited to the applicants a censor examines. */
public class UserOrgRelationModel {

	/**
	 * select * from table where extraWhere and the conditions (lower-case keys: like, others: equal; empty
	 * values skipped) and userColumn among the applicants of censor userId, ordered by order's keys (value 0 desc).
	 */
	public String getSql(String table, String userColumn, Map<String, String> cond, String userId, Map<String, String> order,
			String extraWhere) throws Exception {
		StringBuilder sql = new StringBuilder("select * from " + table + " where " + extraWhere);
		for (Map.Entry<String, String> e : cond.entrySet()) {
			if (e.getValue() == null || e.getValue().length() == 0) {
				continue;
			}
			String value = e.getValue().replace("'", "''");
			boolean like = Character.isLowerCase(e.getKey().charAt(0));
			sql.append(" and ").append(e.getKey()).append(like ? " like '%" + value + "%'" : "='" + value + "'");
		}
		if (userId != null) {
			sql.append(" and ").append(UserModel.getExaminationUserItemsSQL(userId, userColumn));
		}
		String sep = " order by ";
		for (Iterator<Map.Entry<String, String>> it = order.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, String> e = it.next();
			sql.append(sep).append(e.getKey()).append("0".equals(e.getValue()) ? " desc" : " asc");
			sep = ",";
		}
		return sql.toString();
	}

	/** One page of the sql's rows, each turned into a bean by the dao's MapToInfo. */
	public PageUtil getExamList(String sql, BaseDAO dao, String keyColumn, int currPage) throws Exception {
		PageUtil page = PageFactory.getInstance(sql, keyColumn, currPage);
		Method mapToInfo = dao.getClass().getMethod("MapToInfo", HashMap.class);
		List list = new ArrayList();
		for (HashMap map : dao.getCommonResults(page.getNewSql())) {
			list.add(mapToInfo.invoke(dao, map));
		}
		page.setRecords(list);
		return page;
	}

	/** The number of rows of the table meeting the conditions whose applicant the censor examId examines. */
	public int getCount(String table, String userColumn, Map<String, String> cond, String examId) {
		try {
			String sql = getSql(table, userColumn, cond, examId, new HashMap<String, String>(), "1=1");
			HashMap map = new BaseDAO().getCommonResult("select count(*) as num from (" + sql + ") t");
			return Integer.parseInt(map.get("num").toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
