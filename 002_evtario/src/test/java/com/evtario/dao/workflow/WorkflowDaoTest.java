/*
 * Tests the workflow DAOs against one shared test database that no test clears. It covers models
 * (ModelDao) with their nodes, applications (WorkflowApplyDao) with their steps and HTML option
 * lists, and templates (TemplateDao) looked up by form, approver and name. Each test seeds its own
 * rows with SQL and uses ids that do not clash with other tests. The final test wraps a connection
 * in a proxy to check that a statement made on the caller's connection is closed.
 */
package com.evtario.dao.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.workflow.ModelInfo;
import com.evtario.beans.workflow.WorkflowApplyListInfo;
import com.evtario.database.DbConnectionManager;
import com.evtario.test.TestServer;
import com.evtario.workflow.dao.TemplateDao;
import com.evtario.workflow.po.Template;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class WorkflowDaoTest {

	/**
	 * The server is started once for the class, so rows written by one test stay visible to the
	 * others.
	 */
	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}

	@Test
	public void modelsAreAddedListedAndGuardedByTheirNodes() throws Exception {
		ModelDao dao = new ModelDao();
		ModelInfo info = new ModelInfo();
		info.setModelName("leave model");
		info.setCreateUser("admin");
		info.setModiTime("2026-12-01 10:00:00");
		info.setModelRemark("two steps");
		dao.addModel(info);
		// findByPrecise matches the column value exactly and gives back the stored row with its
		// generated id.
		ModelInfo added = dao.findByPrecise(Collections.singletonMap("model_name", "leave model")).get(0);
		added.setModelRemark("three steps");
		dao.updateModel(added);
		String id = String.valueOf(added.getModelId());
		// Two node rows are added under the new model's id, the first with flag '0' and the second
		// with flag '1'.
		TestServer.sql("insert into work_flow_node values (" + id + ", 1, '0'), (" + id + ", 2, '1')");

		// The listing matches "leave" against "leave model" and shows the updated remark.
		PageUtil page = dao.getModelList(Collections.singletonMap("model_name", "leave"), 1, true);
		assertEquals("three steps", ((ModelInfo) page.getRecords().get(0)).getModelRemark());
		assertEquals("leave model", dao.getModelName(added.getModelId()));
		// A model that has node rows cannot be deleted. Only node 2 counts as deletable.
		assertFalse(dao.isCanbeDel(id));
		assertTrue(dao.isDelOfFlowId(id, "2"));
		assertFalse(dao.isDelOfFlowId(id, "1"));
	}

	@Test
	public void aModelsRemarkIsClearedAndModelsAreDeletedByTheirExactName() throws Exception {
		ModelDao dao = new ModelDao();
		ModelInfo info = new ModelInfo();
		info.setModelName("trip");
		info.setModelRemark("one step");
		// The same bean is saved twice under two names, so both rows carry the remark "one step".
		dao.addModel(info);
		info.setModelName("trip abroad");
		dao.addModel(info);
		// The remark is set to null only on the row named exactly "trip". The count below shows
		// "trip abroad" is not touched.
		dao.update(Collections.singletonMap("model_remark", null), Collections.singletonMap("model_name", "trip"));
		assertEquals("1", TestServer.sqlValue("select count(*) from work_flow_template where model_name='trip' and model_remark is null"));
		// With true, the name is matched exactly, so the delete removes only "trip".
		dao.delLoginRegister(Collections.singletonMap("model_name", "trip"), true);
		assertTrue(dao.findByPrecise(Collections.singletonMap("model_name", "trip")).isEmpty());
		assertEquals(1, dao.findByPrecise(Collections.singletonMap("model_name", "trip abroad")).size());
	}

	@Test
	public void applicationsShowTheirStepsOptionsAndWhenTheyMayEnd() throws Exception {
		// Seeds two users, two application types with their labels, application 50 on model 7 from
		// carl with type 102, model 7's two nodes, and three step rows for application 50.
		TestServer.sql("insert into WF_USER (USER_ID, user_name, SURNAME) values ('u-ann', 'ann', 'Ann Lee'), ('u-bob', 'bob', 'Bob Wu')",
				"insert into work_flow_bind values ('102', 'offline'), ('101', 'uninstall')",
				"insert into work_flow_apply_list values (50, 'offline 3 days', 7, '0', 'carl', '2026-12-02 09:00:00', null, '102')",
				"insert into work_flow_node values (7, 1, '0'), (7, 2, '1')",
				"insert into work_flow_real_time values (50, 1, 'ann', '1', '1'), (50, 2, 'ann', '2', '2'), (50, 2, 'bob', '1', '2')");
		WorkflowApplyDao dao = new WorkflowApplyDao();
		WorkflowApplyListInfo info = dao.getWorkflowApplyList().get(0);
		assertEquals("carl", info.getApplyUser());
		assertEquals("102", info.getRelationshipType());
		// Each of the three step rows seeded for application 50 becomes one HashMap.
		HashMap[] steps = dao.getFlowInstanceDetail("50");
		assertEquals(3, steps.length);
		// The current processor is ann's SURNAME from WF_USER, followed by a trailing space.
		assertEquals("Ann Lee ", dao.getCurrentProcessor(50));
		// The option for the given type is marked selected and uses the label "offline" from
		// work_flow_bind.
		assertTrue(dao.getApplyTypeOptionList("102").contains("<option value=\"102\" selected>offline</option>"));
		// With no status chosen, the status options start at value 0.
		assertTrue(dao.getApplyStatusOptionList("").startsWith("<option value=\"0\">"));
		// the end node with counter-signing by two: bob approved, ann's approval ends it
		assertTrue(dao.isAllowEnd("50"));
		TestServer.sql("update work_flow_real_time set status='0' where processor='bob'");
		assertFalse(dao.isAllowEnd("50"));
	}

	@Test
	public void examiningOneApplicationSkipsAndClosesTheUsersOthersOfItsKind() throws Exception {
		// Dora has two open applications of type 101 (60 and 61) and one of type 102 (62). Each
		// has one step for ann with status '0'.
		TestServer.sql("insert into work_flow_apply_list (apply_no, apply_status, apply_user, relationship_type) values"
				+ " (60, '0', 'dora', '101'), (61, '0', 'dora', '101'), (62, '0', 'dora', '102')",
				"insert into work_flow_real_time values (60, 1, 'ann', '0', '1'), (61, 1, 'ann', '0', '1'), (62, 1, 'ann', '0', '1')");
		// Rejecting 60 also handles dora's other application of the same type: 60 and 61 get step
		// status 3 and apply status 2, while 62, of another type, stays at 0.
		new WorkflowApplyDao().procOtherApply("60", "doReject");
		assertEquals("3,3,0", TestServer.sqlValue("select group_concat(status order by apply_no) from work_flow_real_time where apply_no in (60,61,62)"));
		assertEquals("2,2,0", TestServer.sqlValue("select group_concat(apply_status order by apply_no) from work_flow_apply_list where apply_no in (60,61,62)"));
		// Application 61 also gets an end time written.
		assertEquals("1", TestServer.sqlValue("select count(*) from work_flow_apply_list where apply_no=61 and end_time like '20%'"));
	}

	@Test(expected = SQLException.class)
	public void examiningOthersReportsWhenTheirStepsCannotBeSkipped() throws Exception {
		// With the step table renamed away, the step update fails, and the SQLException reaches
		// the caller as expected.
		TestServer.sql("insert into work_flow_apply_list (apply_no, apply_status, apply_user, relationship_type) values (70, '0', 'ed', '101')",
				"rename table work_flow_real_time to work_flow_real_time_off");
		try {
			new WorkflowApplyDao().procOtherApply("70", "doPass");
		} finally {
			// The table is renamed back even when the call throws, so later tests still find
			// work_flow_real_time.
			TestServer.sql("rename table work_flow_real_time_off to work_flow_real_time");
		}
	}

	@Test
	public void templatesAreFoundByFormApproverAndName() throws Exception {
		TemplateDao dao = new TemplateDao();
		Template t = new Template();
		t.setID("T1");
		t.setName("outgoing");
		t.setCreatTime(1733000000000L);
		// Form relevance and approvers are lists separated by semicolons. The lookups below match
		// a single entry inside such a list.
		t.setFormRelevance("outgoing-form;print-form");
		t.setNodeCount(2);
		t.setFirst("dave");
		t.setSecond("erin;frank");
		// Insert and update each report one affected row.
		assertEquals(Integer.valueOf(1), dao.addTemplate(t));
		t.setThird("gina");
		assertEquals(Integer.valueOf(1), dao.updateTemplate(t));
		// erin gets an approvalAutoctrl value here, which getTemplateUserInfo must return.
		TestServer.sql("insert into WF_USER (USER_ID, user_name, SURNAME, approvalAutoctrl) values ('u-erin', 'erin', 'Erin Ho', '1')");

		assertEquals("gina", dao.getTempalteByForm("print-form").getThird());
		assertEquals("T1", dao.getTempalteByForm1("outgoing-form"));
		assertEquals(1733000000000L, dao.getTemplateById("T1").getCreatTime());
		assertTrue(dao.getTemplateByName("outgoing"));
		List<Template> byFrank = dao.getTemplateDaoListByApprovalUser("frank");
		assertEquals("erin;frank", byFrank.get(0).getSecond());
		// Only names that exist in WF_USER are mapped to their surname, so "nobody" is left out of
		// the map.
		Map<String, String> names = dao.getTemplateSurName("erin;nobody");
		assertEquals(Collections.singletonMap("erin", "Erin Ho"), names);
		assertEquals("1", dao.getTemplateUserInfo("erin").get("erin").get("approvalAutoctrl"));
		assertEquals(Integer.valueOf(1), dao.delTemplate("T1"));
		// After the delete the template table is empty.
		assertTrue(dao.getTemplate().isEmpty());
	}

	@Test
	public void updatingATemplateOnTheCallersConnectionClosesItsStatement() throws Exception {
		final List<Statement> made = new ArrayList<Statement>();
		final Connection real = DbConnectionManager.getConnection();
		// The proxy passes every call through to the real connection and records each Statement it
		// returns.
		Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Connection.class }, (p, m, a) -> {
			Object r = m.invoke(real, a);
			if (r instanceof Statement) {
				made.add((Statement) r);
			}
			return r;
		});
		try {
			Template t = new Template();
			t.setID("T9");
			// Template T9 does not exist, so the update reports 0 rows. The statement made on the
			// proxy must still be closed afterwards.
			assertEquals(Integer.valueOf(0), new TemplateDao().updateTemplate(t, conn));
			assertTrue(made.get(0).isClosed());
		} finally {
			// The test closes the real connection itself.
			real.close();
		}
	}
}
