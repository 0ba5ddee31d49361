/*
 * Runs MyTemplateService against the test server. Templates of two owners are added, paged for one
 * owner, checked for duplicate names, renamed, looked up by id and deleted. The answer from delete
 * depends on the caller's ownership and on links held in Re_CDGTemplet_User. TestServer.sqlValue
 * reads ids and counts straight from the tables between service calls.
 */
package com.evtario.ta.myTemplate.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evtario.beans.document.CDGAuthoriseTempletInfo;
import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.test.TestServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class MyTemplateServiceTest {
	private static MyTemplateService service;

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
		service = SpringContextUtil.getBean(MyTemplateService.class);
	}

	/**
	 * Builds a template with a fixed permission string and read times "-1"; the level and level
	 * name go into the secret doc fields.
	 */
	static CDGAuthoriseTempletInfo templet(String name, String owner, String level, String levelName) {
		CDGAuthoriseTempletInfo info = new CDGAuthoriseTempletInfo();
		info.setTempletName(name);
		info.setUserId(owner);
		info.setSecretDocId(level);
		info.setSecretDocName(levelName);
		info.setPermission("110000000000");
		info.setReadTimes("-1");
		return info;
	}

	@Test
	public void templatesArePagedFoundUpdatedAndDeletedByTheirOwner() throws Exception {
		service.addTemplateInfo(templet("i6 read only", "i6tom", "2", "mj.mm"));
		service.addTemplateInfo(templet("i6 print", "i6tom", "3", "mj.jm"));
		service.addTemplateInfo(templet("i6 print", "i6sue", "3", "mj.jm"));
		CDGAuthoriseTempletInfo query = new CDGAuthoriseTempletInfo();
		query.setUserId("i6tom");
		PageInfo page = new PageInfo();
		page.setRows(1);
		// Sorted by name descending, "i6 read only" comes before "i6 print" because 'r' follows
		// 'p'. With one row per page it is the only row returned, while the total counts both of
		// i6tom's templates; i6sue's is excluded by the owner filter.
		List<CDGAuthoriseTempletInfo> list = service.templatePage(query, "TempletName desc", page);
		assertEquals(2, page.getTotal());
		assertEquals("i6 read only", list.get(0).getTempletName());
		// The level name comes back as the asserted text, not the "mj.mm" the helper stored, and
		// createDate is a formatted timestamp string.
		assertEquals("秘密", list.get(0).getSecretDocName());
		assertTrue(list.get(0).getCreateDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		CDGAuthoriseTempletInfo mine = list.get(0);
		query.setTempletName("i6 print");
		// The name check reports true when the owner already has a template with that name. It
		// stays true for mine after renaming it to the other template's name, and turns false for
		// a name no template holds.
		assertTrue(service.queryTemplateByName(query));
		mine.setTempletName("i6 print");
		mine.setSecretDocName("mj.mm");
		assertTrue(service.queryTemplateByName(mine));
		mine.setTempletName("i6 read and edit");
		assertFalse(service.queryTemplateByName(mine));
		service.updTemplateInfo(mine);
		assertEquals("i6 read and edit", service.queryTemplateById(mine.getId()).getTempletName());
		// An unknown id yields an object whose id is null, not a null result.
		assertNull(service.queryTemplateById("i6none").getId());

		String sues = TestServer.sqlValue("select Id from CDGAuthoriseTemplet where UserId='i6sue'");
		// Deleting another owner's template answers "error".
		assertEquals("error", service.delTemplateInfo(sues, "i6tom"));
		TestServer.sql("insert into Re_CDGTemplet_User (Id, TempletId, UserId) values ('i6re1', '" + mine.getId() + "', 'i6amy')");
		String toms = TestServer.sqlValue("select group_concat(Id) from CDGAuthoriseTemplet where UserId='i6tom'");
		// With one of i6tom's two templates linked to a user, deleting both answers "application"
		// and only the unlinked one goes. The owner given in upper case still matches.
		assertEquals("application", service.delTemplateInfo(toms, "I6TOM"));
		assertEquals("1", TestServer.sqlValue("select count(*) from CDGAuthoriseTemplet where UserId='i6tom'"));
		TestServer.sql("delete from Re_CDGTemplet_User where Id='i6re1'");
		// Once the link is removed, the remaining template deletes with "success".
		assertEquals("success", service.delTemplateInfo(mine.getId(), "i6tom"));
		assertEquals("0", TestServer.sqlValue("select count(*) from CDGAuthoriseTemplet where UserId='i6tom'"));
	}
}
