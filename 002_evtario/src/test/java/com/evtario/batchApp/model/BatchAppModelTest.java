/*
 * Checks how a CDGOption row in Parmameter changes BatchAppModel.mustExam and bubbledLevel.
 * Without the row, level 1 needs an exam; the row's Field01 and Field02 then decide which levels
 * pass.
 */
package com.evtario.batchApp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtario.test.BatchAppData;
import com.evtario.test.TestServer;

import org.junit.Test;

public class BatchAppModelTest {

	@Test
	public void theCdgOptionDecidesWhichLevelsPassWithoutAnExam() throws Exception {
		BatchAppData.load();
		BatchAppModel model = new BatchAppModel();
		assertTrue(model.mustExam("1"));
		try {
			TestServer.sql("insert into Parmameter (ParameterId, ParameterName, Field01, Field02, Field04) values ('i7opt2','CDGOption','2','0','1')");
			assertFalse(model.mustExam("9"));
			assertEquals("1", model.bubbledLevel());
			TestServer.sql("update Parmameter set Field01='3', Field02='3' where ParameterId='i7opt2'");
			assertFalse(model.mustExam("3"));
			assertTrue(model.mustExam("4"));
		} finally {
			// The option row is removed even when an assert fails, since it would change exams in
			// other tests.
			TestServer.sql("delete from Parmameter where ParameterId='i7opt2'");
		}
		assertEquals("3", BatchAppModel.getSec("i7ann"));
	}
}
