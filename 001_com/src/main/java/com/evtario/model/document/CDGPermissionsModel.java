package com.evtario.model.document;

import com.evtario.beans.document.CDGPermissionsInfo;
import com.evtario.beans.document.DocInfoInfo;
import com.evtario.dao.document.CDGPermissionsDao;
import com.evtario.dao.document.DocInfoDao;
import com.evtario.util.CDGUtil;
import com.evtario.vo.document.DocVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Permissions on protected files (table CDGPermissions). A permission is a string of 12 flags,
 * 3 for each permission type; Field09 '1' marks a permission in force.
 */
public class CDGPermissionsModel {
	/** Every flag set: the author's permission on his own files. */
	public static final String FULL_PERMISSION = "111111111111";
	private static CDGPermissionsDao dao = new CDGPermissionsDao();

	/** The received files at the top of the user's tree: files others made that the user may use, whose folder he may not. */
	public List<DocVo> getHasPerFiles(String userName) throws Exception {
		List<DocVo> list = new ArrayList<DocVo>();
		Set ids = DocInfoModel.getAllFileIdByUserName(userName);
		if (ids == null) {
			return list;
		}
		DocInfoDao docDao = new DocInfoDao();
		for (Object id : ids) {
			DocInfoInfo info = docDao.findById((String) id);
			if (info != null && !userName.equals(info.getAuthor()) && !ids.contains(info.getPdocId())) {
				list.add(toVo(info));
			}
		}
		return list;
	}

	private static DocVo toVo(DocInfoInfo info) {
		DocVo vo = new DocVo();
		vo.setDocId(info.getDocInfoId());
		vo.setDocType(info.getDocType());
		vo.setFileName(info.getFileName());
		vo.setOwner(info.getAuthor());
		vo.setAuthorName(info.getAuthor());
		vo.setFileType(info.getFileType());
		vo.setFileSize(info.getFileSize());
		vo.setCreateTime(info.getCreateTime());
		vo.setLastUpdateTime(info.getLastUpdateTime());
		vo.setDirOrFile(info.getDirOrFile());
		vo.setPDocId(info.getPdocId());
		vo.setLogicPath(info.getLogicPath());
		vo.setSecretLevel(info.getSecretLevelId());
		vo.setCatelogId(info.getCatelogId());
		vo.setExamStatus(info.getExamStatus());
		vo.setIsLock(String.valueOf(info.getField09()));
		return vo;
	}

	/** The permission rows of the file for users (unitType 1) or departments (2). */
	public List<CDGPermissionsInfo> getUnits(String fileId, int unitType) throws Exception {
		return dao.findAppendWhere("FileId=? and UnitType=?", new Object[] { fileId, unitType });
	}

	/** The rows matching a condition the caller built (no "where"). */
	public List<CDGPermissionsInfo> findAppendWhere(String where) throws Exception {
		return dao.findAppendWhere(where, null);
	}

	public static List<CDGPermissionsInfo> findPers(Map map) throws Exception {
		return dao.findByPrecise(map);
	}

	/** Deletes the file's permissions: of that unit of that type, or (unitType 99) of every unit. */
	public static void delPer(String fileId, String unitName, int unitType) throws Exception {
		if (unitType == 99) {
			dao.delete("FileId=?", new Object[] { fileId });
		} else {
			dao.delete("FileId=? and UnitName=? and UnitType=?", new Object[] { fileId, unitName, unitType });
		}
	}

	/** Gives the author every permission on the new protected file and, for a folder, on all under it. */
	public static void insertAuthorPer(String author, String cdgFileId, int fileOrDir) throws Exception {
		List<String> ids = new ArrayList<String>(Collections.singletonList(cdgFileId));
		if (fileOrDir == 1) {
			for (DocInfoInfo sub : DocInfoModel.findSubFilesAndDirs(cdgFileId)) {
				ids.add(sub.getDocInfoId());
			}
		}
		for (String id : ids) {
			delPer(id, author, 1);
			CDGPermissionsInfo info = new CDGPermissionsInfo();
			info.setFileId(id);
			info.setUnitName(author);
			info.setUnitType(1);
			info.setPermission(FULL_PERMISSION);
			info.setAccreditId(author);
			info.setIsException(0);
			info.setIsUnderRoot(id.equals(cdgFileId) ? 1 : 0);
			info.setReadTimes("-1");
			info.setStartTime("1999-12-12 00:00");
			info.setEndTime("3000-12-12 00:00");
			info.setCurTime(CDGUtil.getCurrentTime());
			info.setField09("1");
			dao.addCDGPermissions(info);
		}
	}

	/** An archived file is the author's alone: drops every other unit's permission on it (and all under a folder). */
	public static void delPer_1(String fileId, int fileOrDir) throws Exception {
		DocInfoInfo info = new DocInfoDao().findById(fileId);
		if (info == null) {
			return;
		}
		List<String> ids = new ArrayList<String>(Collections.singletonList(fileId));
		if (fileOrDir == 1) {
			for (DocInfoInfo sub : DocInfoModel.findSubFilesAndDirs(fileId)) {
				ids.add(sub.getDocInfoId());
			}
		}
		for (String id : ids) {
			dao.delete("FileId=? and not (UnitType=1 and UnitName=?)", new Object[] { id, info.getAuthor() });
		}
	}
}
