package com.evtario.model.document;

import com.evtario.dao.document.RestrictCDGDao;

import java.util.HashMap;
import java.util.Map;

/** The users a protected file is restricted for (table RestrictCDG). */
public class RestrictCDGModel {

	/** The status key the received list shows: cdg.ydj (frozen) when the file is restricted for the user, else cdg.zc. */
	public static String disStatus(String docInfoId, String userName) throws Exception {
		Map map = new HashMap();
		map.put("DocId", docInfoId);
		map.put("UserName", userName);
		return new RestrictCDGDao().findByPrecise(map).isEmpty() ? "cdg.zc" : "cdg.ydj";
	}
}
