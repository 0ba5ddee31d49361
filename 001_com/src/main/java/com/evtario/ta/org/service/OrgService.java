/*
 * Hands department user lookups straight to the OrgDao bean. Paging and filtering are decided by
 * the DAO alone.
 */
package com.evtario.ta.org.service;

import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.org.dao.OrgDao;
import com.evtario.ta.org.entity.UserGroupInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/** Departments and their users for the grant pages. */
@Service
public class OrgService {
	/**
	 * Injected by the bean name "orgDao", so a bean of exactly that name must be defined.
	 */
	@Resource(name = "orgDao")
	private OrgDao orgDao;

	public List<UserGroupInfo> getUserInfoByGroup(UserGroupInfo info, PageInfo pageInfo) {
		return orgDao.getUserInfoByGroup(info, pageInfo);
	}
}
