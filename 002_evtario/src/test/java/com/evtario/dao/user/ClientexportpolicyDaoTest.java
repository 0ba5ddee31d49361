/*
 * Tests ClientexportpolicyDao on two raw rows that link users to clients and export policies. It
 * covers lookups by user, by client and user, and by client id, updates through two keyed paths,
 * counts by a flag, and deletes by user id and by a list on the caller's connection.
 */
package com.evtario.dao.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtario.beans.client.Clientexportpolicy;
import com.evtario.database.DbConnectionManager;
import com.evtario.test.TestServer;

import java.sql.Connection;
import java.util.Arrays;

import org.junit.Test;

public class ClientexportpolicyDaoTest {

	@Test
	public void exportPoliciesOfUsersOnClients() throws Exception {
		TestServer.start();
		ClientexportpolicyDao dao = new ClientexportpolicyDao();
		// The two rows differ in Field01 ('0' and '1'), and this is the value findUClientCount is
		// later called with.
		TestServer.sql("insert into Clientexportpolicy (USER_ID, USER_NAME, CLIENTID, POLICYID, Field01) values ('u1', 'ann', 'pc1', 'p1', '0'),"
				+ " ('u2', 'bob', 'usb9', 'p1', '1')");
		Clientexportpolicy info = dao.findClientExportpolicyById("u1");
		assertEquals("pc1|u1", info.getClientid() + "|" + info.getUserId());
		// u2's row is not found by user id alone, but the next line finds it by client and user
		// together.
		assertNull(dao.findClientExportpolicyById("u2"));
		assertEquals("usb9", dao.findUClientExportpolicyById("usb9", "u2").getClientid());

		info.setPolicyid("p2");
		info.setPolicyname("Export");
		dao.updateClientexportpolicy(info);
		// findUClientExportpolicyByuDiskId looks rows up by their CLIENTID value, here "pc1".
		assertEquals("Export", dao.findUClientExportpolicyByuDiskId("pc1").getPolicyname());
		assertEquals(1, dao.findUClientCount("0"));

		Clientexportpolicy bob = dao.findUClientExportpolicyByuDiskId("usb9");
		bob.setUserName("bobby");
		// Bob's row is updated through the second update method. The rename is read back by client
		// id.
		dao.updateClientexportpolicyByupid(bob);
		assertEquals("bobby", dao.findUClientExportpolicyByuDiskId("usb9").getUserName());

		dao.delClientexportpolicy("u2");
		// del works on a connection supplied by the caller. The try block closes that connection
		// afterwards.
		try (Connection conn = DbConnectionManager.getConnection()) {
			dao.del(Arrays.asList("u1"), conn);
		}
		assertNull(dao.findUClientExportpolicyByuDiskId("pc1"));
		assertEquals(1, dao.findUClientCount("1"));
	}
}
