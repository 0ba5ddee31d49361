/*
 * Reads and writes the Client table through BaseDAO's query helpers: lookups by client id or by
 * user, inserts, full or partial updates, and a join that finds the policy of the group a client's
 * OrganiseId points at. Rows come back as maps and mapToInfo turns each one into a ClientInfo, so
 * every select here shares the COLUMNS list.
 */
package com.evtario.dao.client;

import com.common.dao.BaseDAO;
import com.evtario.beans.client.ClientInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The agents' machines (table Client), one row per client id. */
public class ClientDao extends BaseDAO {
	/**
	 * Shared by the select and the insert. The insert's ten placeholders and its value array
	 * follow this order, so adding or moving a column means changing all three together.
	 */
	private static final String COLUMNS = "ClientId,ClientName,ClientIp,OrganiseId,ConnectTime,MachineId,UserId,cdgState,Field01,Field02";

	public ClientDao() {
		tableName = "Client";
	}

	/**
	 * Each column is cast to String, so a driver value of another type throws ClassCastException;
	 * a missing column leaves the field null.
	 */
	private ClientInfo mapToInfo(HashMap map) {
		ClientInfo info = new ClientInfo();
		info.setClientId((String) map.get("ClientId"));
		info.setClientName((String) map.get("ClientName"));
		info.setClientIp((String) map.get("ClientIp"));
		info.setOrganiseId((String) map.get("OrganiseId"));
		info.setConnectTime((String) map.get("ConnectTime"));
		info.setMachineId((String) map.get("MachineId"));
		info.setUserId((String) map.get("UserId"));
		info.setCdgState((String) map.get("cdgState"));
		info.setField01((String) map.get("Field01"));
		info.setField02((String) map.get("Field02"));
		return info;
	}

	private List<ClientInfo> find(String where, Object[] params) throws Exception {
		List<ClientInfo> list = new ArrayList<ClientInfo>();
		for (HashMap map : getCommonResults("select " + COLUMNS + " from Client " + where, params)) {
			list.add(mapToInfo(map));
		}
		return list;
	}

	public ClientInfo findClientById(String clientId) throws Exception {
		List<ClientInfo> list = find("where ClientId=?", new Object[] { clientId });
		// Only the first row is used, and an unknown id gives null rather than an exception.
		return list.isEmpty() ? null : list.get(0);
	}

	/** The clients the user is logged in on (their UserId is the user's name). */
	public List<ClientInfo> getClients(String userId) throws Exception {
		return find("where UserId=? order by ClientId", new Object[] { userId });
	}

	public List<ClientInfo> getClient(String userName) throws Exception {
		return getClients(userName);
	}

	public void addClient(ClientInfo info) throws Exception {
		updateCommon("insert into Client(" + COLUMNS + ") values(?,?,?,?,?,?,?,?,?,?)", new Object[] { info.getClientId(),
				info.getClientName(), info.getClientIp(), info.getOrganiseId(), info.getConnectTime(), info.getMachineId(),
				info.getUserId(), info.getCdgState(), info.getField01(), info.getField02() });
	}

	public void updateClient(ClientInfo info) throws Exception {
		// Writes all nine non-key columns, so any field left null in info clears that column; use
		// updateRegTime or update to change fewer columns.
		updateCommon("update Client set ClientName=?,ClientIp=?,OrganiseId=?,ConnectTime=?,MachineId=?,UserId=?,cdgState=?,Field01=?,Field02=? where ClientId=?",
				new Object[] { info.getClientName(), info.getClientIp(), info.getOrganiseId(), info.getConnectTime(), info.getMachineId(),
						info.getUserId(), info.getCdgState(), info.getField01(), info.getField02(), info.getClientId() });
	}

	/** Records the client's last connect time. */
	public void updateRegTime(ClientInfo info) throws Exception {
		updateCommon("update Client set ConnectTime=? where ClientId=?", new Object[] { info.getConnectTime(), info.getClientId() });
	}

	/** The policy of the client's safety group (a client's OrganiseId is its safety group), or null. */
	public String getPolicyIdByClientId(String clientId) throws Exception {
		HashMap map = getCommonResult("select s.PolicyId from Client c, SafetyGroup s where c.OrganiseId=s.SafetyGroupId and c.ClientId=?",
				new Object[] { clientId });
		return map == null ? null : (String) map.get("PolicyId");
	}

	/** update Client set (setMap's columns) where (whereMap's columns equal); the keys are column names. */
	public void update(Map setMap, Map whereMap) throws Exception {
		// For example, setMap {ClientName=pc1} with whereMap {ClientId=42} gives "update Client
		// set ClientName=? where ClientId=?" with params [pc1, 42].
		StringBuilder sql = new StringBuilder("update Client set ");
		List<Object> params = new ArrayList<Object>();
		append(sql, setMap, ",", params);
		sql.append(" where ");
		append(sql, whereMap, " and ", params);
		updateCommon(sql.toString(), params);
	}

	private static void append(StringBuilder sql, Map map, String separator, List<Object> params) {
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String column = String.valueOf(e.getKey());
			// Column names go into the SQL text while values are bound as parameters, so a name
			// with anything but word characters is rejected before any statement runs.
			if (!column.matches("\\w+")) {
				throw new IllegalArgumentException("column " + column);
			}
			// The separator is written only when another entry follows, and each value is added in
			// the same iteration order as its placeholder.
			sql.append(column).append("=?").append(it.hasNext() ? separator : "");
			params.add(e.getValue());
		}
	}
}
