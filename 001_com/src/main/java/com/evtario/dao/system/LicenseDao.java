package com.evtario.dao.system;

import com.common.dao.BaseDAO;
import com.evtario.beans.parmameter.LicenseInfo;

import java.util.HashMap;

/**
 * The imported licence (table License). Nothing here imports one.
 */
public class LicenseDao extends BaseDAO {

	/** The imported licence, or null when none is imported. */
	public static LicenseInfo getLicenseInfo() throws Exception {
		HashMap row = new LicenseDao().getCommonResult("select * from License");
		if (row == null) {
			return null;
		}
		LicenseInfo info = new LicenseInfo();
		info.setLicenseId((String) row.get("LicenseId"));
		info.setStartTime((String) row.get("StartTime"));
		info.setCloudId((String) row.get("CloudId"));
		return info;
	}
}
