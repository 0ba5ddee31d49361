package com.evtario.test;

/**
 * Users and departments for the user and department tests, loaded once a run. Under the top i4top:
 * Alpha (with Alpha-Sub), Beta and Gamma. Secret levels (ReserveField04): alice 2, bob 5, carol 1, root 1.
 */
public class UserData {
	private static boolean loaded;

	public static synchronized void load() throws Exception {
		TestServer.start();
		if (loaded) {
			return;
		}
		TestServer.sql(
				"insert into OrganiseStruct (OrganiseId, OrganiseName, ParentId) values ('i4d1','Alpha','i4top'),"
						+ " ('i4d11','Alpha-Sub','i4d1'), ('i4d2','Beta','i4top'), ('i4d3','Gamma','i4top')",
				"insert into WF_USER (USER_ID, USER_NAME, SURNAME, OrganiseId, ReserveField04) values"
						+ " ('u1','i4alice','Alice Wang','i4d11','2'), ('u2','i4bob','Bob','i4d2','5'),"
						+ " ('u3','i4carol','Alice Wang','i4d3','1'), ('u4','i4root','Root','i4top','1')",
				"insert into Re_User_Organise (Id, UserEnterID, UserName, OrganiseID, OrganiseName) values"
						+ " ('r1','i4alice','Alice Wang','i4d11','Alpha-Sub'), ('r2','i4bob','Bob','i4d2','Beta'),"
						+ " ('r3','i4carol','Alice Wang','i4d3','Gamma'), ('r4','i4carol','Alice Wang','i4d11','Alpha-Sub')",
				"insert into ExaminationPerson (Id, OrganiseID, UserName, AppType) values ('e1','i4d3','i4bob','7'), ('e2','i4d3','i4root','1')",
				"insert into LogicGroup (LogicGroupId, LogicGroupName, CreateUserId) values ('g1','Friends','i4alice'), ('g2','Others','i4alice2')",
				"insert into User_LogicGroup (Id, LogicGroupId, USERID, USERNAME) values ('m1','g1','i4bob','Bob'), ('m2','g1','i4carol','Alice Wang')");
		loaded = true;
	}
}
