package com.common.tools.pageutil;

import com.common.config.CommonConfiguration;
import com.common.tools.Constant;

/**
 * Chooses the page util of the database in use (setting DB_TYPE); PAGE_SIZE rows a page.
 */
public class PageFactory {

	public static PageUtil getInstance(String sql, String sKey, int curPageNum) throws PageUtilException {
		String perNumValue = CommonConfiguration.getValue("PAGE_SIZE");
		int perNum = perNumValue == null ? 10 : Integer.parseInt(perNumValue.trim());
		String dbType = Constant.instance.DB_TYPE.trim();
		if ("oracle".equalsIgnoreCase(dbType)) {
			return new OraclePageUtil(sql, curPageNum, perNum);
		}
		if ("mssql".equalsIgnoreCase(dbType)) {
			return new MssqlPageUtil(sql, sKey, curPageNum, perNum);
		}
		return new MysqlPageUtil(sql, sKey, curPageNum, perNum);
	}
}
