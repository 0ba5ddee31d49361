package com.evtario.ta.policy.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evtario.servlet.service.servicebean.policy.AppControlPolicy;
import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.policy.entity.PolicyForm;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.test.TestServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class StandardPolicyDaoTest {
	private StandardPolicyDao dao;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		dao = SpringContextUtil.getBean(StandardPolicyDao.class);
	}

	private List<PolicyForm> policies(String userId, String roleId) throws Exception {
		PolicyForm form = new PolicyForm();
		form.setField08(userId);
		form.setRoleId(roleId);
		form.setPolicyName("Std");
		return dao.getPolicyList(new PageInfo(), form);
	}

	@Test
	public void usersSeeTheirOwnPoliciesUnlessExempt() throws Exception {
		TestServer.sql("insert into WF_USER (USER_ID, USER_NAME, SURNAME) values ('u1', 'ann', 'Ann'), ('u2', 'bob', 'Bob')",
				"insert into Policy (PolicyId, PolicyName, Field08) values ('sp1', 'StdA', 'u1'), ('sp2', 'StdB', 'u2')",
				"insert into Re_User_Organise (userEnterID, organiseID) values ('u9', '0')");
		List<PolicyForm> own = policies("u1", null);
		assertEquals(1, own.size());
		assertEquals("Ann", own.get(0).getSurName());
		assertEquals(2, policies("u9", null).size());
		assertEquals(2, policies("u1", "000200000001").size());
		System.setProperty("hyhk.switch", "1");
		try {
			assertEquals(1, policies("u1", "000200000001").size());
			assertEquals(2, policies("000400000002", null).size());
		} finally {
			System.clearProperty("hyhk.switch");
		}
		dao.updateCreator(Arrays.asList("sp2"), "u1");
		assertEquals(2, policies("u1", null).size());
	}

	@Test
	public void clientAndServerParametersAreSwitched() throws Exception {
		TestServer.sql("insert into client_param values ('c1', 'usb', '0'), ('c2', 'print', '1')", "insert into server_param values ('s1', 'mail', '0')");
		PageInfo page = new PageInfo();
		page.setRows(1);
		assertEquals(1, dao.getParamConfigList(page).size());
		assertEquals(2, page.getTotal());
		assertTrue(dao.switchParamConfig("c1", "1"));
		assertFalse(dao.switchParamConfig("none", "1"));
		assertEquals("1", dao.getParamConfig("c1").getParamValue());
		assertEquals(2, dao.getParamConfigListAll().size());
		assertTrue(dao.switchServerParamConfig("s1", "1"));
		assertEquals("1", dao.getServerParamConfigByID("s1").getParamValue());
		assertEquals(1, dao.getServerParamConfigList(null).size());
		assertNull(dao.getServerParamConfigByID("none"));
	}

	private static AppControlPolicy app(String id, String name, String port) {
		AppControlPolicy app = new AppControlPolicy();
		app.setId(id);
		app.setPolicyId("ap");
		app.setAppName(name);
		app.setAppType("1");
		app.setAppState("1");
		app.setAppProxyGateway("gw");
		app.setAppProxyGatewayPort(port);
		return app;
	}

	@Test
	public void appControlEntries() throws Exception {
		assertTrue(dao.addAppCtrlPolicy(app("a1", "crm", "8080")));
		assertTrue(dao.addAppCtrlPolicy(app("a2", "erp", "8081")));
		assertFalse(dao.addAppCtrlPolicy(app("a2", "dup", "8082")));
		AppControlPolicy all = app(null, null, null);
		all.setAppState("2");
		all.setAppType("0");
		assertEquals(2, dao.getAppCtrlPolicyBy("ap", all, null).size());
		dao.updateUnableByIds(Arrays.asList("a1"));
		all.setAppState("1");
		assertEquals("erp", dao.getAppCtrlPolicyBy("ap", all, null).get(0).getAppName());

		assertEquals("a2", dao.getAppCtrlPolicyByPort("8081", "gw").getId());
		assertNull(dao.getAppCtrlPolicyByKey("8081", "gw", "a2"));
		assertNull(dao.getAppCtrlPolicyByName("crm", "a1"));
		AppControlPolicy crm = dao.getAppCtrlPolicyByName("crm");
		crm.setAppDesc("sales");
		crm.setAppState("1");
		assertTrue(dao.updateAppCtrlPolicyById(crm));
		assertEquals("0", dao.getAppCtrlPolicyByID("a1").getAppState());
		assertEquals("sales", dao.getAppCtrlPolicyByID("a1").getAppDesc());
		dao.updateAbleByIds(Arrays.asList("a1"));
		dao.deleteAppCtrlPolicy(Arrays.asList("a2"));
		assertEquals("1", dao.getAppCtrlPolicyByPolicyID("ap").get(0).getAppState());
		assertEquals(1, dao.getAppCtrlPolicyByPolicyID("ap").size());
	}

	@Test
	public void keysOfPoliciesAndUsers() throws Exception {
		TestServer.sql("insert into SecretKey values ('key1', 'main', 'V1', '1'), ('key2', 'spare', 'V2', '1'), ('key3', 'twin', 'V2', '2')",
				"insert into EncryptControlPolicy values ('lp', 'V1')",
				"insert into WF_USER (USER_ID, USER_NAME, ReserveField03) values ('u5', 'linux', 'lp')",
				"insert into MultipleKeysIsolated values ('m1', 'lp', 'vim')");
		assertEquals(3, dao.getListSecretKey().size());
		assertEquals("lp", dao.getLinuxPolicyByUserId("linux"));
		assertEquals("", dao.getLinuxPolicyByUserId("nobody"));
		assertEquals("V1", dao.getLinuxMainKeyByPolicyId("lp"));
		assertEquals("main", dao.getSecretKeyByPolicyKey("V1").getKeyName());
		assertNull(dao.getSecretKeyByPolicyKey("V2"));
		assertEquals("spare", dao.getSecretKeyByPolicyId("key2").getKeyName());
		assertEquals("vim", dao.getMultipKeys("lp").get(0).getProcessName());
	}
}
