package com.evtario.foundersyn.service;

import com.evtario.beans.relation.Re_User_OrganiseInfo;
import com.evtario.beans.user.OrganiseStructInfo;
import com.evtario.ta.base.dao.BasicDao;
import com.org.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.SqlParameterSourceUtils;
import org.springframework.stereotype.Service;

/**
 * Reads and writes the synced departments (OrganiseStruct), users and their departments. The user
 * and relation tables are named by the caller: WF_USER / Re_User_Organise for the server's users,
 * LDAP_WF_USER / LDAP_Re_User_Organise for those read from the HR source.
 */
@Service
public class UserHrSynchroService extends BasicDao {
	private static final String USER_COLUMNS = "USER_NAME=:userName, SURNAME=:surName, Password=:password, Email=:email,"
			+ " OrganiseId=:organiseId, Dn=:dn, ADHost=:ADHost, Guid=:guid, PolicyId=:policyId, UserSign=:userSign,"
			+ " Cdgpermission=:cdgpermission, CdgState=:cdgState, UserType=:userType, OfficeTel=:officeTel,"
			+ " SecretLevel=:secretLevel, BindClient=:bindClient, LimitGroupVisit=:limitGroupVisit,"
			+ " CreateType=:createType, States=:states, ErrorCount=:errorCount, OpenWhich=:openWhich,"
			+ " ReserveField06=:reserveField06, ReserveField13=:reserveField13, ReserveField16=:reserveField16,"
			+ " ReserveField20=:reserveField20, ReserveField25=:reserveField25, ReserveField30=:reserveField30";
	private static final String ORG_COLUMNS = "OrganiseName=:organiseName, ParentId=:parentId, DirectoryTier=:directoryTier,"
			+ " DirectoryFlag=:directoryFlag, IsSystemDefault=:isSystemDefault, IsDeleted=:isDeleted,"
			+ " ContainNum=:containNum, IsAllowOther=:isAllowOther, PolicyId=:policyId, Uid=:uid, GUID=:GUID,"
			+ " Orgtype=:orgtype, DN=:DN, Field05=:field05";
	private static final String RELATION_COLUMNS = "UserID=:userID, UserName=:userName, OrganiseID=:organiseID,"
			+ " OrganiseName=:organiseName, Field01=:field01, Field02=:field02";

	public List<OrganiseStructInfo> findAllOrganises() {
		return estbaseNamedParameterJdbcTemplate.query("select * from OrganiseStruct",
				new BeanPropertyRowMapper<OrganiseStructInfo>(OrganiseStructInfo.class));
	}

	/** The departments by id. */
	public Map<String, OrganiseStructInfo> getGroupInfos() {
		Map<String, OrganiseStructInfo> map = new HashMap<String, OrganiseStructInfo>();
		for (OrganiseStructInfo info : findAllOrganises()) {
			map.put(info.getOrganiseId(), info);
		}
		return map;
	}

	public void insertOrganiseStructInfoList(List<OrganiseStructInfo> list) {
		estbaseNamedParameterJdbcTemplate.batchUpdate("insert into OrganiseStruct set OrganiseId=:organiseId, " + ORG_COLUMNS,
				SqlParameterSourceUtils.createBatch(list));
	}

	public void updateOrganiseStructInfoList(List<OrganiseStructInfo> list) {
		estbaseNamedParameterJdbcTemplate.batchUpdate("update OrganiseStruct set " + ORG_COLUMNS + " where OrganiseId=:organiseId",
				SqlParameterSourceUtils.createBatch(list));
	}

	/** A department whose parent is not (or no longer) among the departments goes to the top. */
	public void updateOrganisePid() {
		estbaseNamedParameterJdbcTemplate.getJdbcTemplate().update("update OrganiseStruct set ParentId='0' where ParentId<>'0'"
				+ " and ParentId not in (select OrganiseId from (select OrganiseId from OrganiseStruct) o)");
	}

	/** The users of the table, all or those of the condition (the caller's fixed SQL). */
	public List<User> getUserList(String table, String where) {
		return estbaseNamedParameterJdbcTemplate.query("select * from " + table + (where == null ? "" : " where " + where),
				new BeanPropertyRowMapper<User>(User.class));
	}

	/** The server's local accounts marked as held by a directory user (X400 '1'), to become synced users. */
	public List<User> getAdToLocalUserList(String table) {
		return getUserList(table, "X400='1'");
	}

	/** Login name to department id. */
	public Map<String, String> getReUserOrganise2(String table) {
		final Map<String, String> map = new HashMap<String, String>();
		estbaseNamedParameterJdbcTemplate.getJdbcTemplate().query("select UserEnterID, OrganiseID from " + table,
				rs -> { map.put(rs.getString(1), rs.getString(2)); });
		return map;
	}

	public void insertWfUserList(String table, List<User> list) {
		estbaseNamedParameterJdbcTemplate.batchUpdate("insert into " + table + " set USER_ID=:userId, " + USER_COLUMNS,
				SqlParameterSourceUtils.createBatch(list));
	}

	public void updateWfUserList(String table, List<User> list) {
		estbaseNamedParameterJdbcTemplate.batchUpdate("update " + table + " set " + USER_COLUMNS + " where USER_ID=:userId",
				SqlParameterSourceUtils.createBatch(list));
	}

	/** Marks the directory users that now have a server account (ReserveField25 '1'; '0' when synced). */
	public void updateActiveUser(String table, List<User> list) {
		estbaseNamedParameterJdbcTemplate.batchUpdate("update " + table + " set ReserveField25='1' where USER_NAME=:userName",
				SqlParameterSourceUtils.createBatch(list));
	}

	public void insertReUserOrganiseInfoList(String table, List<Re_User_OrganiseInfo> list) {
		estbaseNamedParameterJdbcTemplate.batchUpdate("insert into " + table + " set Id=:id, UserEnterID=:userEnterID, " + RELATION_COLUMNS,
				SqlParameterSourceUtils.createBatch(list));
	}

	/** Updates the relations by login name. */
	public void updateReUserOrganiseInfoList(String table, List<Re_User_OrganiseInfo> list) {
		estbaseNamedParameterJdbcTemplate.batchUpdate("update " + table + " set " + RELATION_COLUMNS + " where UserEnterID=:userEnterID",
				SqlParameterSourceUtils.createBatch(list));
	}
}
