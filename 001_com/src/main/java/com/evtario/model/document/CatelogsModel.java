package com.evtario.model.document;

import com.evtario.beans.document.CatelogsInfo;
import com.evtario.dao.document.CatelogsDao;
import com.evtario.util.CDGUtil;

import javax.servlet.http.HttpServletRequest;

/** The locations of the document tree (DocInfo Field10) and the documents users file under them. */
public class CatelogsModel {

	/** The i18n key naming the location: 1 own files, 2 received, 3 protected files, 5 personal archive. */
	public static String getAddress(String catelogid) {
		switch (Integer.parseInt(catelogid.trim())) {
		case 1:
			return "wdgl.sqgl.wdwj";
		case 2:
			return "wdgl.sqgl.jsdwj";
		case 3:
			return "wdgl.sqgl.qxfjx";
		case 5:
			return "wdgl.sqgl.grdag";
		default:
			return "wdgl.sqgl.wz";
		}
	}

	/** Files the document under the location for the user of the request. */
	public void addDocToCatelogs(String fileId, String catelogid, HttpServletRequest req) {
		CatelogsInfo info = new CatelogsInfo();
		info.setDocInfoId(fileId);
		info.setCatelogsName(catelogid);
		info.setUserName(CDGUtil.getUserName(req));
		try {
			new CatelogsDao().addCatelogs(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
