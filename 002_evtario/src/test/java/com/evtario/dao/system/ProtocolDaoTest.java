/*
 * Tests that ProtocolDao lists, finds and deletes protocols stored as rows of the Parmameter table
 * with ParameterType '0006'. A row with another type but the same name is inserted first, so the
 * counts show that only '0006' rows are treated as protocols.
 */
package com.evtario.dao.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtario.beans.system.ProtocolInfo;
import com.evtario.test.TestServer;

import org.junit.Test;

public class ProtocolDaoTest {

	@Test
	public void protocolsAreParameterRowsOfType0006() throws Exception {
		TestServer.start();
		// This row is named HTTP but has type '0001', so the count of one at the next assertion
		// excludes it.
		TestServer.sql("insert into Parmameter (ParameterId, ParameterName, ParameterType, identifier) values ('other', 'HTTP', '0001', 1)");
		ProtocolDao dao = new ProtocolDao();
		ProtocolInfo p = new ProtocolInfo();
		p.setProtocolName("HTTP");
		p.setParameterType("0006");
		p.setParameterTypeName("protocol");
		p.setIdentifier(80);
		p.setStatus("1");
		p.setType("tcp");
		dao.add(p);

		assertEquals(1, dao.getAllProtocol().size());
		ProtocolInfo found = dao.findByProtocolName("HTTP");
		assertEquals("HTTP", found.getProtocolName());
		assertEquals(80, found.getIdentifier());
		assertEquals("tcp", found.getType());
		// A name holding a single quote finds nothing and raises no error.
		assertNull(dao.findByProtocolName("O'Brien"));

		dao.delProtocol(found.getProtocolId());
		assertEquals(0, dao.getAllProtocol().size());
	}
}
