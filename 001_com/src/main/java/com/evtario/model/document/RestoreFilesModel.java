package com.evtario.model.document;

import com.evtario.beans.document.RestoreFilesInfo;
import com.evtario.dao.document.RestoreFilesDao;

/** The record of the protected files restored (decrypted) on the server. */
public class RestoreFilesModel {

	public void add(RestoreFilesInfo info) throws Exception {
		new RestoreFilesDao().addRestoreFiles(info);
	}
}
