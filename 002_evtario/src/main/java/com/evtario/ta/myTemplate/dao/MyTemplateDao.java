/*
 * Reads and writes authorisation templates with Spring JDBC. templatePage builds a filtered,
 * sorted and paged query from whichever criteria in the info are filled in. The other methods
 * insert, update, look up or delete one row by id with positional parameters. queryTemplateByName
 * searches the same owner's templates for the same name while skipping the info's own id, so it
 * serves both a template with a null id and one that already has an id.
 */
package com.evtario.ta.myTemplate.dao;

import com.evtario.beans.document.CDGAuthoriseTempletInfo;
import com.evtario.ta.base.dao.BasicDao;
import com.evtario.ta.base.model.PageInfo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

/** The users' authorisation templates (table CDGAuthoriseTemplet). */
@Repository("myTemplateDao")
public class MyTemplateDao extends BasicDao {
	/**
	 * One mapper is shared by the row queries and matches result columns to bean properties by
	 * name, so it is not built again on each call.
	 */
	private static final BeanPropertyRowMapper<CDGAuthoriseTempletInfo> ROW = new BeanPropertyRowMapper<CDGAuthoriseTempletInfo>(
			CDGAuthoriseTempletInfo.class);

	/** A page of the templates of the info's owner (userId), name (part of it) and secret level, in orderby ("column [asc|desc]"). */
	public List<CDGAuthoriseTempletInfo> templatePage(CDGAuthoriseTempletInfo info, String orderby, PageInfo pageInfo) {
		// "where 1=1" lets each optional filter below start with " and", whatever filters come
		// before it.
		StringBuilder sql = new StringBuilder("select * from CDGAuthoriseTemplet where 1=1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (StringUtils.isNotBlank(info.getUserId())) {
			sql.append(" and UserId=:userId");
			params.addValue("userId", info.getUserId());
		}
		if (StringUtils.isNotBlank(info.getTempletName())) {
			sql.append(" and TempletName like :name");
			// The name is wrapped in %, so a template matches when its name contains the text
			// anywhere; "plan" matches "Q1 plan draft".
			params.addValue("name", "%" + info.getTempletName() + "%");
		}
		if (StringUtils.isNotBlank(info.getSecretDocId())) {
			sql.append(" and SecretDocId=:secretDocId");
			params.addValue("secretDocId", info.getSecretDocId());
		}
		// orderby is written into the SQL text, not bound as a parameter, so only letters and
		// underscores with an optional " asc" or " desc" are accepted, in any case. "CreateDate
		// desc" passes; "CreateDate,Id" or null falls back to the default.
		boolean sortable = orderby != null && orderby.matches("(?i)[a-z_]+( (asc|desc))?");
		// Id is added as the last sort key so rows with equal sort values keep one order from page
		// to page; "TempletName asc" gives "order by TempletName asc, Id".
		sql.append(" order by ").append(sortable ? orderby : "CreateDate desc").append(", Id");
		return queryPage(sql.toString(), CDGAuthoriseTempletInfo.class, params, pageInfo);
	}

	/**
	 * The id and CreateDate are stored exactly as the caller set them, since nothing is generated
	 * here. The int returned is the update count.
	 */
	public int addTemplateInfo(CDGAuthoriseTempletInfo info) {
		return estbaseNamedParameterJdbcTemplate.getJdbcOperations().update(
				"insert into CDGAuthoriseTemplet (Id, TempletName, UserId, SecretDocId, SecretDocName, Permission, ReadTimes, StartTime,"
						+ " EndTime, CreateDate) values (?,?,?,?,?,?,?,?,?,?)",
				info.getId(), info.getTempletName(), info.getUserId(), info.getSecretDocId(), info.getSecretDocName(), info.getPermission(),
				info.getReadTimes(), info.getStartTime(), info.getEndTime(), info.getCreateDate());
	}

	/**
	 * UserId and CreateDate are not in the set list, so an update never moves a template to
	 * another owner or changes its creation date. The count is 0 when no row has the id.
	 */
	public int updTemplateInfo(CDGAuthoriseTempletInfo info) {
		return estbaseNamedParameterJdbcTemplate.getJdbcOperations().update(
				"update CDGAuthoriseTemplet set TempletName=?, SecretDocId=?, SecretDocName=?, Permission=?, ReadTimes=?, StartTime=?,"
						+ " EndTime=? where Id=?",
				info.getTempletName(), info.getSecretDocId(), info.getSecretDocName(), info.getPermission(), info.getReadTimes(),
				info.getStartTime(), info.getEndTime(), info.getId());
	}

	/** The owner's other templates (not the info's id) of exactly that name. */
	public List<CDGAuthoriseTempletInfo> queryTemplateByName(CDGAuthoriseTempletInfo info) {
		// A null id becomes "" because "Id<>NULL" is never true in SQL and would hide every match.
		// With "" every template of the owner with that exact name is returned.
		return estbaseNamedParameterJdbcTemplate.getJdbcOperations().query(
				"select * from CDGAuthoriseTemplet where TempletName=? and UserId=? and Id<>?", ROW, info.getTempletName(),
				info.getUserId(), info.getId() == null ? "" : info.getId());
	}

	/**
	 * Returns a list rather than one object, and it is empty when no row has the id.
	 */
	public List<CDGAuthoriseTempletInfo> queryTemplateById(String id) {
		return estbaseNamedParameterJdbcTemplate.getJdbcOperations().query("select * from CDGAuthoriseTemplet where Id=?", ROW, id);
	}

	/**
	 * Only the template row is deleted; this statement leaves alone any Re_CDGTemplet_User rows
	 * that refer to it.
	 */
	public int delTemplateInfo(String id) {
		return estbaseNamedParameterJdbcTemplate.getJdbcOperations().update("delete from CDGAuthoriseTemplet where Id=?", id);
	}
}
