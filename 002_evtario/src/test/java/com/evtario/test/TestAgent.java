package com.evtario.test;

import com.evtario.stub.StandInAgent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The stand-in agent of the client rows at 127.0.0.1 (setting agent.port), started once a run. */
public class TestAgent {
	private static StandInAgent agent;

	public static synchronized StandInAgent get() throws Exception {
		if (agent == null) {
			agent = new StandInAgent(0);
			System.setProperty("agent.port", String.valueOf(agent.getPort()));
		}
		return agent;
	}

	/** The frames the agent received for a client, waiting up to 3 s for at least n of them. */
	public static List<StandInAgent.Frame> frames(String clientId, int n) throws Exception {
		List<StandInAgent.Frame> list = new ArrayList<StandInAgent.Frame>();
		for (int i = 0; i < 30 && list.size() < n; i++) {
			list.clear();
			for (StandInAgent.Frame f : get().received) {
				if (f.clientId.equals(clientId)) {
					list.add(f);
				}
			}
			if (list.size() < n) {
				Thread.sleep(100);
			}
		}
		return list;
	}

	public static String body(HttpURLConnection conn) throws Exception {
		try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
			return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
