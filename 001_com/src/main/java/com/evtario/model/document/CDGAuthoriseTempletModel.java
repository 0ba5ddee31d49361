package com.evtario.model.document;

import com.common.dao.BaseDAO;
import com.evtario.beans.document.CDGAuthoriseTempletInfo;
import com.evtario.servlet.service.servicebean.document.CDGAuthoriseTemplet;

import java.util.List;

/** The authorisation templates an agent's user may grant with. */
public class CDGAuthoriseTempletModel {

	/** The templates of the secret level that the user owns or was given, into the answer. */
	@SuppressWarnings("unchecked")
	public CDGAuthoriseTemplet getAuthoriseTempletList(CDGAuthoriseTemplet templet, String userId, String secretLevelId) throws Exception {
		List<CDGAuthoriseTempletInfo> list = new BaseDAO().getBeanList("select * from CDGAuthoriseTemplet t where t.SecretDocId=?"
				+ " and (t.UserId=? or exists (select 1 from Re_CDGTemplet_User r where r.TempletId=t.Id and r.UserId=?))"
				+ " order by t.TempletName, t.Id", new Object[] { secretLevelId, userId, userId }, CDGAuthoriseTempletInfo.class);
		templet.setUserId(userId);
		templet.setSecretLevelId(secretLevelId);
		templet.setTempletList(list);
		templet.setReturnMessage("OK");
		return templet;
	}
}
