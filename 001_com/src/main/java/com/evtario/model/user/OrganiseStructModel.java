package com.evtario.model.user;

import com.evtario.beans.relation.Re_User_OrganiseInfo;
import com.evtario.beans.user.OrganiseStructInfo;
import com.evtario.dao.relation.Re_User_OrganiseDao;
import com.evtario.dao.user.OrganiseStructDao;

import java.util.ArrayList;
import java.util.List;

public class OrganiseStructModel {
	private OrganiseStructDao dao = new OrganiseStructDao();

	public OrganiseStructInfo findById(String organiseId) throws Exception {
		return dao.findById(organiseId);
	}

	/**
	 * The root departments (those right under the top "0", or with no parent) that hold the
	 * departments of the user with that login name, each once.
	 */
	public ArrayList<String> getRootOrgIdListByUserId(String userName) throws Exception {
		ArrayList<String> roots = new ArrayList<String>();
		for (Re_User_OrganiseInfo relation : new Re_User_OrganiseDao().findByUserEnterId(userName)) {
			OrganiseStructInfo org = dao.findById(relation.getOrganiseID());
			for (int depth = 0; org != null && depth < 100; depth++) {
				OrganiseStructInfo parent = "0".equals(org.getParentId()) ? null : dao.findById(org.getParentId());
				if (parent == null) {
					if (!roots.contains(org.getOrganiseId())) {
						roots.add(org.getOrganiseId());
					}
					break;
				}
				org = parent;
			}
		}
		return roots;
	}

	/** The name of the department with that id ("" for none). */
	public static String getNameById(String organiseId) throws Exception {
		OrganiseStructInfo org = new OrganiseStructDao().findById(organiseId);
		return org == null ? "" : org.getOrganiseName();
	}

	/** The id of the (first) department with that name ("" for none). */
	public static String getIdByName(String organiseName) throws Exception {
		List<OrganiseStructInfo> list = new OrganiseStructDao().getBeanList(
				"select * from OrganiseStruct where OrganiseName=? order by OrganiseId", new Object[] { organiseName }, OrganiseStructInfo.class);
		return list.isEmpty() ? "" : list.get(0).getOrganiseId();
	}

	/** The departments not deleted whose name contains the text (all for none), by name. */
	public List<OrganiseStructInfo> getAllGroups(String groupName) throws Exception {
		return new ArrayList<OrganiseStructInfo>(dao.getBeanList("select * from OrganiseStruct where (IsDeleted is null or IsDeleted<>'1')"
				+ " and OrganiseName like ? order by OrganiseName", new Object[] { "%" + (groupName == null ? "" : groupName) + "%" },
				OrganiseStructInfo.class));
	}

	/** Moves the department with that id from all to the end of sorted (when all holds it). */
	public void userGroupsSort(List<OrganiseStructInfo> sorted, List<OrganiseStructInfo> all, String organiseId) {
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i).getOrganiseId().equals(organiseId)) {
				sorted.add(all.remove(i));
				return;
			}
		}
	}

	/** "(column='v1' or column='v2' ...)" without the keyword where; a condition no row meets for no values. */
	public static String getOrWhereClauseForOrganise(String column, String[] values) {
		StringBuilder sb = new StringBuilder("(1=0");
		for (int i = 0; values != null && i < values.length; i++) {
			sb.append(" or ").append(column).append("='").append(values[i].replace("'", "''")).append("'");
		}
		return sb.append(")").toString();
	}
}
