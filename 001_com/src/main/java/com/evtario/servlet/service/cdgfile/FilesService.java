package com.evtario.servlet.service.cdgfile;

import com.evtario.beans.document.CDGPermissionsInfo;
import com.evtario.model.document.CDGPermissionsModel;
import com.evtario.model.user.OrganiseStructModel;
import com.evtario.model.user.UserModel;
import com.evtario.servlet.service.servicebean.cdgfile.FileServiceRequest;
import com.evtario.servlet.service.servicebean.cdgfile.FileServiceResponse;

import java.util.ArrayList;
import java.util.List;

/** The permissions the agents are given for protected files. */
public class FilesService {

	/**
	 * The user's permission on the file: his own row's flags OR-ed with those of his departments'
	 * rows; the read times and validity come from his own row, else from a department's row.
	 * limitedTime is the offline limit sent with it ("" for none).
	 */
	public FileServiceResponse getCDGFileUserPermissionString(FileServiceRequest request, String limitedTime) throws Exception {
		CDGPermissionsModel model = new CDGPermissionsModel();
		String fileId = request.getFileId().replace("'", "''");
		List<CDGPermissionsInfo> rows = new ArrayList<CDGPermissionsInfo>(model.findAppendWhere("FileId='" + fileId + "' and UnitType=1 and UnitName='"
				+ request.getUserId().replace("'", "''") + "'"));
		rows.addAll(model.findAppendWhere("FileId='" + fileId + "' and UnitType=2 and "
				+ OrganiseStructModel.getOrWhereClauseForOrganise("UnitName", new UserModel().getPGroupNames(request.getUserId()))));
		FileServiceResponse response = new FileServiceResponse();
		response.setFileId(request.getFileId());
		response.setUserId(request.getUserId());
		response.setLimitedTime(limitedTime);
		char[] flags = null;
		for (CDGPermissionsInfo row : rows) {
			String permission = row.getPermission() == null ? "" : row.getPermission();
			if (flags == null) {
				flags = permission.toCharArray();
				response.setReadTimes(row.getReadTimes());
				response.setStartTime(row.getStartTime());
				response.setEndTime(row.getEndTime());
			}
			for (int i = 0; i < flags.length && i < permission.length(); i++) {
				if (permission.charAt(i) == '1') {
					flags[i] = '1';
				}
			}
		}
		response.setPermission(flags == null ? "" : new String(flags));
		return response;
	}
}
