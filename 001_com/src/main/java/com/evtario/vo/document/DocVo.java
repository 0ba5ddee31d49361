/*
 * Holds one document for listing as a plain bean of twenty-six properties. Each getter and setter
 * stores or returns the value unchanged. Nineteen of the properties are Strings, times and sizes
 * among them, and seven are Integers. The Integers read as null rather than 0 until set, so a
 * maintainer must treat null as a possible value wherever they are read.
 */
package com.evtario.vo.document;

/** A document as the pages list it. */
public class DocVo {
	private String docId;
	private String fileName;
	private String owner;
	private String fileType;
	private String keywords;
	private String fileAbstract;
	/**
	 * A String, so sorting or adding up sizes needs parsing first. No number format is enforced
	 * here.
	 */
	private String fileSize;
	private String createTime;
	private String lastUpdateTime;
	/**
	 * The field starts with two capitals, so JavaBeans introspection keeps the property name as
	 * PDocId and does not lower it to pDocId. Bindings by name must use PDocId.
	 */
	private String PDocId;
	private String logicPath;
	private String authorName;
	private String secretLevel;
	private String lifeStartTime;
	/**
	 * The accessors are getLiftEndTime and setLiftEndTime, so any binding by name must use
	 * liftEndTime exactly.
	 */
	private String liftEndTime;
	private String status;
	private String selectState;
	private String examStatus;
	/**
	 * A String property read through getIsLock. Since it is no boolean, no isXxx getter applies,
	 * and its property name is isLock.
	 */
	private String isLock;
	/**
	 * This and the following Integer fields stay null until set. Unboxing one, as in int t =
	 * getDocType(), throws NullPointerException for an unset document.
	 */
	private Integer docType;
	private Integer hasUpload;
	private Integer dirOrFile;
	private Integer hasCreateCDG;
	private Integer catelogId;
	private Integer openTimes;
	private Integer openTimeLength;

	public String getDocId() { return docId; }
	public void setDocId(String docId) { this.docId = docId; }
	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; }
	public String getOwner() { return owner; }
	public void setOwner(String owner) { this.owner = owner; }
	public String getFileType() { return fileType; }
	public void setFileType(String fileType) { this.fileType = fileType; }
	public String getKeywords() { return keywords; }
	public void setKeywords(String keywords) { this.keywords = keywords; }
	public String getFileAbstract() { return fileAbstract; }
	public void setFileAbstract(String fileAbstract) { this.fileAbstract = fileAbstract; }
	public String getFileSize() { return fileSize; }
	public void setFileSize(String fileSize) { this.fileSize = fileSize; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public String getLastUpdateTime() { return lastUpdateTime; }
	public void setLastUpdateTime(String lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
	public String getPDocId() { return PDocId; }
	public void setPDocId(String PDocId) { this.PDocId = PDocId; }
	public String getLogicPath() { return logicPath; }
	public void setLogicPath(String logicPath) { this.logicPath = logicPath; }
	public String getAuthorName() { return authorName; }
	public void setAuthorName(String authorName) { this.authorName = authorName; }
	public String getSecretLevel() { return secretLevel; }
	public void setSecretLevel(String secretLevel) { this.secretLevel = secretLevel; }
	public String getLifeStartTime() { return lifeStartTime; }
	public void setLifeStartTime(String lifeStartTime) { this.lifeStartTime = lifeStartTime; }
	public String getLiftEndTime() { return liftEndTime; }
	public void setLiftEndTime(String liftEndTime) { this.liftEndTime = liftEndTime; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getSelectState() { return selectState; }
	public void setSelectState(String selectState) { this.selectState = selectState; }
	public String getExamStatus() { return examStatus; }
	public void setExamStatus(String examStatus) { this.examStatus = examStatus; }
	public String getIsLock() { return isLock; }
	public void setIsLock(String isLock) { this.isLock = isLock; }
	public Integer getDocType() { return docType; }
	public void setDocType(Integer docType) { this.docType = docType; }
	public Integer getHasUpload() { return hasUpload; }
	public void setHasUpload(Integer hasUpload) { this.hasUpload = hasUpload; }
	public Integer getDirOrFile() { return dirOrFile; }
	public void setDirOrFile(Integer dirOrFile) { this.dirOrFile = dirOrFile; }
	public Integer getHasCreateCDG() { return hasCreateCDG; }
	public void setHasCreateCDG(Integer hasCreateCDG) { this.hasCreateCDG = hasCreateCDG; }
	public Integer getCatelogId() { return catelogId; }
	public void setCatelogId(Integer catelogId) { this.catelogId = catelogId; }
	public Integer getOpenTimes() { return openTimes; }
	public void setOpenTimes(Integer openTimes) { this.openTimes = openTimes; }
	public Integer getOpenTimeLength() { return openTimeLength; }
	public void setOpenTimeLength(Integer openTimeLength) { this.openTimeLength = openTimeLength; }
}
