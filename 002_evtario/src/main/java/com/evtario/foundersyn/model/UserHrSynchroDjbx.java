package com.evtario.foundersyn.model;

import com.evtario.datasyn.service.SynUserAndOrgServiceDjbx;
import com.evtario.foundersyn.bean.OrganiseStructSynBean;
import com.evtario.foundersyn.bean.UserSynBean;
import com.evtario.ta.util.SpringContextUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Stores the departments and users read from the HR REST source, the same way as the Kafka path
 * (insert or update by id, users by login name). A directory path and host, when given, are kept
 * as the records' DN and host.
 */
public class UserHrSynchroDjbx {
	public void foundadSynOrganiseStruct(String ldapPath, String adHost, List<OrganiseStructSynBean> groups) {
		if (StringUtils.isNotBlank(ldapPath)) {
			for (OrganiseStructSynBean group : groups) {
				group.setField01(ldapPath);
				group.setField02(adHost);
			}
		}
		SpringContextUtil.getBean(SynUserAndOrgServiceDjbx.class).handleGroupListToDb(groups);
	}

	public void foundadSynUserInfosNew(String ldapPath, String adHost, List<UserSynBean> users) {
		if (StringUtils.isNotBlank(ldapPath)) {
			for (UserSynBean user : users) {
				user.setField02(ldapPath);
				user.setField03(adHost);
			}
		}
		SpringContextUtil.getBean(SynUserAndOrgServiceDjbx.class).handleuserListToDb(users);
	}
}
