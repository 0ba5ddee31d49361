/*
 * Tests UsbKeyDao on three keys, one of them flagged deleted. It checks add and findById, an
 * update read back through a field-value lookup, and paged listing by user condition and use
 * scope. The listing leaves out keys whose deleted flag is "1".
 */
package com.evtario.dao.usbkey;

import static org.junit.Assert.assertEquals;

import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.usbkey.UsbKeyInfo;
import com.evtario.test.TestServer;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class UsbKeyDaoTest {

	/**
	 * The PIN and bar code are built from the id, so key k1 gets bar code "bc-k1", which is the
	 * value looked up later.
	 */
	private static UsbKeyInfo key(String id, String userId, int scope, String deleted) {
		UsbKeyInfo key = new UsbKeyInfo();
		key.setId(id);
		key.setUserId(userId);
		key.setSoPIN("pin-" + id);
		key.setBarCode("bc-" + id);
		key.setUseScope(scope);
		key.setUsbState(0);
		key.setDeletedFlag(deleted);
		key.setField01("f1");
		return key;
	}

	@Test
	public void addsUpdatesFindsAndPagesKeys() throws Exception {
		TestServer.start();
		UsbKeyDao dao = new UsbKeyDao();
		dao.add(key("k1", "keyBob", 1, "0"));
		dao.add(key("k2", "keyAnn", 2, "0"));
		dao.add(key("k3", "keyBob2", 1, "1"));
		UsbKeyInfo k1 = dao.findById("k1");
		assertEquals("keyBob", k1.getUserId());
		assertEquals("pin-k1", k1.getSoPIN());
		assertEquals(1, k1.getUseScope());
		assertEquals("f1", k1.getField01());

		k1.setUsbState(3);
		k1.setField02("lost");
		dao.update(k1);
		// find takes a map from bean field name to value, here the bar code, and returns the one
		// matching key.
		UsbKeyInfo found = dao.find(Collections.singletonMap("barCode", "bc-k1"));
		assertEquals(3, found.getUsbState());
		assertEquals("lost", found.getField02());

		// deleted keys leave the list; the condition matches the user, -1 means any scope
		List records = dao.getUsbKeyList("keyBob", -1, 1).getRecords();
		// "keyBob" also matches k3's user "keyBob2", but k3 is flagged deleted, so only k1 is
		// left.
		assertEquals(1, records.size());
		assertEquals("k1", ((UsbKeyInfo) records.get(0)).getId());
		// "key" matches all three users. Scope 2 keeps only k2, whose user is keyAnn.
		PageUtil page = dao.getUsbKeyList("key", 2, 1);
		assertEquals(1, page.getRecords().size());
		assertEquals("keyAnn", ((UsbKeyInfo) page.getRecords().get(0)).getUserId());
		// An empty condition with any scope lists k1 and k2. k3 is still left out because it is
		// deleted.
		assertEquals(2, dao.getUsbKeyList("", -1, 1).getRecords().size());
	}
}
