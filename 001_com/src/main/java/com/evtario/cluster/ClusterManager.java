package com.evtario.cluster;

/**
 * The cluster this server belongs to. One server runs alone here: it is its own leader.
 */
public class ClusterManager {
	private static final ClusterManager instance = new ClusterManager();

	private final ServiceLeader zkServiceLeader = new ServiceLeader();

	public static ClusterManager getInstance() {
		return instance;
	}

	public ServiceLeader getZkServiceLeader() {
		return zkServiceLeader;
	}

	/** The election of the server that runs the cluster-wide jobs. */
	public static class ServiceLeader {
		public boolean isLeader() {
			return true;
		}
	}
}
