package com.evtario.model.client;

import com.evtario.beans.client.ClientInfo;
import com.evtario.dao.client.ClientDao;
import com.evtario.util.BubbleUtil;

import java.util.HashMap;
import java.util.Map;

public class ClientModel {

	/** Marks the client as to be uninstalled (cdgState U) and tells its agent (command 4, YES;user;). */
	public void uninstallIt(String id) throws Exception {
		ClientDao dao = new ClientDao();
		ClientInfo client = dao.findClientById(id);
		if (client == null) {
			return;
		}
		Map setMap = new HashMap();
		setMap.put("cdgState", "U");
		Map whereMap = new HashMap();
		whereMap.put("ClientId", id);
		dao.update(setMap, whereMap);
		BubbleUtil.bubbleSend(id, "YES;" + client.getUserId() + ";", (short) 4);
	}
}
