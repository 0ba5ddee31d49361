package com.evtario.workflow.dao;

import com.common.dao.BaseDAO;
import com.evtario.workflow.po.Flow;
import com.evtario.workflow.po.FlowDetail;

import java.util.List;

/**
 * Flows (table flow) and their approval steps (table flowDetail).
 */
public class FlowDao extends BaseDAO {
	public FlowDao() {
		tableName = "flow";
	}

	/** The flow of this id; an empty Flow when there is none, as TemplateDao.getTemplateById does. */
	public Flow getAppById(String flowId) {
		try {
			List<Flow> list = getBeanList("select * from flow where flowId=?", new Object[] { flowId }, Flow.class);
			return list.isEmpty() ? new Flow() : list.get(0);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The approval steps of the flow in their order (an ArrayList, empty when there is none). */
	public List<FlowDetail> getAppDetailById(String flowId) {
		try {
			return getBeanList("select * from flowDetail where flowId=? order by id", new Object[] { flowId }, FlowDetail.class);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
