/*
 * Holds one upload record as mutable properties that are written and read independently. Nothing
 * here validates, parses or derives values, and every field starts as null. String and Integer
 * columns differ in how callers must treat a missing value: a null String is simply absent, while
 * a null Integer throws when unboxed.
 */
package com.evtario.beans.document;

/** A row of uploadFileList: a file an agent uploaded. */
public class UploadFileListInfo {
	private String uploadFileId;
	private String fileName;
	/**
	 * uploadTime is text; the class does not stamp it on creation, so it stays null unless a
	 * caller sets it.
	 */
	private String uploadTime;
	private String filePath;
	private String fileType;
	/**
	 * operationUser and operationType are free text, and no set of allowed values is checked here.
	 */
	private String operationUser;
	private String operationType;
	private String field01;
	private String field02;
	private String field03;
	private String field04;
	private String field05;
	private String field06;
	/**
	 * Here field07 is a String and only field08 to field10 are Integer, whereas in
	 * RestoreFilesInfo field07 is an Integer.
	 */
	private String field07;
	/**
	 * fileSize is a boxed Integer: null when unset and limited to the int range, at most
	 * 2,147,483,647. This class does not fix its unit.
	 */
	private Integer fileSize;
	private Integer field08;
	private Integer field09;
	private Integer field10;

	public String getUploadFileId() { return uploadFileId; }
	public void setUploadFileId(String uploadFileId) { this.uploadFileId = uploadFileId; }
	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; }
	public String getUploadTime() { return uploadTime; }
	public void setUploadTime(String uploadTime) { this.uploadTime = uploadTime; }
	public String getFilePath() { return filePath; }
	public void setFilePath(String filePath) { this.filePath = filePath; }
	public String getFileType() { return fileType; }
	public void setFileType(String fileType) { this.fileType = fileType; }
	public String getOperationUser() { return operationUser; }
	public void setOperationUser(String operationUser) { this.operationUser = operationUser; }
	public String getOperationType() { return operationType; }
	public void setOperationType(String operationType) { this.operationType = operationType; }
	public String getField01() { return field01; }
	public void setField01(String field01) { this.field01 = field01; }
	public String getField02() { return field02; }
	public void setField02(String field02) { this.field02 = field02; }
	public String getField03() { return field03; }
	public void setField03(String field03) { this.field03 = field03; }
	public String getField04() { return field04; }
	public void setField04(String field04) { this.field04 = field04; }
	public String getField05() { return field05; }
	public void setField05(String field05) { this.field05 = field05; }
	public String getField06() { return field06; }
	public void setField06(String field06) { this.field06 = field06; }
	public String getField07() { return field07; }
	public void setField07(String field07) { this.field07 = field07; }
	public Integer getFileSize() { return fileSize; }
	public void setFileSize(Integer fileSize) { this.fileSize = fileSize; }
	public Integer getField08() { return field08; }
	public void setField08(Integer field08) { this.field08 = field08; }
	public Integer getField09() { return field09; }
	public void setField09(Integer field09) { this.field09 = field09; }
	public Integer getField10() { return field10; }
	public void setField10(Integer field10) { this.field10 = field10; }
}
