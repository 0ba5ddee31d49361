package com.evtario.workflow.dao;

import com.common.dao.BaseDAO;
import com.evtario.workflow.po.Printlimitinfo;

import java.util.List;

/**
 * The print forms (table printlimitinfo), keyed by the flow's id.
 */
public class PrintlimitDao extends BaseDAO {
	public PrintlimitDao() {
		tableName = "printlimitinfo";
	}

	/** The form of this id, or null. */
	public Printlimitinfo getPrintlimitinfoById(String id) throws Exception {
		List<Printlimitinfo> list = getBeanList("select * from printlimitinfo where id=?", new Object[] { id }, Printlimitinfo.class);
		return list.isEmpty() ? null : list.get(0);
	}
}
