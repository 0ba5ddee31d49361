/*
 * Runs InitDataListener.contextInitialized on rows inserted for it, then checks what it loaded.
 * That covers the clientSingleKey setting in SynchroADFieldInfo.EVTARIO, a policy and its encrypt
 * policy in PolicyCache, a user in UserCache, and a patch record in UpgradeCache. It also checks
 * that the es settings reached SyncEsHistoryStatisticsTask, which must check for and then create
 * the est_history_statistics index on a local JDK HttpServer. Every row id starts with start-, so
 * the finally block can delete exactly these rows.
 */
package com.evtario.util.dbcreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.ldap.impl.SynchroADFieldInfo;
import com.evtario.cache.PolicyCache;
import com.evtario.cache.UpgradeCache;
import com.evtario.cache.UserCache;
import com.evtario.es.action.SyncEsHistoryStatisticsTask;
import com.evtario.test.TestServer;
import com.evtario.util.CDGUtil;
import com.sun.net.httpserver.HttpServer;

import jEnable.util.JEConfig;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class InitDataListenerTest {

	@Test
	public void loadsSettingsCachesAndTheEsServer() throws Exception {
		TestServer.start();
		// a stand-in Elasticsearch that has no index yet
		List<String> calls = Collections.synchronizedList(new ArrayList<String>());
		// Port 0 gives a free port. Each request's method, URI and Authorization header are
		// recorded in calls, in arrival order.
		HttpServer es = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		es.createContext("/", exchange -> {
			calls.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
			// HEAD gets 404, so the index looks absent; any other method gets 200 with no body
			// (length -1).
			exchange.sendResponseHeaders("HEAD".equals(exchange.getRequestMethod()) ? 404 : 200, -1);
			exchange.close();
		});
		es.start();
		try {
			// The es password is stored through CDGUtil.encode, so the later check that userPwd is
			// "secret" shows it was decoded on load.
			TestServer.sql("insert into Policy (PolicyId, PolicyName) values ('start-p1', 'policy one')",
					"insert into PolicyRelatingEncryptPolicy (PolicyId, EncryptPolicyId, CypherKey) values ('start-p1', 'e1', 'k1')",
					"insert into WF_USER (USER_ID, USER_NAME, PolicyId) values ('start-u1', 'start.user', 'start-p1')",
					"insert into ServerPatchRecord (id, patchName, createTime, patchStatus) values ('start-r1', 'a.zip', now(), '1')",
					"insert into est_property (id, p_key, p_value, extend1) values ('start-1', 'clientSingleKey', 'key1', null),"
							+ " ('start-2', 'httpHost.host', '127.0.0.1', 'es'), ('start-3', 'httpHost.port', '" + es.getAddress().getPort() + "', 'es'),"
							+ " ('start-4', 'es.httpHost.username', 'elastic', 'es'), ('start-5', 'es.httpHost.password', '" + CDGUtil.encode("secret") + "', 'es')");
			// The event is null, so this only passes while the listener does not use its event.
			new InitDataListener().contextInitialized(null);
			assertEquals("key1", SynchroADFieldInfo.EVTARIO);
			assertEquals("policy one", PolicyCache.getPolicy("start-p1").getPolicyName());
			assertEquals("k1", ((Map) PolicyCache.getEncryptPolicyList("start-p1").get(0)).get("cypherKey"));
			assertEquals("start-u1", UserCache.getUser("start.user").getUserId());
			assertTrue(UpgradeCache.getPatchRecords().stream().anyMatch(r -> "start-r1".equals(r.getId())));
			assertEquals("secret", SyncEsHistoryStatisticsTask.userPwd);
			String auth = "Basic " + Base64.getEncoder().encodeToString("elastic:secret".getBytes("UTF-8"));
			// The exact list requires one HEAD, then one PUT, both with Basic auth from
			// elastic:secret; any extra request fails the test.
			assertEquals(Arrays.asList("HEAD /est_history_statistics " + auth, "PUT /est_history_statistics " + auth), calls);
		} finally {
			es.stop(0);
			// Clears the static host so the address of the now-stopped server does not stay set
			// for later code.
			SyncEsHistoryStatisticsTask.hostIp = null;
			TestServer.sql("delete from Policy where PolicyId='start-p1'", "delete from PolicyRelatingEncryptPolicy where PolicyId='start-p1'",
					"delete from WF_USER where USER_ID='start-u1'", "delete from ServerPatchRecord where id='start-r1'",
					"delete from est_property where id like 'start-%'");
			// Called after the rows are deleted, so JEConfig's est_property values are set again
			// without them.
			JEConfig.setEstPropertyValue();
		}
	}
}
