package com.evtario.model.user;

import com.evtario.beans.relation.Re_User_OrganiseInfo;
import com.evtario.beans.user.OrganiseStructInfo;
import com.evtario.dao.relation.Re_User_OrganiseDao;
import com.evtario.dao.user.OrganiseStructDao;

import java.util.ArrayList;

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

	/** "(column='v1' or column='v2' ...)" without the keyword where; a condition no row meets for no values. */
	public static String getOrWhereClauseForOrganise(String column, String[] values) {
		StringBuilder sb = new StringBuilder("(1=0");
		for (int i = 0; values != null && i < values.length; i++) {
			sb.append(" or ").append(column).append("='").append(values[i].replace("'", "''")).append("'");
		}
		return sb.append(")").toString();
	}
}
