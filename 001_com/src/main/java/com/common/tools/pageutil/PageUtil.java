package com.common.tools.pageutil;

import java.util.HashMap;
import java.util.List;

/**
 * One page of a query: the page's SQL for the database in use, its records and the counts.
 */
public interface PageUtil {
	String getNewSql();

	List getRecords();

	void setRecords(List recordList);

	int getRecordNum();

	int getPageNum();

	int getCurPageNum();

	int getPerNum();

	void setMaxCunt(int maxCount);

	void setMaxPage(int maxPage);

	HashMap[] getPageRecords(String sql) throws Exception;
}
