/*
 * Tests SynUserAndOrgServiceDjbx, which copies departments and users from an HR source into the
 * organisation and user tables. The property "djbx.kafka.syn.switch" picks the source: "0" is a
 * REST stub, HrApiServer, called with an API key, and "1" is Kafka topics read from an embedded
 * single-node cluster. Each test empties the five tables and registers a handler for
 * "sendUserCacheMessage" that reloads UserCache and releases a permit, so a test can wait until a
 * sync has announced its changes. Each test then runs the sync several times and checks what it
 * inserted, updated, skipped or marked as left, including a run that cannot write. System
 * properties are global to the JVM, so each test sets them back in finally.
 */
package com.evtario.datasyn.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.common.dao.BaseDAO;
import com.evtario.cache.UserCache;
import com.evtario.cluster.ClusterManager;
import com.evtario.stub.HrApiServer;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.test.TestServer;

import jEnable.util.JEConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kafka.testkit.KafkaClusterTestKit;
import kafka.testkit.TestKitNodes;

import org.apache.kafka.clients.admin.Admin;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Before;
import org.junit.Test;

public class SynUserAndOrgServiceDjbxTest {
	/**
	 * The handler at setUp adds one permit for each cache message, and tests take a permit with a
	 * timeout to wait for a sync.
	 */
	private final Semaphore cacheMessages = new Semaphore(0);
	private SynUserAndOrgServiceDjbx sync;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		// The bean comes from the Spring context, so it runs with the service's injected
		// dependencies.
		sync = SpringContextUtil.getBean(SynUserAndOrgServiceDjbx.class);
		TestServer.sql("delete from OrganiseStruct", "delete from WF_USER", "delete from LDAP_WF_USER",
				"delete from Re_User_Organise", "delete from LDAP_Re_User_Organise");
		ClusterManager.getInstance().register("sendUserCacheMessage", req -> {
			UserCache.InitCache();
			cacheMessages.release();
		});
	}

	/**
	 * Returns the first row of the query as a column-to-value map, or null when no row matches, as
	 * the check on K9 shows.
	 */
	private static HashMap row(String sql) throws Exception {
		return new BaseDAO().getCommonResult(sql);
	}

	private static int count(String table) throws Exception {
		return Integer.parseInt(new BaseDAO().getSingleValue("select count(*) from " + table));
	}

	@Test
	public void restSyncStoresAndUpdatesDepartmentsAndUsers() throws Exception {
		// Port 0 lets the stub pick a free port, and getPort gives the port it bound. "k-1" is the
		// only key it accepts.
		HrApiServer hr = new HrApiServer(0, "k-1");
		try {
			String base = "http://127.0.0.1:" + hr.getPort();
			System.setProperty("djbx.kafka.syn.switch", "0");
			System.setProperty("djbx.getdepts.url", base + "/departments");
			System.setProperty("djbx.getusers.url", base + "/users");
			// D3's parent "GONE" and eve's department "NONE" are not in the data, so they show how
			// unknown references are handled.
			hr.setData(JSON.parseArray("[{code:'D1',name:'Head',parentCode:'-1'},{code:'D2',name:'Sales',parentCode:'D1'},"
					+ "{code:'D3',name:'Lab',parentCode:'GONE'}]"),
					JSON.parseArray("[{id:'1',emplid:'ann',lastname:'Ann',deptid:'D1',descr:'Head',emailaddr:'ann@x'},"
							+ "{id:'2',emplid:'bob',lastname:'Bob',deptid:'D2',descr:'Sales'},"
							+ "{id:'3',emplid:'eve',lastname:'Eve',deptid:'NONE',descr:'?'}]"));

			// a wrong key is refused: nothing is read, nothing stored
			System.setProperty("djbx.x.api.Key", "wrong");
			// A refused run returns 1, and a successful REST run returns 0.
			assertEquals(1, sync.synUserAndOrgData());
			assertEquals(0, count("OrganiseStruct"));

			System.setProperty("djbx.x.api.Key", "k-1");
			assertEquals(0, sync.synUserAndOrgData());
			assertTrue(cacheMessages.tryAcquire(10, TimeUnit.SECONDS));
			assertEquals("D1", row("select * from OrganiseStruct where OrganiseId='D2'").get("ParentId"));
			// D1's parent "-1" and D3's unknown parent "GONE" are both stored as ParentId "0".
			assertEquals("0", row("select * from OrganiseStruct where OrganiseId='D1'").get("ParentId"));
			assertEquals("0", row("select * from OrganiseStruct where OrganiseId='D3'").get("ParentId"));
			HashMap ann = row("select * from LDAP_WF_USER where USER_NAME='ann'");
			assertEquals("1", ann.get("USER_ID"));
			assertEquals("Ann", ann.get("SURNAME"));
			assertEquals("ann@x", ann.get("Email"));
			assertEquals("D1", ann.get("OrganiseId"));
			assertEquals("2", ann.get("UserType"));
			assertEquals("0", ann.get("CdgState"));
			// the first sync time, to the second
			String first = (String) ann.get("ReserveField30");
			long age = new Date().getTime() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(first).getTime();
			assertTrue(first, age >= 0 && age < 60000);
			assertEquals("D1", row("select * from LDAP_Re_User_Organise where UserEnterID='ann'").get("OrganiseID"));
			// eve, whose department does not exist, is not stored, so only ann and bob are there.
			assertEquals(2, count("LDAP_WF_USER"));
			// The REST sync writes only the LDAP_ copies and leaves WF_USER empty.
			assertEquals(0, count("WF_USER"));

			// the second sync updates: a renamed department, a user moved and renamed
			hr.setData(JSON.parseArray("[{code:'D1',name:'Head',parentCode:'-1'},{code:'D2',name:'Sales EU',parentCode:'D1'}]"),
					JSON.parseArray("[{id:'1',emplid:'ann',lastname:'Ann Lee',deptid:'D2',descr:'Sales EU'},"
							+ "{id:'2',emplid:'bob',lastname:'Bob',deptid:'D2',descr:'Sales EU'}]"));
			assertEquals(0, sync.synUserAndOrgData());
			assertEquals("Sales EU", row("select * from OrganiseStruct where OrganiseId='D2'").get("OrganiseName"));
			ann = row("select * from LDAP_WF_USER where USER_NAME='ann'");
			assertEquals("Ann Lee", ann.get("SURNAME"));
			assertEquals("D2", ann.get("OrganiseId"));
			// An update keeps the first sync time in ReserveField30 and does not overwrite it.
			assertEquals(first, ann.get("ReserveField30"));
			HashMap rel = row("select * from LDAP_Re_User_Organise where UserEnterID='ann'");
			assertEquals("D2", rel.get("OrganiseID"));
			assertEquals("Ann Lee", rel.get("UserName"));
			assertEquals(2, count("LDAP_WF_USER"));
			assertEquals(2, count("LDAP_Re_User_Organise"));
		} finally {
			hr.stop();
			// The key is set back to "-1" so later tests do not keep the accepted key.
			System.setProperty("djbx.x.api.Key", "-1");
		}
	}

	/**
	 * Each record is wrapped as {"after": ...}. fastjson accepts the unquoted keys and single
	 * quotes in the test strings and writes standard JSON. Waiting on get() makes sure each record
	 * is stored in the topic before the sync reads it.
	 */
	private static void publish(KafkaProducer<String, String> producer, String topic, String... afters) throws Exception {
		for (String after : afters) {
			producer.send(new ProducerRecord<String, String>(topic, "{\"after\":" + JSON.parseObject(after).toJSONString() + "}")).get();
		}
	}

	@Test
	public void kafkaSyncStoresAndUpdatesDepartmentsAndUsersAndMarksLeavers() throws Exception {
		// Quiets the embedded broker's logging to warnings only.
		for (String name : new String[] { "kafka", "org.apache.kafka", "org.apache.zookeeper", "state.change.logger" }) {
			Logger.getLogger(name).setLevel(Level.WARN);
		}
		// One combined broker and controller node, with no rebalance delay and a single
		// unreplicated offsets partition, lets a consumer group form at once on one broker.
		try (KafkaClusterTestKit kafka = new KafkaClusterTestKit.Builder(new TestKitNodes.Builder().setCombined(true)
				.setNumBrokerNodes(1).setNumControllerNodes(1).build()).setConfigProp("group.initial.rebalance.delay.ms", "0")
				.setConfigProp("offsets.topic.num.partitions", "1").setConfigProp("offsets.topic.replication.factor", "1").build()) {
			// The node's storage must be formatted before it starts.
			kafka.format();
			kafka.startup();
			Properties props = kafka.clientProperties();
			System.setProperty("djbx.kafka.syn.switch", "1");
			System.setProperty("djbx.kafka.servers", props.getProperty("bootstrap.servers"));
			// the group's coordinator is up before the sync's consumers wait a second for records
			try (Admin admin = Admin.create(props)) {
				// Listing the offsets blocks, for at most 60 seconds, until the group coordinator
				// answers.
				admin.listConsumerGroupOffsets(JEConfig.getValue("djbx.kafka.group")).partitionsToOffsetAndMetadata().get(60, TimeUnit.SECONDS);
			}
			props.put("key.serializer", StringSerializer.class.getName());
			props.put("value.serializer", StringSerializer.class.getName());
			try (KafkaProducer<String, String> producer = new KafkaProducer<String, String>(props)) {
				// K9 arrives only as a delete (ACTION 'D'), so it is never stored.
				publish(producer, "hr-org", "{ACTION:'I',TREE_NODE:'K1',DESCR:'Head',PARENT_NODE_NAME:'-1'}",
						"{ACTION:'I',TREE_NODE:'K2',DESCR:'Sales',PARENT_NODE_NAME:'K1'}",
						"{ACTION:'D',TREE_NODE:'K9',DESCR:'Old',PARENT_NODE_NAME:'K1'}");
				// e2 carries both a GROUPID and a DEPTID. The check below shows that its group,
				// K2, becomes its organisation.
				publish(producer, "hr-user", "{ACTION:'I',EMPLID:'e1',LAST_NAME:'Emma',HR_STATUS:'1',DEPTID:'K1',DEPT_DESCR:'Head',COMPANY:'K0'}",
						"{ACTION:'I',EMPLID:'e2',LAST_NAME:'Eric',HR_STATUS:'1',GROUPID:'K2',GROUP_DESCR:'Sales',DEPTID:'K1',DEPT_DESCR:'Head'}");
				// Users from the "-cx" and "-sx" topics are placed under the fixed organisations
				// 00002 and 00003.
				publish(producer, "hr-user-cx", "{ACTION:'IN',JOBNUMBER:'c1',NAME:'Carl'}");
				publish(producer, "hr-user-sx", "{ACTION:'IN',JOBNUMBER:'s1',NAME:'Sara'}");

				// The Kafka path returns 1 on every run in this test, including the run at the end
				// that cannot write.
				assertEquals(1, sync.synUserAndOrgData());
				assertTrue(cacheMessages.tryAcquire(10, TimeUnit.SECONDS));
				assertEquals(4, count("OrganiseStruct"));
				assertNull(row("select * from OrganiseStruct where OrganiseId='K9'"));
				HashMap k2 = row("select * from OrganiseStruct where OrganiseId='K2'");
				assertEquals("K1", k2.get("ParentId"));
				assertEquals("2", k2.get("Orgtype"));
				// The fixed organisation 00002 is created with the name asserted here.
				assertEquals("财险销管", row("select * from OrganiseStruct where OrganiseId='00002'").get("OrganiseName"));
				assertEquals("K2", row("select * from LDAP_WF_USER where USER_NAME='e2'").get("OrganiseId"));
				assertEquals("00002", row("select * from LDAP_Re_User_Organise where UserEnterID='c1'").get("OrganiseID"));
				assertEquals("00003", row("select * from LDAP_WF_USER where USER_NAME='s1'").get("OrganiseId"));
				// e1, e2, c1 and s1 are each stored once.
				assertEquals(4, count("LDAP_WF_USER"));

				// e1 also has an account of the server, e2 a local one held for it (X400 1); the second sync
				// renames a department, e1 leaves, e2 becomes a synced user of the server
				TestServer.sql("insert into WF_USER (USER_ID, USER_NAME, SURNAME, UserType, CdgState) values ('e1', 'e1', 'Emma', '2', '0')",
						"insert into WF_USER (USER_ID, USER_NAME, SURNAME, UserType, X400, PolicyId) values ('old2', 'e2', 'Eric', '1', '1', 'p7')");
				// The second round renames K2, marks e1 as left with HR_STATUS '0', and sends e2
				// again.
				publish(producer, "hr-org", "{ACTION:'U',TREE_NODE:'K2',DESCR:'Sales EU',PARENT_NODE_NAME:'K1'}");
				publish(producer, "hr-user", "{ACTION:'U',EMPLID:'e1',LAST_NAME:'Emma Li',HR_STATUS:'0',DEPTID:'K1',DEPT_DESCR:'Head'}",
						"{ACTION:'U',EMPLID:'e2',LAST_NAME:'Eric',HR_STATUS:'1',GROUPID:'K2',GROUP_DESCR:'Sales EU'}");
				assertEquals(1, sync.synUserAndOrgData());
				assertEquals("Sales EU", row("select * from OrganiseStruct where OrganiseId='K2'").get("OrganiseName"));
				HashMap e1 = row("select * from WF_USER where USER_NAME='e1'");
				// A leaver is kept in WF_USER with CdgState "2", and its surname is still updated.
				assertEquals("2", e1.get("CdgState"));
				assertEquals("Emma Li", e1.get("SURNAME"));
				assertEquals("K1", row("select * from Re_User_Organise where UserEnterID='e1'").get("OrganiseID"));
				assertEquals("Emma Li", row("select * from LDAP_WF_USER where USER_NAME='e1'").get("SURNAME"));
				// Updates change existing rows and add none, so both counts stay at four.
				assertEquals(4, count("LDAP_WF_USER"));
				assertEquals(4, count("OrganiseStruct"));
				// e2 is now stored under its own id "e2", as a synced type-2 user, and keeps the
				// PolicyId "p7" of the local account held for it.
				HashMap e2 = row("select * from WF_USER where USER_ID='e2'");
				assertEquals("2", e2.get("UserType"));
				assertEquals("p7", e2.get("PolicyId"));
				assertEquals("1", row("select * from LDAP_WF_USER where USER_NAME='e2'").get("ReserveField25"));
				assertEquals("K2", row("select * from Re_User_Organise where UserEnterID='e2'").get("OrganiseID"));
				// The promoted user e2 is given role 000200000002.
				assertEquals("000200000002", row("select * from Re_User_Role where UserID='e2'").get("RoleID"));

				// a run that cannot store what it read leaves it to the next run
				publish(producer, "hr-org", "{ACTION:'I',TREE_NODE:'K3',DESCR:'Lab',PARENT_NODE_NAME:'K1'}");
				// With OrganiseStruct renamed away, this run cannot store K3.
				TestServer.sql("rename table OrganiseStruct to OrganiseStruct_held");
				try {
					assertEquals(1, sync.synUserAndOrgData());
				} finally {
					// The table is restored even if the assertion fails, so later checks and tests
					// can use it.
					TestServer.sql("rename table OrganiseStruct_held to OrganiseStruct");
				}
				// K3, which the failed run had read, is stored by this next run.
				assertEquals(1, sync.synUserAndOrgData());
				assertEquals("Lab", row("select * from OrganiseStruct where OrganiseId='K3'").get("OrganiseName"));
			}
		} finally {
			// The REST path is chosen again for any later test in this JVM.
			System.setProperty("djbx.kafka.syn.switch", "0");
		}
	}
}
