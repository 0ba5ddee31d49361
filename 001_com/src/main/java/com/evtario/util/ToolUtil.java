package com.evtario.util;

import com.common.dao.BaseDAO;

import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Helpers for the pages.
 */
public class ToolUtil {

	/**
	 * The HTML options of a select from a query with the columns value and name, the option whose
	 * value is defaultValue selected; "" when the query fails.
	 */
	public static String getListOptions(String sql, String defaultValue) {
		StringBuilder options = new StringBuilder();
		try {
			for (HashMap row : new BaseDAO().getCommonResults(sql)) {
				String value = row.get("value") == null ? "" : row.get("value").toString();
				String name = row.get("name") == null ? "" : row.get("name").toString();
				options.append("<option value=\"").append(StringEscapeUtils.escapeHtml4(value)).append('"')
						.append(value.equals(defaultValue) ? " selected" : "").append('>')
						.append(StringEscapeUtils.escapeHtml4(name)).append("</option>");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return options.toString();
	}
}
