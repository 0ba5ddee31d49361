package com.evtario.workflow.dao;

import com.common.dao.BaseDAO;
import com.evtario.workflow.po.EmailPO;
import com.evtario.workflow.po.OutgoingPO;

import java.util.List;

/**
 * The forms of the outgoing-document flows (table outgoing) and of the mail flows (table email).
 */
public class OutgoingDao extends BaseDAO {

	/** The form of the flow, or null. */
	public OutgoingPO getOutgoing(String flowId) throws Exception {
		List<OutgoingPO> list = getBeanList("select * from outgoing where flowId=?", new Object[] { flowId }, OutgoingPO.class);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The form of the flow, or null. */
	public EmailPO getEmail(String flowId) throws Exception {
		List<EmailPO> list = getBeanList("select * from email where flowId=?", new Object[] { flowId }, EmailPO.class);
		return list.isEmpty() ? null : list.get(0);
	}
}
