/*
 * Checks GetMyToDoOneFlow.doProcessWork on three flows inserted once for the class. Given a
 * PageBean holding a flowId, it fills in the flow row, its flowDetail steps and the one form that
 * matches the flow's type, taken from outgoing, email or printlimitinfo.
 */
package com.evtario.webservice.dowork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtario.test.TestServer;
import com.evtario.webservice.bean.PageBean;

import org.junit.BeforeClass;
import org.junit.Test;

public class GetMyToDoOneFlowTest {

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
		// The outgoing, email and printlimitinfo inserts name no columns, so they depend on those
		// tables' column order. The extra printlimitinfo row belongs to another flow and must not
		// be the one returned for FS-3.
		TestServer.sql("insert into flow (flowId, serial, type, appUser, appReason) values"
				+ " ('FS-1', 'Y1', '文档外发流程表单', 'carl', 'to a supplier'),"
				+ " ('FS-2', 'Y2', '邮件外发流程表单', 'carl', 'mail'),"
				+ " ('FS-3', 'Y3', '文档打印流程表单', 'carl', 'print')",
				"insert into flowDetail (flowId, approvaler, status) values ('FS-1', 'ann', '1'), ('FS-1', 'bob', '0')",
				"insert into outgoing values ('FS-1', 'plan.docx', 'supplier', '3', '2026-12-31')",
				"insert into email values ('FS-2', 'carl', 'x@example.org', 'offer', 'offer.pdf')",
				"insert into printlimitinfo values ('FS-3', 'carl', 'plan.docx', '2', '2026-12-31'), ('FS-20131217160060', 'zed', 'old.doc', '9', '2013-12-31')");
	}

	@Test
	public void oneFlowComesWithItsStepsAndItsForm() throws Exception {
		PageBean bean = new PageBean();
		bean.setFlowId("FS-1");
		bean = new GetMyToDoOneFlow().doProcessWork(bean);
		assertEquals("success", bean.getPbstatus());
		assertEquals("to a supplier", bean.getList().get(0).getAppReason());
		// Index 1 is bob, so the steps come back in inserted order, ann then bob.
		assertEquals("bob", bean.getFlowlist().get(1).getApprovaler());
		assertEquals("supplier", bean.getOutgoingPO().getReceiver());

		bean = new PageBean();
		bean.setFlowId("FS-2");
		assertEquals("offer", new GetMyToDoOneFlow().doProcessWork(bean).getEmailPO().getSubject());
		// Checks the bean that was passed in: an email flow leaves its outgoing form unset.
		assertNull(bean.getOutgoingPO());

		// a print flow gets its own print form
		bean = new PageBean();
		bean.setFlowId("FS-3");
		assertEquals("plan.docx", new GetMyToDoOneFlow().doProcessWork(bean).getPrintinfo().getFileName());
	}
}
