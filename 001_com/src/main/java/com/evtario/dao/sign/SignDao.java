package com.evtario.dao.sign;

import com.common.dao.BaseDAO;

import java.util.HashMap;

/** Counter-sign settings per kind of request (table Sign: SignKey, SignNum). */
public class SignDao extends BaseDAO {

	/** One column of the row of that key, as text ("0" when there is none). */
	public String get(String key, String column) throws Exception {
		if (!column.matches("\\w+")) {
			throw new IllegalArgumentException("column " + column);
		}
		HashMap map = getCommonResult("select " + column + " from Sign where SignKey=?", new Object[] { key });
		return map == null || map.get(column) == null ? "0" : map.get(column).toString();
	}
}
