/*
 * Holds one upload record as nine String properties with plain accessors and no validation. Status
 * and type codes are therefore compared as text by callers, and every field is null until set.
 */
package com.evtario.beans.document;

/** A row of UploadFileManager: a file uploaded to the server, by operation type (operateType 0-9). */
public class UploadFileManagerInfo {
	private String id;
	private String uploadUser;
	private String fileName;
	private String filePath;
	private String fileType;
	/**
	 * approveStatus and operateType are Strings, so "1" and "01" count as different codes, and the
	 * setters accept any text, null included.
	 */
	private String approveStatus;
	private String operateType;
	private String uploadTime;
	/**
	 * Both leading letters are upper case, so JavaBeans introspection keeps the name as is. Its
	 * property name becomes "CDGRenewApplicationId", not a lower-cased form.
	 */
	private String CDGRenewApplicationId;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getUploadUser() { return uploadUser; }
	public void setUploadUser(String uploadUser) { this.uploadUser = uploadUser; }
	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; }
	public String getFilePath() { return filePath; }
	public void setFilePath(String filePath) { this.filePath = filePath; }
	public String getFileType() { return fileType; }
	public void setFileType(String fileType) { this.fileType = fileType; }
	public String getApproveStatus() { return approveStatus; }
	public void setApproveStatus(String approveStatus) { this.approveStatus = approveStatus; }
	public String getOperateType() { return operateType; }
	public void setOperateType(String operateType) { this.operateType = operateType; }
	public String getUploadTime() { return uploadTime; }
	public void setUploadTime(String uploadTime) { this.uploadTime = uploadTime; }
	public String getCDGRenewApplicationId() { return CDGRenewApplicationId; }
	public void setCDGRenewApplicationId(String CDGRenewApplicationId) { this.CDGRenewApplicationId = CDGRenewApplicationId; }
}
