package com.evtario.cluster;

import com.evtario.cache.UserCache;
import com.evtario.cluster.core.rpc.Request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The cluster of servers. This server runs alone: it is the leader, and the messages it sends
 * go to its own handlers (registered per message type), on a thread of their own.
 * "sendUserCacheMessage" reloads the user cache.
 */
public class ClusterManager {
	private static final ClusterManager instance = new ClusterManager();

	public interface Handler {
		void handle(Request req) throws Exception;
	}

	public static class Leader {
		public boolean isLeader() {
			return true;
		}
	}

	public class MsgMgrService {
		public void sendAsyncMessage(final Request req) {
			final Handler handler = handlers.get(req.getMsgType());
			if (handler == null) {
				return;
			}
			executor.execute(new Runnable() {
				public void run() {
					try {
						handler.handle(req);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	private final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();
	private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "cluster-messages");
		t.setDaemon(true);
		return t;
	});
	private final Leader leader = new Leader();
	private final MsgMgrService msgMgrService = new MsgMgrService();

	private ClusterManager() {
		register("sendUserCacheMessage", req -> UserCache.InitCache());
	}

	public static ClusterManager getInstance() {
		return instance;
	}

	public void register(String msgType, Handler handler) {
		handlers.put(msgType, handler);
	}

	public Leader getZkServiceLeader() {
		return leader;
	}

	public MsgMgrService getMsgMgrService() {
		return msgMgrService;
	}
}
