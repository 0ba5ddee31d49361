package com.evtario.test;

/**
 * Users and departments for the batch application tests, loaded once a run. Department I7-Z (i7dz):
 * i7ann (level 3), i7ben (2), i7dan (1), i7cat (5); I7-A (i7da): i7boss, who examines I7-Z's
 * protected files (ExaminationPerson AppType 1); I7-B (i7db) has no one.
 */
public class BatchAppData {
	private static boolean loaded;

	public static synchronized void load() throws Exception {
		UserData.load();
		if (loaded) {
			return;
		}
		TestServer.sql(
				"insert into OrganiseStruct (OrganiseId, OrganiseName, ParentId) values ('i7dz','I7-Z','i7top'), ('i7da','I7-A','i7top'), ('i7db','I7-B','i7top')",
				"insert into WF_USER (USER_ID, USER_NAME, SURNAME, OrganiseId, ReserveField04, Email) values"
						+ " ('i7u1','i7ann','Ann','i7dz','3','ann@i7.test'), ('i7u2','i7ben','Ben','i7dz','2',null),"
						+ " ('i7u3','i7cat','Cat','i7dz','5',null), ('i7u4','i7boss','Boss','i7da','1','boss@i7.test'),"
						+ " ('i7u5','i7dan','Dan','i7dz','1',null)",
				"insert into Re_User_Organise (Id, UserEnterID, UserName, OrganiseID, OrganiseName) values"
						+ " ('i7r1','i7ann','Ann','i7dz','I7-Z'), ('i7r2','i7ben','Ben','i7dz','I7-Z'), ('i7r3','i7cat','Cat','i7dz','I7-Z'),"
						+ " ('i7r4','i7boss','Boss','i7da','I7-A'), ('i7r5','i7dan','Dan','i7dz','I7-Z')",
				"insert into ExaminationPerson (Id, OrganiseID, UserName, AppType) values ('i7e1','i7dz','i7boss','1')");
		loaded = true;
	}
}
