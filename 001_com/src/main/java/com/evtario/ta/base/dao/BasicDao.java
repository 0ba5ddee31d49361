/*
 * Builds select statements and runs them through Spring's named-parameter templates, mapping each
 * row to a bean by property name. The table-based queryPage assembles the SQL and hands it to the
 * private queryPage, which returns every row, or with a PageInfo first counts the rows, stores the
 * total and then fetches one page with a limit clause. The injected template is used unless a
 * caller passes another.
 */
package com.evtario.ta.base.dao;

import com.evtario.ta.base.model.PageInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Base of the Spring DAOs: the named-parameter template and paged queries (MySQL/MariaDB limit).
 */
public class BasicDao {
	@Autowired
	protected EstNamedParameterJdbcTemplate estbaseNamedParameterJdbcTemplate;

	/**
	 * Table, columns, where text and orderBy are joined into the SQL as given, so only the params
	 * source carries bound values.
	 */
	public <T> List<T> queryPage(String table, String columns, String whereCondition, String pkColumn,
			LinkedHashMap<String, String> orderBy, Class<T> rowType, MapSqlParameterSource params,
			NamedParameterJdbcTemplate template, PageInfo pageInfo) {
		StringBuilder sql = new StringBuilder("select ").append(columns).append(" from ").append(table);
		if (whereCondition != null && whereCondition.trim().length() > 0) {
			sql.append(" where ").append(whereCondition);
		}
		String order = "";
		if (orderBy != null) {
			for (Map.Entry<String, String> entry : orderBy.entrySet()) {
				// Example: entries name→asc then time→desc give " order by name asc,time desc", in
				// the map's insertion order.
				order += (order.length() == 0 ? " order by " : ",") + entry.getKey() + " " + entry.getValue();
			}
		}
		// With no orderBy, or an empty one, rows are ordered by pkColumn, so the pages keep a
		// fixed order.
		sql.append(order.length() == 0 ? " order by " + pkColumn : order);
		return queryPage(sql.toString(), rowType, params, pageInfo, template);
	}

	/** One page of the query's rows as beans; all rows when pageInfo is null. Sets pageInfo's total. */
	public <T> List<T> queryPage(String sql, Class<T> rowType, MapSqlParameterSource params, PageInfo pageInfo) {
		return queryPage(sql, rowType, params, pageInfo, estbaseNamedParameterJdbcTemplate);
	}

	private <T> List<T> queryPage(String sql, Class<T> rowType, MapSqlParameterSource params, PageInfo pageInfo,
			NamedParameterJdbcTemplate template) {
		MapSqlParameterSource source = params == null ? new MapSqlParameterSource() : params;
		BeanPropertyRowMapper<T> mapper = new BeanPropertyRowMapper<T>(rowType);
		if (pageInfo == null) {
			return template.query(sql, source, mapper);
		}
		// The count wraps the whole query as a derived table, so it sees the same where and joins;
		// a null count is stored as 0.
		Number total = template.queryForObject("select count(*) from (" + sql + ") page_count", source, Number.class);
		pageInfo.setTotal(total == null ? 0 : total.intValue());
		int rows = pageInfo.getRows();
		// A page below 1 counts as page 1. Example: page 3 with 10 rows gives offset 20, so the
		// query ends in "limit 20,10".
		int offset = (Math.max(pageInfo.getPage(), 1) - 1) * rows;
		return template.query(sql + " limit " + offset + "," + rows, source, mapper);
	}
}
