/*
 * Takes user i7ann's temporary permissions on BatchAppData rows through their whole life. add
 * stores a per-user entry and add_1 a group entry, and getPerVos and findPer read them back. The
 * two candidate lists leave out holders, setDetail and cdgAuthorize change entries, and del and
 * delTempPers remove them.
 */
package com.evtario.batchApp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtario.beans.user.OrganiseStructInfo;
import com.evtario.test.BatchAppData;
import com.evtario.vo.document.CDGPermissionVo;
import com.org.User;

import java.util.List;

import org.junit.Test;

public class CDGTempPermissionsModelTest {

	@Test
	public void temporaryPermissionsAreAddedListedDetailedAndDeleted() throws Exception {
		BatchAppData.load();
		// Clearing first keeps the count of 2 below from depending on earlier runs.
		CDGTempPermissionsModel.delTempPers("i7ann");
		CDGTempPermissionsModel.add("i7ann", "i7ben,i7tp1", "i7ann", 1, 0, "0", "127.0.0.1");
		CDGTempPermissionsModel.add_1("i7ann", "I7-B", "i7ann", "i7tp2", 2, 0, "0", "000000");
		List<CDGPermissionVo> vos = CDGTempPermissionsModel.getPerVos("i7ann");
		assertEquals(2, vos.size());
		// The order getPerVos returns isn't relied on, so the group entry is picked by its id.
		CDGPermissionVo group = "i7tp2".equals(vos.get(0).getPermissionId()) ? vos.get(0) : vos.get(1);
		assertEquals("I7-B", group.getUnitName());
		assertEquals("i7db", CDGTempPermissionsModel.findPer("i7tp2").getUnitName());
		// An entry whose read count was never set reads "-1".
		assertEquals("-1", CDGTempPermissionsModel.findPer("i7tp1").getReadTimes());

		// the users of I7-Z at or below ann's level, but ann and ben (who has one): dan; the groups
		// named I7-, but I7-B (which has one), ann's own first
		User[] users = new CDGTempPermissionsModel().getNoPerTempUsers("", "i7dz", "i7ann", "i7ann");
		assertEquals(1, users.length);
		assertEquals("i7dan", users[0].getUserName());
		OrganiseStructInfo[] groups = new CDGTempPermissionsModel().getTempNoPerGroups("i7ann", "I7-", "i7ann");
		assertEquals(2, groups.length);
		assertEquals("i7dz", groups[0].getOrganiseId());
		assertEquals("i7da", groups[1].getOrganiseId());

		CDGTempPermissionsModel.setDetail("i7tp1", "3", "2026-01-01 00:00", "2026-12-31 00:00", "0");
		// Both items name i7tp2, and the asserted permission string is what the pair leaves on it.
		CDGTempPermissionsModel.cdgAuthorize(new String[] { "i7tp2|1|1", "i7tp2|5|1" }, 0, "i7ann", "127.0.0.1", "i7ann", "i7ann");
		assertEquals("3", CDGTempPermissionsModel.findPer("i7tp1").getReadTimes());
		assertEquals("2026-12-31 00:00", CDGTempPermissionsModel.findPer("i7tp1").getEndTime());
		assertEquals("010001", CDGTempPermissionsModel.findPer("i7tp2").getPermission());

		CDGTempPermissionsModel.del("i7tp1");
		assertNull(CDGTempPermissionsModel.findPer("i7tp1"));
		CDGTempPermissionsModel.delTempPers("i7ann");
		// After delTempPers, no temporary permission is left for the user.
		assertEquals(0, CDGTempPermissionsModel.getPers("i7ann").size());
	}
}
