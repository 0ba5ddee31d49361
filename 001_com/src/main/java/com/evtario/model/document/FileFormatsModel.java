package com.evtario.model.document;

import com.evtario.dao.policy.PolicyToFileTypeDao;

/** The file types a policy lets users make protected files of (table PolicyToFileType). */
public class FileFormatsModel {

	public boolean isValidte(String fileType, String policyId) throws Exception {
		for (String type : new PolicyToFileTypeDao().getFileTypes(policyId)) {
			if (type != null && type.equalsIgnoreCase(fileType)) {
				return true;
			}
		}
		return false;
	}
}
