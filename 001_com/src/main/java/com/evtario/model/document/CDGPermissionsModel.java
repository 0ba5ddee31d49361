package com.evtario.model.document;

import com.evtario.beans.document.CDGPermissionsInfo;
import com.evtario.beans.document.DocInfoInfo;
import com.evtario.dao.document.CDGPermissionsDao;
import com.evtario.dao.document.DocInfoDao;
import com.evtario.util.CDGUtil;
import com.evtario.vo.document.DocVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Permissions on protected files (table CDGPermissions). A permission is a string of 12 flags,
 * 3 for each permission type; Field09 '1' marks a permission in force. A right granted on a folder
 * (dirOrFile 1) is also written on every file and folder under it, with Field09 '0' there so that
 * the received lists show the folder only; changes and deletions on the folder's right follow it.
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
			unlimited(info);
			dao.addCDGPermissions(info);
		}
	}

	/** No read or time limit, granted now and in force. */
	private static void unlimited(CDGPermissionsInfo info) {
		info.setReadTimes("-1");
		info.setStartTime("1999-12-12 00:00");
		info.setEndTime("3000-12-12 00:00");
		info.setCurTime(CDGUtil.getCurrentTime());
		info.setField09("1");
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


	/** The names of the permission string's positions: name, sy.name, qx.name for each type. */
	public static String getPermissionTypeString() throws Exception {
		return new PermissionTypeModel().getPermissionNames();
	}

	/** The ids of the files and folders under the folder (DocInfo.IdPaths holds "|id|" of each folder above). */
	private static List<String> subFileIds(String folderId) throws Exception {
		List<String> ids = new ArrayList<String>();
		HashMap[] rows = new CDGPermissionsDao().getCommonResults("select DocInfoId from DocInfo where IdPaths like ?",
				new Object[] { "%|" + folderId + "|%" });
		for (int i = 0; rows != null && i < rows.length; i++) {
			ids.add((String) rows[i].get("DocInfoId"));
		}
		return ids;
	}

	/** Writes what the grant changed on the right onto the same unit's rights under the folder. */
	private static void followFolder(CDGPermissionsInfo info, int dirOrFile, Map setM) throws Exception {
		if (dirOrFile != 1 || info == null) {
			return;
		}
		CDGPermissionsDao dao = new CDGPermissionsDao();
		for (String id : subFileIds(info.getFileId())) {
			Map updateM = new HashMap();
			updateM.put("FileId", id);
			updateM.put("UnitName", info.getUnitName());
			updateM.put("UnitType", info.getUnitType());
			dao.update(setM, updateM);
		}
	}

	/**
	 * Grants: each check is "permissionId|position|1 or 0" and sets that character of the right's
	 * permission string. The author's own right is left as it is.
	 */
	public static void cdgAuthorize(String[] perchecks, int dirOrFile, String operator, String ip, String authorName, String cdgfileId)
			throws Exception {
		if (perchecks == null) {
			return;
		}
		Set<String> ids = new LinkedHashSet<String>();
		for (int i = 0; i < perchecks.length; i++) {
			ids.add(CDGUtil.splitStrings(perchecks[i], "|")[0]);
		}
		for (String id : ids) {
			CDGPermissionsInfo info = findPer(id);
			if (info == null || (info.getUnitType() == 1 && info.getUnitName().equals(authorName))) {
				continue;
			}
			StringBuilder permission = new StringBuilder(info.getPermission());
			for (int i = 0; i < perchecks.length; i++) {
				String[] parts = CDGUtil.splitStrings(perchecks[i], "|");
				if (id.equals(parts[0])) {
					permission.setCharAt(Integer.parseInt(parts[1]), "1".equals(parts[2]) ? '1' : '0');
				}
			}
			Map setM = new HashMap();
			setM.put("Permission", permission.toString());
			Map updateM = new HashMap();
			updateM.put("PermissionId", id);
			new CDGPermissionsDao().update(setM, updateM);
			followFolder(info, dirOrFile, setM);
		}
	}

	/** Sets how many times (-1 no limit) and from when to when the right may be used. */
	public static void setDetail(String permissionId, String readTimes, String startTime, String endTime, String dirOrFile) throws Exception {
		Map setM = new HashMap();
		setM.put("field04", readTimes);
		setM.put("field02", startTime);
		setM.put("field03", endTime);
		Map updateM = new HashMap();
		updateM.put("PermissionId", permissionId);
		new CDGPermissionsDao().update(setM, updateM);
		followFolder(findPer(permissionId), "1".equals(dirOrFile) ? 1 : 0, setM);
	}

	/** Deletes a right, with the same unit's rights under the folder. */
	public static void del(String permissionId, int dirOrFile, String userName, String ip) throws Exception {
		CDGPermissionsInfo info = findPer(permissionId);
		if (info == null) {
			return;
		}
		if (dirOrFile == 1) {
			for (String id : subFileIds(info.getFileId())) {
				delPer(id, info.getUnitName(), info.getUnitType());
			}
		}
		Map map = new HashMap();
		map.put("PermissionId", permissionId);
		new CDGPermissionsDao().delCDGPermissions(map);
	}

	/**
	 * Grants read-only rights on the file to units: "name,permissionId|name,permissionId..." with
	 * j 1 for users (login names), 2 for departments (ids). A unit that already holds a right on the
	 * file keeps it.
	 */
	public static void add(String cdgfileId, String authorizedUsersString, String accreditId, int j, int isException, String dirOrFile,
			String ip) {
		String[] units = CDGUtil.splitStrings(authorizedUsersString, "|");
		for (int i = 0; i < units.length; i++) {
			try {
				String[] nameAndId = CDGUtil.splitStrings(units[i], ",");
				Map map = new HashMap();
				map.put("FileId", cdgfileId);
				map.put("UnitName", nameAndId[0]);
				map.put("UnitType", j);
				if (!findPers(map).isEmpty()) {
					continue;
				}
				add_1(cdgfileId, nameAndId[0], accreditId, nameAndId[1], j, isException, dirOrFile, PermissionTypeModel.getPermissionOnlyRead());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Writes a right without limits of time or reads, on a folder also on everything under it. */
	public static void add_1(String fileId, String userName, String accreditId, String permissionId, int unitType, int isException,
			String dirOrFile, String permission) throws Exception {
		CDGPermissionsDao dao = new CDGPermissionsDao();
		CDGPermissionsInfo info = new CDGPermissionsInfo();
		info.setPermissionId(permissionId);
		info.setFileId(fileId);
		info.setUnitName(userName);
		info.setUnitType(unitType);
		info.setPermission(permission);
		info.setAccreditId(accreditId);
		info.setIsException(isException);
		info.setIsUnderRoot(1);
		unlimited(info);
		dao.addCDGPermissions(info);
		if ("1".equals(dirOrFile)) {
			info.setIsUnderRoot(0);
			info.setField09("0");
			for (String id : subFileIds(fileId)) {
				info.setPermissionId(null);
				info.setFileId(id);
				dao.addCDGPermissions(info);
			}
		}
	}

	/** The author's rights on the file become the owner's, with every permission. */
	public static void changePer(String docInfoId, String authorName, String ownerName) throws Exception {
		CDGPermissionsDao dao = new CDGPermissionsDao();
		CDGPermissionsInfo author = dao.selectByIdAndName(docInfoId, authorName);
		if (author == null) {
			return;
		}
		dao.delCDGPermissionsFileAndName(docInfoId, ownerName);
		author.setUnitName(ownerName);
		author.setAccreditId(ownerName);
		author.setPermission(PermissionTypeModel.getAuthorPermissionString());
		dao.updatePermissionInfo(author);
	}

	public static CDGPermissionsInfo findPer(String permissionId) throws Exception {
		return new CDGPermissionsDao().findById(permissionId);
	}
}
