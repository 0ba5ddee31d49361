/*
 * Checks the permission strings built from the PermissionType rows. Each type takes three
 * characters, for itself, sy. and qx., so four types give twelve. Adding a type lengthens every
 * string until the type is deleted again.
 */
package com.evtario.model.document;

import static org.junit.Assert.assertEquals;

import com.evtario.beans.document.PermissionTypeInfo;
import com.evtario.test.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;

public class PermissionTypeModelTest {

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}

	@Test
	public void permissionStringsHoldThreeCharactersAType() throws Exception {
		assertEquals("111111111111", PermissionTypeModel.getAuthorPermissionString());
		assertEquals("000000000000", PermissionTypeModel.getNullPermissionString());
		assertEquals("100000000000", PermissionTypeModel.getPermissionOnlyRead());
		assertEquals("read,sy.read,qx.read,edit,sy.edit,qx.edit,print,sy.print,qx.print,decrypt,sy.decrypt,qx.decrypt",
				new PermissionTypeModel().getPermissionNames());
		// Characters 1, 2 and 12 are set, naming read, sy.read and qx.decrypt; all zeros give an
		// empty string.
		assertEquals("read,sy.read,qx.decrypt", PermissionTypeModel.getPer("110000000001"));
		assertEquals("", PermissionTypeModel.getPer("000000000000"));
	}

	@Test
	public void aNewTypeLengthensTheStringsUntilItIsDeleted() throws Exception {
		String names = new PermissionTypeModel().getPermissionNames();
		PermissionTypeInfo info = new PermissionTypeInfo();
		info.setPermissionTypeId("i6type");
		info.setPerName("copy");
		// The new type gets PerOrder 5 after the four present and adds three characters, 15 in
		// all. Deleting it in finally brings back the twelve for the other test.
		new PermissionTypeModel().addPermissionType(info);
		try {
			assertEquals("5", TestServer.sqlValue("select PerOrder from PermissionType where PermissionTypeId='i6type'"));
			assertEquals("100000000000000", PermissionTypeModel.getPermissionOnlyRead());
			assertEquals(names + ",copy,sy.copy,qx.copy", new PermissionTypeModel().getPermissionNames());
		} finally {
			new PermissionTypeModel().delPerType("i6type");
		}
		assertEquals(names, new PermissionTypeModel().getPermissionNames());
		assertEquals("111111111111", PermissionTypeModel.getAuthorPermissionString());
	}
}
