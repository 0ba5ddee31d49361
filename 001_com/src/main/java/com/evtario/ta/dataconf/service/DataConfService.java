/*
 * Reads and writes est_property through the inherited named-parameter template. Each read goes
 * through one private helper that appends a where clause and maps the rows to PropertyInfo, and
 * each write binds a PropertyInfo's properties by name. addProperty stamps the machine code first,
 * then updates or inserts depending on whether the id already exists.
 */
package com.evtario.ta.dataconf.service;

import com.evtario.ta.base.dao.BasicDao;
import com.evtario.ta.dataconf.entity.PropertyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Service;

/**
 * The property table est_property (id, p_key, p_value, extend1..3).
 */
@Service("dataConfService")
public class DataConfService extends BasicDao {

	/**
	 * The where text is appended as it is; the shown callers pass fixed clauses and supply their
	 * values through params.
	 */
	private List<PropertyInfo> query(String where, MapSqlParameterSource params) {
		return estbaseNamedParameterJdbcTemplate.query("select * from est_property where " + where, params,
				new BeanPropertyRowMapper<PropertyInfo>(PropertyInfo.class));
	}

	/** p_key to p_value of the properties whose extend1 is the group. */
	public Map<String, String> getMapByExtend1(String extend1) {
		Map<String, String> map = new HashMap<String, String>();
		// Keys repeated within a group overwrite one another, so the last row returned wins.
		for (PropertyInfo info : query("extend1=:extend1", new MapSqlParameterSource("extend1", extend1))) {
			map.put(info.getP_key(), info.getP_value());
		}
		return map;
	}

	/** The property of that key, or null. */
	public PropertyInfo getPropertyByPKey(String pKey) {
		List<PropertyInfo> list = query("p_key=:pKey", new MapSqlParameterSource("pKey", pKey));
		// When several rows share the key, the first one returned is taken; no order is set, so
		// the database decides which.
		return list.isEmpty() ? null : list.get(0);
	}

	public PropertyInfo getPropertyInfoByPKey(String pKey) {
		return getPropertyByPKey(pKey);
	}

	/** All properties. */
	public List<PropertyInfo> getAll() {
		// 1=1 lets the helper, which always appends "where", return every row.
		return query("1=1", new MapSqlParameterSource());
	}

	public void update(PropertyInfo info) {
		// Every column is overwritten from the bean, so a null field writes null; if no row has
		// the id, nothing changes.
		estbaseNamedParameterJdbcTemplate.update("update est_property set p_key=:p_key, p_value=:p_value,"
				+ " extend1=:extend1, extend2=:extend2, extend3=:extend3 where id=:id",
				new org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource(info));
	}

	/** Saves the property (inserted when no row has its id) as this server's, the machine code in extend3. */
	public void addProperty(PropertyInfo info, String machineCode) {
		info.setExtend3(machineCode);
		// The machine code is set on the caller's bean before the write, so the caller sees it in
		// extend3 afterwards.
		Integer n = estbaseNamedParameterJdbcTemplate.queryForObject("select count(*) from est_property where id=:id",
				new MapSqlParameterSource("id", info.getId()), Integer.class);
		// A null count is treated as no row, so the insert branch runs.
		if (n != null && n > 0) {
			update(info);
		} else {
			estbaseNamedParameterJdbcTemplate.update("insert into est_property(id, p_key, p_value, extend1, extend2, extend3)"
					+ " values (:id, :p_key, :p_value, :extend1, :extend2, :extend3)",
					new org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource(info));
		}
	}
}
