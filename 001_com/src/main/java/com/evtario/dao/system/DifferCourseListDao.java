/*
 * Reads the whole DifferCourseList table as beans.
 */
package com.evtario.dao.system;

import com.common.dao.BaseDAO;
import com.evtario.beans.system.DifferCourseListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The over-privilege program list (table DifferCourseList).
 */
public class DifferCourseListDao extends BaseDAO {
	private static String tableName = "DifferCourseList";

	public List<DifferCourseListInfo> getDifferCourseList() throws Exception {
		// There are no query parameters. The rows come sorted by Program and are copied into a new
		// ArrayList.
		return new ArrayList<DifferCourseListInfo>(getBeanList("select * from " + tableName + " order by Program", null, DifferCourseListInfo.class));
	}
}
