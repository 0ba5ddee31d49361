/*
 * Checks DogUtil with no dongle present. readSN gives an empty string, and both checks pass while
 * License is empty. Both checks fail for each of two dongle licences, which are stored URL-encoded
 * in StartTime.
 */
package com.evtario.util.flag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtario.test.TestServer;
import com.evtario.util.CDGUtil;

import org.junit.Test;

public class DogUtilTest {

	@Test
	public void dongleLicenceIsRefusedWithoutTheDongle() throws Exception {
		TestServer.start();
		DogUtil dog = new DogUtil();
		assertEquals("", dog.readSN());
		// no imported licence: the code lets the server run
		assertTrue(dog.isStateValidatek());
		assertTrue(dog.isStateValidatekUtilListenerApp());
		try {
			for (String licence : new String[] { "1|0123456789abcdef|PIDPIDPI", "1|PIDPIDPI,0123456789abcdef|PIDPIDP2,fedcba9876543210" }) {
				// License is emptied before each insert so only one row exists. The finally block
				// empties it again so later tests run with no licence.
				TestServer.sql("delete from License",
						"insert into License (LicenseId, StartTime) values ('dongle', '" + CDGUtil.encode(licence) + "')");
				// A new DogUtil is built for each check, so no instance is reused from one licence
				// to the next.
				assertFalse(licence, new DogUtil().isStateValidatek());
				assertFalse(licence, new DogUtil().isStateValidatekUtilListenerApp());
			}
		} finally {
			TestServer.sql("delete from License");
		}
	}
}
