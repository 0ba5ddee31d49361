package com.evtario.model.user;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.dao.user.UserDao;
import com.evtario.dao.user.UserOrgRelationDao;
import com.evtario.util.CDGUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An administrator's applications to examine: those of the users of the departments that the
 * administrator manages (UserOrgRelation); one who manages "0" sees all.
 */
public class UserOrgRelationModel {
	private UserOrgRelationDao dao = new UserOrgRelationDao();

	/** The where clause (after extraWhere) for the table's rows that the administrator with that row id may examine. */
	private String where(String userColumn, Map<String, String> cond, String userId, String extraWhere) throws Exception {
		StringBuilder where = new StringBuilder(" where ").append(extraWhere);
		if (cond != null) {
			// the request's filters (lower-case keys: ip, machineName ...) match a part; empty ones are left out
			for (Map.Entry<String, String> e : cond.entrySet()) {
				if (e.getValue() == null || e.getValue().length() == 0) {
					continue;
				}
				Map<String, String> one = java.util.Collections.singletonMap(e.getKey(), e.getValue());
				boolean like = Character.isLowerCase(e.getKey().charAt(0));
				where.append(CDGUtil.appendAnd()).append(like ? CDGUtil.appendLike(one) : CDGUtil.appendPrecise(one));
			}
		}
		if (!dao.getOrgIdForUserIDAndOrgId(userId, "0")) {
			where.append(" and ").append(userColumn).append(" in (select r.UserEnterID from Re_User_Organise r, UserOrgRelation o")
					.append(" where r.OrganiseID=o.OrgId and o.UserId='").append(String.valueOf(userId).replace("'", "''")).append("')");
		}
		return where.toString();
	}

	/** The query of those rows, ordered by the order's columns ("0" newest first, else oldest first). */
	public String getSql(String table, String userColumn, Map<String, String> cond, String userId, Map<String, String> order,
			String extraWhere) throws Exception {
		StringBuilder sql = new StringBuilder("select * from ").append(table).append(where(userColumn, cond, userId, extraWhere));
		if (order != null && !order.isEmpty()) {
			String separator = " order by ";
			for (Map.Entry<String, String> e : order.entrySet()) {
				sql.append(separator).append(e.getKey()).append("0".equals(e.getValue()) ? " desc" : " asc");
				separator = ",";
			}
		}
		return sql.toString();
	}

	/** A page of the query's rows, each turned into its bean by the DAO's MapToInfo(HashMap). */
	public PageUtil getExamList(String sql, BaseDAO rowDao, String keyColumn, int currPage) throws Exception {
		PageUtil page = PageFactory.getInstance(sql, keyColumn, currPage);
		List list = new ArrayList();
		for (HashMap row : rowDao.getCommonResults(page.getNewSql())) {
			list.add(rowDao.getClass().getMethod("MapToInfo", HashMap.class).invoke(rowDao, row));
		}
		page.setRecords(list);
		return page;
	}

	/** How many of the table's rows the administrator (login name or row id) may examine; 0 on a failure. */
	public int getCount(String table, String userColumn, Map<String, String> cond, String examId) {
		try {
			String userId = new UserDao().getId(examId);
			HashMap row = dao.getCommonResult("select count(*) as num from " + table
					+ where(userColumn, cond, userId == null ? examId : userId, "1=1"));
			return Integer.parseInt(row.get("num").toString());
		} catch (Exception e) {
			return 0;
		}
	}
}
