package com.evtario.datasyn.service.util;

import com.sun.jersey.api.client.Client;

/** The REST client of the HR source, with time limits. */
public class SynRsUtil {
	public static Client getClient() {
		Client client = Client.create();
		client.setConnectTimeout(10000);
		client.setReadTimeout(60000);
		return client;
	}
}
