/*
 * Adds to Spring's named-parameter template a query that returns an int.
 */
package com.evtario.ta.base.dao;

import javax.sql.DataSource;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Spring's named-parameter template with queryForInt, which Spring itself no longer has.
 */
public class EstNamedParameterJdbcTemplate extends NamedParameterJdbcTemplate {

	public EstNamedParameterJdbcTemplate(DataSource dataSource) {
		super(dataSource);
	}

	/**
	 * Reads the single value as a Number so that any numeric column type fits, and gives 0 when
	 * the result is null.
	 */
	public int queryForInt(String sql, SqlParameterSource paramSource) {
		Number number = queryForObject(sql, paramSource, Number.class);
		return number == null ? 0 : number.intValue();
	}
}
