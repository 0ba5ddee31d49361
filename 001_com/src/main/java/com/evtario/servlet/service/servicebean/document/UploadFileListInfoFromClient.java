package com.evtario.servlet.service.servicebean.document;

import com.evtario.beans.document.UploadFileListInfo;

import java.util.List;

/** What an agent reports to UploadFileListServiceForClient: the files its user uploaded (XML read by XStream). */
public class UploadFileListInfoFromClient {
	private String userId;
	private String operationType;
	private List<UploadFileListInfo> fileList;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getOperationType() { return operationType; }
	public void setOperationType(String operationType) { this.operationType = operationType; }
	public List<UploadFileListInfo> getFileList() { return fileList; }
	public void setFileList(List<UploadFileListInfo> fileList) { this.fileList = fileList; }
}
