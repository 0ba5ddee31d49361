/*
 * Holds one node of a document tree: its id, the pdocId of its parent, type and name, times,
 * paths, a secret level, encryption and upload data, and many Integer flags and date parts. Most
 * members are plain accessors, but seven named properties (lifeStartTime, lifeEndTime, status,
 * serverName, catelogId, examStatus, originAuthor) have no field of their own and read and write
 * field01, field02, field03, field05, field10, field11 and field15. Nothing is derived or checked:
 * times, sizes and paths are unparsed strings, Integer fields may be null, and pdocId, idPaths and
 * logicPath are not kept in step.
 */
package com.evtario.beans.document;

/** A row of DocInfo: a document or folder of the tree (CDG copies have ids cdg-<id>). */
public class DocInfoInfo {
	private String docInfoId;
	private String fileType;
	private String fileName;
	private String createTime;
	private String lastUpdateTime;
	/**
	 * pdocId is only the parent id as text; this class does not check that the parent exists or
	 * that it differs from docInfoId.
	 */
	private String pdocId;
	private String secretLevelId;
	private String keyWords;
	private String fileAbstract;
	private String encryptKey;
	private String uploadTime;
	private String author;
	/**
	 * fileSize is a String, so sizes compare as text: "9" sorts after "10"; convert with
	 * Long.parseLong before comparing numerically, which throws on null or non-numeric input.
	 */
	private String fileSize;
	private String physicalPath;
	/**
	 * logicPath and idPaths are stored apart from pdocId; changing pdocId alone leaves both paths
	 * as they were.
	 */
	private String logicPath;
	private String idPaths;
	private String field04;
	private String field06;
	private String field12;
	private String field13;
	private String field14;
	private String field16;
	private String field17;
	private String field18;
	private String field19;
	private String field20;
	/**
	 * docType through field09 are boxed Integers and null until set; testing a flag such as
	 * getHasDeleted() == 1 unboxes and throws NullPointerException when it was never set.
	 */
	private Integer docType;
	private Integer hasUpload;
	private Integer dirOrFile;
	private Integer hasDeleted;
	private Integer isSystemdefault;
	private Integer fileRank;
	private Integer hasIndex;
	private Integer docTier;
	private Integer hasCreateCdg;
	private Integer willEncrypt;
	/**
	 * cyear, cmonth, cday and yearMonthDay are set independently; nothing here derives one from
	 * createTime or from the others, so they can disagree unless the writer keeps them in step.
	 */
	private Integer cyear;
	private Integer cmonth;
	private Integer cday;
	private Integer yearMonthDay;
	private Integer createAs;
	private Integer field07;
	private Integer field08;
	private Integer field09;

	public String getDocInfoId() { return docInfoId; }
	public void setDocInfoId(String docInfoId) { this.docInfoId = docInfoId; }
	public String getFileType() { return fileType; }
	public void setFileType(String fileType) { this.fileType = fileType; }
	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public String getLastUpdateTime() { return lastUpdateTime; }
	public void setLastUpdateTime(String lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
	public String getPdocId() { return pdocId; }
	public void setPdocId(String pdocId) { this.pdocId = pdocId; }
	public String getSecretLevelId() { return secretLevelId; }
	public void setSecretLevelId(String secretLevelId) { this.secretLevelId = secretLevelId; }
	public String getKeyWords() { return keyWords; }
	public void setKeyWords(String keyWords) { this.keyWords = keyWords; }
	public String getFileAbstract() { return fileAbstract; }
	public void setFileAbstract(String fileAbstract) { this.fileAbstract = fileAbstract; }
	public String getEncryptKey() { return encryptKey; }
	public void setEncryptKey(String encryptKey) { this.encryptKey = encryptKey; }
	public String getUploadTime() { return uploadTime; }
	public void setUploadTime(String uploadTime) { this.uploadTime = uploadTime; }
	public String getAuthor() { return author; }
	public void setAuthor(String author) { this.author = author; }
	public String getFileSize() { return fileSize; }
	public void setFileSize(String fileSize) { this.fileSize = fileSize; }
	public String getPhysicalPath() { return physicalPath; }
	public void setPhysicalPath(String physicalPath) { this.physicalPath = physicalPath; }
	public String getLogicPath() { return logicPath; }
	public void setLogicPath(String logicPath) { this.logicPath = logicPath; }
	public String getIdPaths() { return idPaths; }
	public void setIdPaths(String idPaths) { this.idPaths = idPaths; }
	public String getField04() { return field04; }
	public void setField04(String field04) { this.field04 = field04; }
	public String getField06() { return field06; }
	public void setField06(String field06) { this.field06 = field06; }
	public String getField12() { return field12; }
	public void setField12(String field12) { this.field12 = field12; }
	public String getField13() { return field13; }
	public void setField13(String field13) { this.field13 = field13; }
	public String getField14() { return field14; }
	public void setField14(String field14) { this.field14 = field14; }
	public String getField16() { return field16; }
	public void setField16(String field16) { this.field16 = field16; }
	public String getField17() { return field17; }
	public void setField17(String field17) { this.field17 = field17; }
	public String getField18() { return field18; }
	public void setField18(String field18) { this.field18 = field18; }
	public String getField19() { return field19; }
	public void setField19(String field19) { this.field19 = field19; }
	public String getField20() { return field20; }
	public void setField20(String field20) { this.field20 = field20; }
	public Integer getDocType() { return docType; }
	public void setDocType(Integer docType) { this.docType = docType; }
	public Integer getHasUpload() { return hasUpload; }
	public void setHasUpload(Integer hasUpload) { this.hasUpload = hasUpload; }
	public Integer getDirOrFile() { return dirOrFile; }
	public void setDirOrFile(Integer dirOrFile) { this.dirOrFile = dirOrFile; }
	public Integer getHasDeleted() { return hasDeleted; }
	public void setHasDeleted(Integer hasDeleted) { this.hasDeleted = hasDeleted; }
	public Integer getIsSystemdefault() { return isSystemdefault; }
	public void setIsSystemdefault(Integer isSystemdefault) { this.isSystemdefault = isSystemdefault; }
	public Integer getFileRank() { return fileRank; }
	public void setFileRank(Integer fileRank) { this.fileRank = fileRank; }
	public Integer getHasIndex() { return hasIndex; }
	public void setHasIndex(Integer hasIndex) { this.hasIndex = hasIndex; }
	public Integer getDocTier() { return docTier; }
	public void setDocTier(Integer docTier) { this.docTier = docTier; }
	public Integer getHasCreateCdg() { return hasCreateCdg; }
	public void setHasCreateCdg(Integer hasCreateCdg) { this.hasCreateCdg = hasCreateCdg; }
	public Integer getWillEncrypt() { return willEncrypt; }
	public void setWillEncrypt(Integer willEncrypt) { this.willEncrypt = willEncrypt; }
	public Integer getCyear() { return cyear; }
	public void setCyear(Integer cyear) { this.cyear = cyear; }
	public Integer getCmonth() { return cmonth; }
	public void setCmonth(Integer cmonth) { this.cmonth = cmonth; }
	public Integer getCday() { return cday; }
	public void setCday(Integer cday) { this.cday = cday; }
	public Integer getYearMonthDay() { return yearMonthDay; }
	public void setYearMonthDay(Integer yearMonthDay) { this.yearMonthDay = yearMonthDay; }
	public Integer getCreateAs() { return createAs; }
	public void setCreateAs(Integer createAs) { this.createAs = createAs; }
	public Integer getField07() { return field07; }
	public void setField07(Integer field07) { this.field07 = field07; }
	public Integer getField08() { return field08; }
	public void setField08(Integer field08) { this.field08 = field08; }
	public Integer getField09() { return field09; }
	public void setField09(Integer field09) { this.field09 = field09; }

	// named properties kept in the FieldNN columns: each pair shares one value
	private String field01;
	public String getField01() { return field01; }
	public void setField01(String field01) { this.field01 = field01; }
	/**
	 * Both names share field01, so setLifeStartTime("x") followed by setField01("y") leaves
	 * getLifeStartTime() returning "y"; if a mapper fills both names, the later write wins.
	 */
	public String getLifeStartTime() { return field01; }
	public void setLifeStartTime(String lifeStartTime) { this.field01 = lifeStartTime; }
	private String field02;
	public String getField02() { return field02; }
	public void setField02(String field02) { this.field02 = field02; }
	public String getLifeEndTime() { return field02; }
	public void setLifeEndTime(String lifeEndTime) { this.field02 = lifeEndTime; }
	private String field03;
	public String getField03() { return field03; }
	public void setField03(String field03) { this.field03 = field03; }
	/**
	 * status reads field03, so any code that treats field03 as a free slot also changes status.
	 */
	public String getStatus() { return field03; }
	public void setStatus(String status) { this.field03 = status; }
	private String field05;
	public String getField05() { return field05; }
	public void setField05(String field05) { this.field05 = field05; }
	/**
	 * serverName and field05 are one value, so clearing field05 with null also clears serverName.
	 */
	public String getServerName() { return field05; }
	public void setServerName(String serverName) { this.field05 = serverName; }
	/**
	 * field10 and its alias catelogId are Integer, unlike the String slots around them, so an
	 * unset catelog reads as null rather than as text, and unboxing it throws
	 * NullPointerException.
	 */
	private Integer field10;
	public Integer getField10() { return field10; }
	public void setField10(Integer field10) { this.field10 = field10; }
	public Integer getCatelogId() { return field10; }
	public void setCatelogId(Integer catelogId) { this.field10 = catelogId; }
	private String field11;
	public String getField11() { return field11; }
	public void setField11(String field11) { this.field11 = field11; }
	/**
	 * examStatus shares field11 with no check on its value, so whatever text field11 holds is also
	 * reported as examStatus.
	 */
	public String getExamStatus() { return field11; }
	public void setExamStatus(String examStatus) { this.field11 = examStatus; }
	private String field15;
	public String getField15() { return field15; }
	public void setField15(String field15) { this.field15 = field15; }
	/**
	 * originAuthor is separate from author: setOriginAuthor writes field15 and leaves author
	 * untouched.
	 */
	public String getOriginAuthor() { return field15; }
	public void setOriginAuthor(String originAuthor) { this.field15 = originAuthor; }
}
