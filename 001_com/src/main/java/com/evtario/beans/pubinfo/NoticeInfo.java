/*
 * Keeps a notice and its attachment details as fourteen String properties with plain accessors.
 * The class is Serializable, so instances can be written and read with Java object serialization.
 * Nothing here validates values or enforces a link between the release and deletion markers.
 */
package com.evtario.beans.pubinfo;

/** A notice and its attachment (table Notice). */
public class NoticeInfo implements java.io.Serializable {
	/**
	 * Java serialization compares this value when reading a stream. Keeping it at 1L lets streams
	 * written before a compatible field change still load, while changing it makes old streams
	 * fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String noticeId;
	private String noticeTitle;
	private String noticeKey;
	private String subhead;
	private String createPersonId;
	private String accessoriesName;
	private String accessoriesSuffix;
	/**
	 * accessoriesSize is text, so callers must parse it before doing any arithmetic; no unit or
	 * format is fixed here.
	 */
	private String accessoriesSize;
	/**
	 * hasDeleted, hasRelease, isRelease and isTimer are Strings set independently, so nothing here
	 * keeps hasRelease and isRelease consistent.
	 */
	private String hasDeleted;
	private String hasRelease;
	private String isRelease;
	private String isTimer;
	private String createTime;
	/**
	 * noticeContent is stored whole with no length limit in this class.
	 */
	private String noticeContent;

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public String getNoticeKey() {
		return noticeKey;
	}

	public void setNoticeKey(String noticeKey) {
		this.noticeKey = noticeKey;
	}

	public String getSubhead() {
		return subhead;
	}

	public void setSubhead(String subhead) {
		this.subhead = subhead;
	}

	public String getCreatePersonId() {
		return createPersonId;
	}

	public void setCreatePersonId(String createPersonId) {
		this.createPersonId = createPersonId;
	}

	public String getAccessoriesName() {
		return accessoriesName;
	}

	public void setAccessoriesName(String accessoriesName) {
		this.accessoriesName = accessoriesName;
	}

	public String getAccessoriesSuffix() {
		return accessoriesSuffix;
	}

	public void setAccessoriesSuffix(String accessoriesSuffix) {
		this.accessoriesSuffix = accessoriesSuffix;
	}

	public String getAccessoriesSize() {
		return accessoriesSize;
	}

	public void setAccessoriesSize(String accessoriesSize) {
		this.accessoriesSize = accessoriesSize;
	}

	public String getHasDeleted() {
		return hasDeleted;
	}

	public void setHasDeleted(String hasDeleted) {
		this.hasDeleted = hasDeleted;
	}

	public String getHasRelease() {
		return hasRelease;
	}

	public void setHasRelease(String hasRelease) {
		this.hasRelease = hasRelease;
	}

	public String getIsRelease() {
		return isRelease;
	}

	public void setIsRelease(String isRelease) {
		this.isRelease = isRelease;
	}

	public String getIsTimer() {
		return isTimer;
	}

	public void setIsTimer(String isTimer) {
		this.isTimer = isTimer;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

}
