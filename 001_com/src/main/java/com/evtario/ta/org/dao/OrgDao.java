package com.evtario.ta.org.dao;

import com.evtario.ta.base.dao.BasicDao;
import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.org.entity.UserGroupInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

/** The departments (OrganiseStruct) and their users for the grant pages. */
@Repository("orgDao")
public class OrgDao extends BasicDao {

	/** Every department under the department, at any depth (rows keyed organiseid, organisename). */
	public List<Map<String, Object>> getChildren(String orgId) {
		List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
		String sql = "select OrganiseId, OrganiseName from OrganiseStruct where ParentId=? and (IsDeleted is null or IsDeleted<>'1')";
		for (int i = -1; i < all.size(); i++) {
			String parent = i < 0 ? orgId : String.valueOf(all.get(i).get("organiseid"));
			all.addAll(estbaseNamedParameterJdbcTemplate.getJdbcOperations().queryForList(sql, parent));
		}
		return all;
	}

	/**
	 * A page of the users of the department (its own users and those related to it), or of all
	 * users, whose login name or name holds userName; users of no department show zzry.zzjg.
	 */
	public List<UserGroupInfo> getUserInfoByGroup(UserGroupInfo info, PageInfo pageInfo) {
		StringBuilder sql = new StringBuilder("select u.USER_ID as userId, u.USER_NAME as userName, u.SURNAME as surName,"
				+ " u.OrganiseId as orgId, coalesce(o.OrganiseName, 'zzry.zzjg') as orgName"
				+ " from WF_USER u left join OrganiseStruct o on u.OrganiseId=o.OrganiseId where 1=1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (StringUtils.isNotBlank(info.getOrgId())) {
			sql.append(" and (u.OrganiseId=:orgId or exists (select 1 from Re_User_Organise r where r.UserEnterID=u.USER_NAME"
					+ " and r.OrganiseID=:orgId))");
			params.addValue("orgId", info.getOrgId());
		}
		if (StringUtils.isNotBlank(info.getUserName())) {
			sql.append(" and (u.USER_NAME like :name or u.SURNAME like :name)");
			params.addValue("name", "%" + info.getUserName() + "%");
		}
		sql.append(" order by u.USER_NAME");
		return queryPage(sql.toString(), UserGroupInfo.class, params, pageInfo);
	}
}
