/*
 * Manages authorisation templates for a user, with storage handled by two DAOs. Listing returns a
 * page of rows and replaces each row's secret document name with its localised text. Adding stamps
 * a creation time and a fresh id. Deletion first checks the template-user link DAO, and removes
 * only templates that have no user links and belong to the given user name.
 */
package com.evtario.ta.myTemplate.service;

import cn.hutool.core.collection.CollectionUtil;

import com.evtario.beans.document.CDGAuthoriseTempletInfo;
import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.common.init.DictionaryData;
import com.evtario.ta.myTemplate.dao.MyTemplateDao;
import com.evtario.ta.myTemplate.dao.ReCDGTemplateDao;
import com.evtario.ta.myTemplate.entity.ReCDGTempletUserInfo;
import com.evtario.util.CDGUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MyTemplateService {

	@Resource(name = "myTemplateDao")
	private MyTemplateDao myTemplateDao;

	@Resource(name = "reCDGTemplateDao")
	private ReCDGTemplateDao reCDGTemplateDao;

	public List<CDGAuthoriseTempletInfo> templatePage(CDGAuthoriseTempletInfo info, String orderby, PageInfo pageInfo) {
		List<CDGAuthoriseTempletInfo> list = myTemplateDao.templatePage(info, orderby, pageInfo);
		if (list != null && !list.isEmpty()) {
			for (CDGAuthoriseTempletInfo teminfo : list) {
				// Rewrites the field in place on the returned rows, using the DictionaryData
				// lookup.
				teminfo.setSecretDocName(DictionaryData.getLocalContent(teminfo.getSecretDocName()));
			}
		}
		return list;
	}

	public void addTemplateInfo(CDGAuthoriseTempletInfo info) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Any creation date or id the caller set is overwritten before the insert.
		info.setCreateDate(sdf.format(new Date()));
		info.setId(CDGUtil.getUuid());
		myTemplateDao.addTemplateInfo(info);
	}

	public void updTemplateInfo(CDGAuthoriseTempletInfo info) {
		myTemplateDao.updTemplateInfo(info);
	}

	public boolean queryTemplateByName(CDGAuthoriseTempletInfo info) {
		boolean result = false;
		List<CDGAuthoriseTempletInfo> list = myTemplateDao.queryTemplateByName(info);
		// A null list and an empty list both count as no match.
		if (list != null && !list.isEmpty()) {
			result = true;
		}
		return result;
	}

	public CDGAuthoriseTempletInfo queryTemplateById(String id) {
		// Callers never get null: with no match they get a new empty object, otherwise the first
		// row.
		CDGAuthoriseTempletInfo info = new CDGAuthoriseTempletInfo();
		List<CDGAuthoriseTempletInfo> list = myTemplateDao.queryTemplateById(id);
		if (list != null && !list.isEmpty()) {
			info = list.get(0);
		}
		return info;
	}

	/**
	 * Returns "application" if any template is still in use by a user,
	 * "error" if a template belongs to another user, otherwise "success".
	 */
	public String delTemplateInfo(String ids, String userName) {
		String result = "success";
		// Ids are handled in turn; for example, with "a,b", where a has user links and b is owned,
		// the result becomes "application" and b is still deleted.
		String[] idarray = ids.split(",");
		for (String id : idarray) {
			List<ReCDGTempletUserInfo> list = reCDGTemplateDao.queryTemUserByReTemId(id);
			if (list != null && !list.isEmpty()) {
				result = "application";
			} else {
				List<CDGAuthoriseTempletInfo> templateList = myTemplateDao.queryTemplateById(id);
				// Ids with no stored template are skipped without changing the result.
				if (CollectionUtil.isNotEmpty(templateList)) {
					CDGAuthoriseTempletInfo info = myTemplateDao.queryTemplateById(id).get(0);
					// The owner comparison ignores case.
					if (!info.getUserId().toLowerCase().equalsIgnoreCase(userName)) {
						// Returns at once, so templates deleted earlier in the loop stay deleted.
						return "error";
					}
					myTemplateDao.delTemplateInfo(id);
				}
			}
		}
		return result;
	}
}
