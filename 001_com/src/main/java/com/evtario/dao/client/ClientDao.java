package com.evtario.dao.client;

import com.common.dao.BaseDAO;
import com.evtario.beans.client.ClientInfo;

import java.util.HashMap;
import java.util.List;

/**
 * The agents' machines (table Client). A client's OrganiseId is its safety group, whose policy
 * is the client's policy.
 */
public class ClientDao extends BaseDAO {
	private static String tableName = "Client";

	/** The client, or null when it is unknown. */
	public ClientInfo findClientById(String clientId) throws Exception {
		List list = getBeanList("select * from " + tableName + " where ClientId=?", new Object[] { clientId }, ClientInfo.class);
		return list.isEmpty() ? null : (ClientInfo) list.get(0);
	}

	public void addClient(ClientInfo info) throws Exception {
		updateCommon("insert into " + tableName + "(ClientId,OrganiseId,ClientName,ClientIp,ConnectTime) values(?,?,?,?,?)",
				new Object[] { info.getClientId(), info.getOrganiseId(), info.getClientName(), info.getClientIp(), info.getConnectTime() });
	}

	/** Records the client's last connect time. */
	public void updateRegTime(ClientInfo info) throws Exception {
		updateCommon("update " + tableName + " set ConnectTime=? where ClientId=?", new Object[] { info.getConnectTime(), info.getClientId() });
	}

	/** The policy of the client's safety group, or null. */
	public String getPolicyIdByClientId(String clientId) throws Exception {
		HashMap map = getCommonResult("select s.PolicyId from " + tableName + " c, SafetyGroup s where c.OrganiseId=s.SafetyGroupId and c.ClientId=?",
				new Object[] { clientId });
		return map == null ? null : (String) map.get("PolicyId");
	}
}
