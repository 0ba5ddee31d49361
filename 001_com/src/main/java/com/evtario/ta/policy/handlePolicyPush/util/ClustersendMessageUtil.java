package com.evtario.ta.policy.handlePolicyPush.util;

import com.evtario.beans.client.ClientInfo;
import com.evtario.cluster.ClusterManager;
import com.evtario.cluster.core.rpc.Request;
import com.evtario.dao.client.ClientDao;
import com.evtario.util.BubbleUtil;

/** Sends messages to users' agents through the cluster, so the server that holds them delivers them. */
public class ClustersendMessageUtil {
	public static final String BUBBLE_MESSAGE = "sendBubbleMessage";

	static {
		ClusterManager.getInstance().register(BUBBLE_MESSAGE, new ClusterManager.Handler() {
			public void handle(Request req) throws Exception {
				for (ClientInfo client : new ClientDao().getClients(req.getUserId())) {
					BubbleUtil.bubbleSend(client.getClientId(), req.getMessage(), (short) 6);
				}
			}
		});
	}

	/** Sends the xml as a bubble (command 6) to every agent of the user, without waiting. */
	public static void sendBubbleMessageAsync(String userId, String xml) {
		Request req = new Request();
		req.setAll(true);
		req.setMsgType(BUBBLE_MESSAGE);
		req.setUserId(userId);
		req.setMessage(xml);
		ClusterManager.getInstance().getMsgMgrService().sendAsyncMessage(req);
	}
}
