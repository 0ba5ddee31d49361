/*
 * Reads the whole PrintScreenList table as beans.
 */
package com.evtario.dao.system;

import com.common.dao.BaseDAO;
import com.evtario.beans.system.PrintScreenListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The screenshot black and white lists (table PrintScreenList).
 */
public class PrintScreenListDao extends BaseDAO {
	private static String tableName = "PrintScreenList";

	public List<PrintScreenListInfo> getPrintScreenList() throws Exception {
		// Sorted by Type and then Program, so the entries of each type stay together. The result
		// is copied into a new ArrayList.
		return new ArrayList<PrintScreenListInfo>(getBeanList("select * from " + tableName + " order by Type,Program", null, PrintScreenListInfo.class));
	}
}
