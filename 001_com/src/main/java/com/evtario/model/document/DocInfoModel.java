/*
 * Maintains document records through DocInfoDao together with their files on disk: it lists and
 * searches users' own and received documents, converts records to DocVo, and renames, deletes,
 * freezes, archives, restores and exports them. Making a CDG copy inserts a record whose id is the
 * original's prefixed with "cdg-", placed under folder 3 with rebuilt paths, writes an approval
 * record, marks the original, then starts threads that grant permissions and encrypt the file.
 * Each record's IdPaths lists ancestor ids and its LogicPath ancestor names plus its own, so
 * descendants are found by the fragment "|id|" and paths are rewritten by token position.
 */
package com.evtario.model.document;

import com.common.tools.Constant;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.document.CDGHistorysInfo;
import com.evtario.beans.document.CDGImpressApplicationInfo;
import com.evtario.beans.document.CDGPermissionsInfo;
import com.evtario.beans.document.CatelogsInfo;
import com.evtario.beans.document.DocInfoInfo;
import com.evtario.beans.document.RestoreFilesInfo;
import com.evtario.beans.parmameter.ParmameterInfo;
import com.evtario.beans.user.OrganiseStructInfo;
import com.evtario.dao.document.DocInfoDao;
import com.evtario.dao.document.UploadFileListDao;
import com.evtario.dao.lock.LockDao;
import com.evtario.dao.policy.PolicyToFileTypeDao;
import com.evtario.dao.user.OrganiseStructDao;
import com.evtario.dao.user.UserDao;
import com.evtario.dll.NativeClientInterface;
import com.evtario.exception.CDGFileException;
import com.evtario.i18n.ReadProperties;
import com.evtario.model.log.FileLogModel;
import com.evtario.model.parmameter.ParmameterModel;
import com.evtario.model.system.MultiServerConfigModel;
import com.evtario.model.user.OrganiseStructModel;
import com.evtario.model.user.UserModel;
import com.evtario.policy.bean.PrivilegeControlPolicy;
import com.evtario.policy.dao.PrivilegeControlPolicyDAO;
import com.evtario.servlet.service.cdgfile.FilesService;
import com.evtario.servlet.service.servicebean.cdgfile.FileServiceRequest;
import com.evtario.servlet.service.servicebean.cdgfile.FileServiceResponse;
import com.evtario.util.CDGUtil;
import com.evtario.util.LogEvent;
import com.evtario.util.ViewAreaRangeUtil;
import com.evtario.util.i18n.I18nUtil;
import com.evtario.vo.document.DocVo;
import com.evtario.vo.document.OfflineCDGFile;
import com.org.User;
import com.thoughtworks.xstream.XStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

public class DocInfoModel {
	private final static Log log = LogFactory.getLog(DocInfoModel.class);
	/**
	 * Single DAO shared by all instances and static helpers; delPhysicalFile_1, getAllDocInfoes,
	 * isHasNotFile and a few others create a fresh DocInfoDao locally instead.
	 */
	private static DocInfoDao dao = new DocInfoDao();

	public DocInfoModel() {

	}

	/**
	 * Returns null when either the catalogue entry or its document id is null; otherwise returns
	 * whatever the DAO finds for that id.
	 */
	public DocInfoInfo getDocInfoInfo(CatelogsInfo info) throws Exception {
		if (info != null && info.getDocInfoId() != null)
			return dao.findById(info.getDocInfoId());
		return null;
	}

	/**
	 * 根据条件查询该用户的文档列表
	 * 
	 * @param whereConditions
	 *            该用户的某一属性（文档名，创建时间）
	 * @param pDocId
	 *            当前父文档id
	 * @return 文档列表
	 * @throws Exception
	 */
	public List<DocVo> getUserDocList(String whereConditions, String pDocId) throws Exception {
		// A null or empty parent id yields null rather than an empty list, so callers must check
		// for null. Beyond this guard pDocId plays no part in the query, which comes entirely from
		// whereConditions.
		if (pDocId == null || "".equals(pDocId)) {
			return null;
		}
		// 根据查询条件从数据库中取出符合条件的数据
		List<DocInfoInfo> list = dao.findByWhereConditions(whereConditions);
		List<DocVo> list2 = new ArrayList<DocVo>();
		DocInfoInfo docInfo;
		// With an empty result the loop body never runs and an empty list is returned.
		int count = list.size();
		DocVo vo;
		for (int i = 0; count > 0 && i < count; i++) {
			docInfo = list.get(i);
			// Keeps only records whose Field05 is blank or equals this server's name, ignoring
			// case, so records tied to another server are left out.
			if (docInfo.getField05() == null
					|| docInfo.getField05().length() <= 0
					|| docInfo.getField05().equalsIgnoreCase(
							Constant.instance.SERVER_NAME)) {
				// Skips records whose exam status is "U", the value setCDGExamineInfo writes when
				// the CDG option requires review.
				if (null != docInfo && !"U".equals(docInfo.getExamStatus())) {
					vo = new DocVo();
					vo.setDocId(docInfo.getDocInfoId());
					vo.setDocType(docInfo.getDocType());
					vo.setFileName(docInfo.getFileName());
					vo.setOwner(docInfo.getAuthor());
					vo.setFileType(docInfo.getFileType());
					vo.setHasUpload(docInfo.getHasUpload());
					vo.setKeywords(docInfo.getKeyWords());
					vo.setFileAbstract(docInfo.getFileAbstract());
					vo.setFileSize(docInfo.getFileSize());
					vo.setCreateTime(docInfo.getCreateTime());
					vo.setLastUpdateTime(docInfo.getLastUpdateTime());
					vo.setDirOrFile(docInfo.getDirOrFile());
					vo.setPDocId(docInfo.getPdocId());
					vo.setLogicPath(docInfo.getLogicPath());
					vo.setHasCreateCDG(docInfo.getHasCreateCdg());
					vo.setAuthorName(docInfo.getAuthor());
					vo.setSecretLevel(docInfo.getSecretLevelId());
					vo.setCatelogId(docInfo.getCatelogId());
					vo.setLifeStartTime(docInfo.getLifeStartTime());
					vo.setLiftEndTime(docInfo.getLifeEndTime());
					vo.setStatus(docInfo.getStatus());
					// Field07 and Field08 feed the open-count and open-duration values and Field06
					// the selection state; other methods here write those same columns, so these
					// pairings must stay in step.
					vo.setOpenTimes(docInfo.getField07());
					vo.setOpenTimeLength(docInfo.getField08());
					vo.setSelectState(docInfo.getField06());
					vo.setExamStatus(docInfo.getExamStatus());
					// Field09 must be non-null for every listed record, because toString is called
					// on it directly.
					vo.setIsLock(docInfo.getField09().toString());
					list2.add(vo);
				}
			}
		}
		// 将文档列表重新按照时间排序
		try {
			// Sorts newest first by comparing CreateTime strings, so the order is chronological
			// only when all values share one fixed-width format. Any exception during the sort,
			// such as a null CreateTime, is swallowed and the list is returned in whatever order
			// it was left.
			Collections.sort(list2, new Comparator() {
				/**
				 * @概要 排序。按文档生成时间降序排列
				 * @param o1
				 * @param o2
				 * @return int
				 */
				public int compare(Object o1, Object o2) {
					DocVo d = (DocVo) o1;
					DocVo d2 = (DocVo) o2;
					return d2.getCreateTime().compareTo(d.getCreateTime());
				}
			});
		} catch (Exception e) {
		}
		return list2;
	}

	/**
	 * @概要 条件查找
	 * @param pId
	 *            当前父目录ID
	 * @param curPage
	 *            当前页
	 * @return PageUtil
	 */
	public PageUtil getDocInfoes(String userName, String auth, String fileName, String time, String location, String pId,
			int curPage) throws Exception {
		String cond = "";
		int whichLoc = 0;
		// A null, empty or "null" location leaves whichLoc at 0, which falls to the default case
		// and sends an empty condition to the DAO; any other non-numeric value makes parseInt
		// throw NumberFormatException.
		if ((location != null && !"".equals(location) && !"null".equals(location))) {
			whichLoc = Integer.parseInt(location);
		}
		switch (whichLoc) {
		// Locations 1, 3 and 5 share one filter: author equal to auth, field10 equal to the
		// location, parent pId, name containing fileName, stored on this server, and Field11 not
		// "U" or null. Caller strings go through escapeQuotes before being placed inside quotes.
		case 1:
		case 3:
		case 5:
			cond = "Author='" + UploadFileListDao.escapeQuotes(auth) + "' AND field10='" + location + "' AND PDocId='" + UploadFileListDao.escapeQuotes(pId) + "' AND fileName like '%"
					+ UploadFileListDao.escapeQuotes(fileName) + "%' AND " + "Field05='" + Constant.instance.SERVER_NAME + "' AND " + "(Field11<>'" + "U"
					+ "' OR Field11 is null)";
			// A date restricts CreateTime to that whole day: with time "T" the range runs from 'T'
			// to 'T 24:00:00'.
			if (time != null && !"".equals(time)) {
				cond += " AND CreateTime BETWEEN '" + UploadFileListDao.escapeQuotes(time) + "' AND '" + UploadFileListDao.escapeQuotes(time) + " 24:00:00'";
			}
			break;
		case 2:// 已接收CDG文件
		{
			// Inside a sub-folder (id longer than one character) the received view lists only that
			// folder's children; the single-character ids are the fixed top folders such as "3"
			// and "5" that this class assigns as parents.
			if (pId != null && pId.length() > 1) {
				cond = "PDocId='" + UploadFileListDao.escapeQuotes(pId) + "'";
			}else{
			// 得到有权限的目录
			List<String> paths = new OrganiseStructDao().getOrganisesPath(userName);
			// At the root, the user's organisation path strings are split into a set of distinct
			// organisation ids for the group permission test.
			Set<String> dirs = getOrgDir(paths);
			String temp = "(";
			for (String dir : dirs) {
				temp += ("'" + UploadFileListDao.escapeQuotes(dir) + "',");
			}
			// Closes the list with an empty literal so the IN clause is never empty: for dirs {A,
			// B} temp becomes ('A','B',''), and for no dirs it is just ('').
			temp += "'')";
			cond += "a.Author like'%" + UploadFileListDao.escapeQuotes(auth) + "%'AND a.Author<> '" + UploadFileListDao.escapeQuotes(userName) + "' AND a.fileName like '%" + UploadFileListDao.escapeQuotes(fileName)
					+ "%' AND " + "(Field11<>'" + "U" + "' OR Field11 is null) AND ";
			if (time != null && !"".equals(time)) {
				cond += " CreateTime BETWEEN '" + UploadFileListDao.escapeQuotes(time) + "' AND '" + UploadFileListDao.escapeQuotes(time) + " 24:00:00' AND ";
			}
			// A document is visible when a CDGPermissions row for it has field09 '1' and names
			// either one of the user's organisations with UnitType 2 or the user with UnitType 1;
			// the Author <> test keeps out documents the user wrote.
			cond += "EXISTS (SELECT NULL FROM CDGPermissions b WHERE a.DocInfoId=b.fileId AND "
					+ "((b.UnitName IN" + temp + " AND b.UnitType='"
					+ 2 + "' AND " + "b.field09='"
					+ 1 + "') OR " + "(b.UnitName ='" + UploadFileListDao.escapeQuotes(userName) + "' AND b.UnitType='"
					+ 1 + "' AND " + "b.field09='" + 1
					+ "'))) ";
			}
			break;
		}
		default:
			break;
		}
		// The DAO pages the result by curPage; an unrecognised location reaches it with an empty
		// condition.
		return dao.getInfoes(cond, curPage);
	}

	/**
	 * @param pId
	 * @return
	 */
	public List<DocInfoInfo> getAllDocInfoes(String userName, String auth, String fileName, String time,
			String location, String pId) throws Exception {
		String cond = "";
		List<Object> params = new ArrayList<Object>();
		// Unlike getDocInfoes, location is parsed without a null or empty check, so it must be a
		// numeric string here.
		int whichLoc = Integer.parseInt(location);
		switch (whichLoc) {
		case 1:
		case 3:
		case 5:
			cond = "Author=? AND field10=? AND PDocId=? AND fileName like ? AND " + "Field05='" + Constant.instance.SERVER_NAME + "' AND " + "(Field11<>'" + "U"
					+ "' OR Field11 is null)";
			// Bound values are added in the same order as the ? markers appear in cond; any change
			// to the condition text must keep the two in step.
			params.addAll(Arrays.asList(auth, location, pId, "%" + fileName + "%"));
			if (time != null && !"".equals(time)) {
				cond += " AND CreateTime BETWEEN ? AND ?";
				params.addAll(Arrays.asList(time, time + " 24:00:00"));
			}
			break;
		case 2:// 已接收CDG文件
		{
			if (pId != null && pId.length() > 1) {
				cond = "PDocId=?";
				params.add(pId);
			}else{
			// 得到有权限的目录
			List<String> paths = new OrganiseStructDao()
					.getOrganisesPath(userName);
			Set<String> dirs = getOrgDir(paths);
			String temp = "(";
			for (String dir : dirs) {
				temp += "?,";
			}
			// Each organisation gets one ? marker, and the trailing empty literal keeps the IN
			// list non-empty when the user has no organisations.
			temp += "'')";
			cond += "a.Author like ? AND a.Author<> ? AND a.fileName like ? AND ";
			params.addAll(Arrays.asList("%" + auth + "%", userName, "%" + fileName + "%"));
			if (time != null && !"".equals(time)) {
				cond += " CreateTime BETWEEN ? AND ? AND ";
				params.addAll(Arrays.asList(time, time + " 24:00:00"));
			}
			// The organisation ids are bound after the name and time values because their markers
			// come later in the text; their order within the IN list does not matter, only that
			// their count matches the markers added above.
			params.addAll(dirs);
			cond += "EXISTS (SELECT NULL FROM CDGPermissions b WHERE a.DocInfoId=b.fileId AND "
					+ "((b.UnitName IN"
					+ temp
					+ " AND b.UnitType='"
					+ 2
					+ "' AND "
					+ "b.field09='"
					+ 1
					+ "') OR "
					+ "(b.UnitName =?"
					+ " AND b.UnitType='"
					+ 1
					+ "' AND "
					+ "b.field09='" + 1 + "'))) ";
			// The last marker is the personal-permission UnitName, so userName is bound last.
			params.add(userName);
			}
			break;
		}
		default:
			break;
		}
		return new DocInfoDao().getAllInfoes(cond, params.toArray());
	}

	/**
	 * 去除重复目录部分
	 * 
	 * @param paths
	 * @return
	 */
	private Set<String> getOrgDir(List<String> paths) {
		// Each path is a '|'-separated chain of organisation ids; empty segments from leading or
		// trailing pipes are dropped and the set removes repeats. For paths "|a|b|" and "|a|c|"
		// the result is {a, b, c}.
		Set<String> dirs = new HashSet<String>();
		for (String path : paths) {
			String[] temp = path.split("\\|");
			for (int i = 0; i < temp.length; i++) {
				if (temp[i] != null && !"".equals(temp[i])) {
					dirs.add(temp[i]);
				}
			}
		}
		return dirs;
	}

	/**
	 * @概要 得到需要显示的类型
	 * @param fileName
	 * @param type
	 * @return String
	 */
	public String getDisplayType(String fileName, int type) {
		// Returns an i18n key for most types, but type 1 returns the raw extension: "report.doc"
		// gives "doc", a name without a dot gives the key "wdgl.sqgl.wz", and a name ending in a
		// dot gives an empty string. fileName must be non-null for type 1.
		switch (type) {
		case 1: {
			int i = fileName.lastIndexOf(".");
			if (i == -1)
				return "wdgl.sqgl.wz";
			return fileName.substring((i + 1));
		}
		case 2:
			return "wdgl.sqgl.cdgwj";
		case 3:
			return "log.wfwj";
		case 4:
			return "wdgl.sqgl.mw";
		case 5:
			return "cdg.wjj";
		default:
			return "wdgl.sqgl.wz";
		}
	}

	/**
	 * @概要 得到需要显示的状态
	 * @param status
	 * @return String
	 */
	public String getStatus(String status) {
		// Only the exact string "1" maps to the first key; null and every other value map to
		// "cdg.zc".
		if ("1".equals(status))
			return "cdg.ydj";
		return "cdg.zc";
	}

	/**
	 * @概要 查找用户的文件列表
	 * @param req
	 * @param fileOrFolderName
	 *            查找的文件或文件夹名
	 * @param createTime
	 *            创建时间
	 * @param whichFolder
	 *            哪个目录下的文件列表
	 * @param PDocId
	 *            当前父目录ID
	 * @param userName
	 *            文件作者
	 * @return List
	 */
	@SuppressWarnings("unchecked")
	public List getUserDocList(HttpServletRequest req, String fileOrFolderName, String createTime, String whichFolder,
			String PDocId, String userName) throws Exception {
		// With a name or a date, the search spans every folder of this author: no PDocId
		// condition, like-matches for the given criteria, plus exact field10 and Author. Without
		// either, only the direct children of PDocId are listed. Parts are joined with
		// CDGUtil.appendAnd.
		StringBuilder whereCondition = new StringBuilder();
		Map conditions = new HashMap();
		if ((fileOrFolderName != null && !"".equals(fileOrFolderName))
				|| (createTime != null && !"".equals(createTime))) {
			if (fileOrFolderName != null && !"".equals(fileOrFolderName)) {
				conditions = new HashMap();
				conditions.put("FileName", fileOrFolderName);
				whereCondition.append(CDGUtil.appendLike(conditions));
				whereCondition.append(CDGUtil.appendAnd());
			}
			if (createTime != null && !"".equals(createTime)) {
				conditions = new HashMap();
				conditions.put("CreateTime", createTime);
				whereCondition.append(CDGUtil.appendLike(conditions));
				whereCondition.append(CDGUtil.appendAnd());
			}
			conditions = new HashMap();
			conditions.put("field10", whichFolder);
			whereCondition.append(CDGUtil.appendPrecise(conditions));
			whereCondition.append(CDGUtil.appendAnd());
			conditions = new HashMap();
			conditions.put("Author", userName);
			whereCondition.append(CDGUtil.appendPrecise(conditions));

			// PDocId is passed on only to satisfy the null or empty guard in the two-argument
			// overload; it does not narrow the search.
			return this.getUserDocList(whereCondition.toString(), PDocId);
		}
		conditions = new HashMap();
		conditions.put("field10", whichFolder);
		whereCondition.append(CDGUtil.appendPrecise(conditions));
		whereCondition.append(CDGUtil.appendAnd());
		conditions = new HashMap();
		conditions.put("Author", userName);
		whereCondition.append(CDGUtil.appendPrecise(conditions));
		whereCondition.append(CDGUtil.appendAnd());
		conditions = new HashMap();
		conditions.put("PDocId", PDocId);
		whereCondition.append(CDGUtil.appendPrecise(conditions));
		return this.getUserDocList(whereCondition.toString(), PDocId);
	}

	/**
	 * @概要 查找用户的文件列表
	 * @param req
	 * @param fileOrFolderName
	 *            查找的文件或文件夹名
	 * @param createTime
	 *            创建时间
	 * @param whichFolder
	 *            哪个目录下的文件列表
	 * @param PDocId
	 *            当前父目录ID
	 * @param userName
	 *            文件作者
	 * @return List
	 */
	@SuppressWarnings("unchecked")
	public List getUserDocListAcc(HttpServletRequest req, String fileOrFolderName, String createTime,
			String whichFolder, String PDocId, String userName) throws Exception {
		// Same as getUserDocList except that plain browsing (no name or date) drops the Author
		// condition, so every author's documents in that folder and field10 are listed; a search
		// still restricts to userName.
		StringBuilder whereCondition = new StringBuilder();
		Map conditions = new HashMap();
		if ((fileOrFolderName != null && !"".equals(fileOrFolderName))
				|| (createTime != null && !"".equals(createTime))) {
			if (fileOrFolderName != null && !"".equals(fileOrFolderName)) {
				conditions = new HashMap();
				conditions.put("FileName", fileOrFolderName);
				whereCondition.append(CDGUtil.appendLike(conditions));
				whereCondition.append(CDGUtil.appendAnd());
			}
			if (createTime != null && !"".equals(createTime)) {
				conditions = new HashMap();
				conditions.put("CreateTime", createTime);
				whereCondition.append(CDGUtil.appendLike(conditions));
				whereCondition.append(CDGUtil.appendAnd());
			}
			conditions = new HashMap();
			conditions.put("field10", whichFolder);
			whereCondition.append(CDGUtil.appendPrecise(conditions));
			whereCondition.append(CDGUtil.appendAnd());
			conditions = new HashMap();
			conditions.put("Author", userName);
			whereCondition.append(CDGUtil.appendPrecise(conditions));

			return this.getUserDocList(whereCondition.toString(), PDocId);
		}
		conditions = new HashMap();
		conditions.put("field10", whichFolder);
		whereCondition.append(CDGUtil.appendPrecise(conditions));
		whereCondition.append(CDGUtil.appendAnd());
		conditions = new HashMap();
		conditions.put("PDocId", PDocId);
		whereCondition.append(CDGUtil.appendPrecise(conditions));
		return this.getUserDocList(whereCondition.toString(), PDocId);
	}

	/**
	 * @概要 查找用户的接收的CDG文件列表
	 * @param req
	 * @param fileOrFolderName
	 *            查找的文件或文件夹名
	 * @param createTime
	 *            创建时间
	 * @param author
	 *            作者
	 * @param PDocId
	 *            当前父目录ID
	 * @param curUserName
	 *            当前操作用户
	 * @return List
	 */
	public static List<DocVo> getReceiveCDGDocList(HttpServletRequest req,
			String fileOrFolderName, String createTime, String author,
			String PDocId,String curUserName) throws Exception {
		// PDocId must be non-null. A length of one or less is treated as the root, where the list
		// comes from the files the user holds permissions for; otherwise it comes from the direct
		// children of PDocId. Both lists are then filtered in memory by name, date and author.
		List<DocVo> list2 = null;
		// 根目录
		if (PDocId.length() <= 1) {
			// 获取当前用户的有权限的接收的文件
			CDGPermissionsModel model = new CDGPermissionsModel();
			list2 = model.getHasPerFiles(curUserName);
			return searchReceiveCDGDocListByCondition(list2, fileOrFolderName,
					createTime, author);

		}
		// 从数据库里读出下一层数据
		List<DocInfoInfo> list = getDown_1(PDocId);
		// Child records are converted here with their exam status read from the application table
		// rather than from the record itself.
		list2 = getInPer_2(list);
		
		return searchReceiveCDGDocListByCondition(list2, fileOrFolderName,
				createTime, author);
	}

	/**
	 * @概要 在List中根据条件搜索，返回重新组合的List
	 * @param list
	 * @param fileOrFolderName
	 *            文件名
	 * @param createTime
	 *            创建时间
	 * @param author
	 *            作者
	 * @return List
	 * @throws Exception
	 */
	private static List<DocVo> searchReceiveCDGDocListByCondition(List<DocVo> list,
			String fileOrFolderName, String createTime, String author)
			throws Exception {
		// Every criterion that is given must match. Because each bN is false when its criterion is
		// empty, the pair test in the two-criteria branch reduces to the two present ones: name
		// "rep" and author "x" with no date keeps a row only if both substrings occur. With no
		// criteria every row is kept.
		List<DocVo> newList = new ArrayList<DocVo>();
		boolean b1, b2, b3;
		boolean existF = fileOrFolderName != null && !"".equals(fileOrFolderName);
		boolean existC = createTime != null && !"".equals(createTime);
		boolean existA = author != null && !"".equals(author);
		for (int i = 0; i < list.size(); i++) {
			DocVo vo = list.get(i);
			// indexOf runs before the exist test, so a null criterion throws NullPointerException;
			// callers must pass empty strings for unused criteria. Each row also needs a non-null
			// file name, create time and author name.
			b1 = (vo.getFileName().indexOf(fileOrFolderName) != -1 && existF);
			b2 = (vo.getCreateTime().indexOf(createTime) != -1 && existC);
			b3 = (vo.getAuthorName().indexOf(author) != -1 && existA);

			if (existF && existC && existA) {
				if (b1 && b2 && b3) {
					newList.add(vo);
				}
			} else if ((existF && existC) || (existF && existA)
					|| (existC && existA)) {
				if ((b1 && b2) || (b1 && b3) || (b2 && b3)) {
					newList.add(vo);
				}
			} else if (!existF && !existC && !existA) {
				newList.add(vo);
			} else {
				if (b1 || b2 || b3) {
					newList.add(vo);
				}
			}
		}
		return newList;
	}

	/**
	 * @概要 把文档信息转换成DocVo列表
	 * @param list
	 * @return
	 */
	private static List<DocVo> getInPer_2(List<DocInfoInfo> list) {
		// Like the conversion in getUserDocList but without the server and exam-status filters and
		// without the open-count fields; null entries are skipped.
		List<DocVo> list2 = new ArrayList<DocVo>();
		DocInfoInfo docInfo;
		int count = list.size();
		DocVo vo;
		for (int i = 0; count > 0 && i < count; i++) {
			docInfo = list.get(i);
			if (null != docInfo) {
				vo = new DocVo();
				vo.setDocId(docInfo.getDocInfoId());
				vo.setDocType(docInfo.getDocType());
				vo.setFileName(docInfo.getFileName());
				vo.setOwner(docInfo.getAuthor());
				vo.setFileType(docInfo.getFileType());
				vo.setHasUpload(docInfo.getHasUpload());
				vo.setKeywords(docInfo.getKeyWords());
				vo.setFileAbstract(docInfo.getFileAbstract());
				vo.setFileSize(docInfo.getFileSize());
				vo.setCreateTime(docInfo.getCreateTime());
				vo.setLastUpdateTime(docInfo.getLastUpdateTime());
				vo.setDirOrFile(docInfo.getDirOrFile());
				vo.setPDocId(docInfo.getPdocId());

				vo.setLogicPath(docInfo.getLogicPath());
				vo.setHasCreateCDG(docInfo.getHasCreateCdg());
				vo.setAuthorName(docInfo.getAuthor());
				vo.setSecretLevel(docInfo.getSecretLevelId());
				vo.setCatelogId(docInfo.getCatelogId());
				
				// One extra query per record: the exam status is taken from the application
				// recorded for the document id.
				String examStatus = new CDGImpressApplicationModel()
						.findByFileId(docInfo.getDocInfoId())
						.getApplicationStatus();
				vo.setExamStatus(examStatus);
				vo.setIsLock(docInfo.getField09().toString());
				list2.add(vo);
			}
		}
		return list2;
	}

	/**
	 * @概要 查找下一层文档
	 * @param docId
	 * @return
	 * @throws Exception
	 */
	private static List<DocInfoInfo> getDown_1(String docId) throws Exception {
		// Queries direct children by PDocId, passing false as the DAO's second argument where the
		// IdPaths lookups pass true.
		Map<String, String> map = new HashMap<String, String>();
		map.put("PDocId", docId);
		List<DocInfoInfo> list = dao.findByPrecise(map, false);
		return list;
	}

	/**
	 * 根据父文档id查询该父文档下文档列表
	 * 
	 * @param docId
	 * @return
	 * @throws Exception
	 */
	private List<DocInfoInfo> getDocListByPDocId(String docId) throws Exception {
		// Same PDocId query through the DAO's one-argument findByPrecise.
		Map<String, String> map = new HashMap<String, String>();
		map.put("PDocId", docId);
		return dao.findByPrecise(map);
	}

	/**
	 * @概要 得到逻辑路径
	 * @param logicPath
	 * @param catelogid
	 * @return String
	 */
	public String getLogicPath(String logicPath, String catelogid, HttpServletRequest request) throws Exception {
		// An empty logic path becomes "/" plus the localized catalogue name; otherwise pipes
		// become slashes, so "|a|b" is shown as "/a/b". The session must hold the resources that
		// I18nUtil reads.
		ReadProperties rp = I18nUtil.getReadProperties(request.getSession());
		if ("".equals(logicPath)) {
			return "/" + rp.getString(CatelogsModel.getAddress(catelogid));
		} else
			return CDGUtil.replace(logicPath, "|", "/");
	}

	/**
	 * @概要 添加一个文档
	 * @param info
	 *            void
	 */
	public void addDocInfo(DocInfoInfo info) throws Exception {
		dao.addDocInfo(info);
	}

	/**
	 * @概要 文件名检测
	 * @param fileName
	 * @param PDocId
	 * @return boolean
	 */
	public boolean isExistFileName(String fileName, String PDocId, String userId) throws Exception {
		return dao.isExistFileName(fileName, PDocId, userId);
	}

	/**
	 * @概要 添加到一个目录下
	 * @param fileId
	 * @param catelogid
	 *            void
	 */
	public void addDocToCatelogs(String fileId, String catelogid, HttpServletRequest req) {
		CatelogsModel model = new CatelogsModel();
		model.addDocToCatelogs(fileId, catelogid, req);
	}

	/**
	 * 方法名称：getDocInfoById 方法用途：通过docId得到该文档的docinfo对象。
	 * 
	 * @param docId
	 * @return
	 * @throws Exception
	 * @return DocInfoInfo
	 */
	public static DocInfoInfo getDocInfoById(String docId) throws Exception {
		return dao.findById(docId);
	}

	/**
	 * 方法名称：changeName 方法用途：根据文档ID找到目录或者文件修改文件名，修改表中内容
	 * 
	 * @param newName
	 *            （查找条件）
	 * @param fileId
	 *            （查找条件）
	 * @throws Exception
	 * @return void
	 */
	public void changeName(String newName, String fileId) throws Exception {
		// 1. 修改自身的名字和逻辑路径
		chgName_1(newName, fileId);
		// 2. 修改下级文件和目录的逻辑路径
		chgName_2(newName, fileId);
	}

	/**
	 * 方法名称：chgName_2 方法用途：对于自己之外的值的chg 说明：只改动 logicPath
	 * 
	 * @param newName
	 * @param fileId
	 * @throws Exception
	 * @return void
	 */
	private void chgName_2(String newName, String fileId) throws Exception {
		// Each descendant's path is recomputed from its own stored LogicPath and IdPaths,
		// replacing only the segment at the renamed item's position; descendants' FileName columns
		// are untouched.
		List<DocInfoInfo> subFiles = findSubFilesAndDirs(fileId);
		for (int i = 0; i < subFiles.size(); i++) {
			DocInfoInfo info2 = subFiles.get(i);
			// The position comes from IdPaths: with IdPaths "|0|A|B|", LogicPath
			// "|root|dirA|dirB|f.doc" and the renamed id A, A is the second token, so the second
			// logic token becomes the new name, giving "root|NEW|dirB|f.doc".
			String newLogiPath = getLogicPathString(newName, info2.getLogicPath(), info2.getIdPaths(), fileId);
			Map setMap = new HashMap();
			setMap.put("LogicPath", newLogiPath);
			Map updateMap = new HashMap();
			updateMap.put("DocInfoId", info2.getDocInfoId());
			dao.update(setMap, updateMap);
		}
	}

	/**
	 * 方法名称：chgName_1 方法用途：对于自己的名字的chg
	 * 
	 * @param newName
	 * @param fileId
	 * @throws Exception
	 * @return void
	 */
	private void chgName_1(String newName, String fileId) throws Exception {
		// Updates FileName and replaces the last LogicPath segment, which holds the item's own
		// name; fileId must exist, or info is null and this throws.
		DocInfoInfo info = dao.findById(fileId);
		Map setM = new HashMap();
		setM.put("FileName", newName);
		setM.put("LogicPath", getLogicPathSelfChg(newName, info.getLogicPath()));
		Map updateM = new HashMap();
		updateM.put("DocInfoId", fileId);
		dao.update(setM, updateM);

	}

	/**
	 * 方法名称：getLogicPathSelfChg 方法用途：自身名字改时的lp
	 * 
	 * @param newName
	 * @param logicPath
	 * @return
	 * @return String
	 */
	private static String getLogicPathSelfChg(String newName, String logicPath) {
		// Tokens are rejoined with '|' and the last one swapped, so "|root|old" becomes
		// "root|new"; an empty path yields an empty string.
		StringBuffer lp = new StringBuffer();
		String aString;
		int k = 0;
		StringTokenizer lpSt = new StringTokenizer(logicPath, "|");
		int count = lpSt.countTokens();
		while (lpSt.hasMoreElements()) {
			aString = (String) lpSt.nextElement();
			if (k == count - 1) {
				aString = newName;
			}
			lp.append(aString);
			if (lpSt.hasMoreElements()) {
				lp.append("|");
			}
			k++;
		}
		return lp.toString();
	}

	/**
	 * @概要 更改详细信息
	 * @param fileAbstract
	 * @param keywords
	 * @param fileId
	 *            void
	 */
	public void detailChange(String fileAbstract, String keywords, String fileId) throws Exception {
		// Overwrites both KeyWords and FileAbstract on the one record and leaves descendants as
		// they are.
		Map setM = new HashMap();
		setM.put("KeyWords", keywords);
		setM.put("FileAbstract", fileAbstract);
		Map updateM = new HashMap();
		updateM.put("DocInfoId", fileId);
		dao.update(setM, updateM);
	}

	/**
	 * @概要 删除文档
	 * @param fileId
	 *            void
	 */
	public void delFile(HttpServletRequest request, String fileId, String pagePath, int DirOrFile) throws Exception {
		// The record is read first because the log entry needs its author; a missing id makes this
		// throw before anything is deleted.
		DocInfoInfo info = dao.findById(fileId);

		// 记录日志
		// 参数有：当前操作用户名，当前目录的所有者，当前文件Id，当前文件的类型，当前事件的序号
		FileLogModel fModel = new FileLogModel();
		fModel.addFilePermissionLog(CDGUtil.getUserName(request), info.getAuthor(), fileId, "1",
				LogEvent.getLogEventName("DELETECDG"), "", "", "", "",request.getRemoteHost());
		// An empty or null page path falls back to the configured save path with its doubled
		// backslashes collapsed.
		if ("".equals(pagePath) || pagePath == null)
			pagePath = Constant.instance.CDG_SAVEPATH.replace("\\\\", "\\");
		// 从磁盘上删除
		delPhysicalFile_1(fileId, pagePath, DirOrFile);
		// Physical files are removed before the rows because delPhysicalFile_1 reads this record
		// and its descendants to build their paths; deleting rows first would leave the files on
		// disk.
		if (DirOrFile == 0) {
			dao.delDocInfo(fileId);
		} else {
			dao.delDocInfo(fileId);
			// 如果是目录，使用字符串匹配的方式查找，同时从数据库中删除
			Map map = new HashMap();
			// For a directory, descendants are removed by a like-match on "|fileId|" inside
			// IdPaths, the same fragment findSubFilesAndDirs uses.
			map.put("IdPaths", "|" + fileId + "|");
			dao.delByLike(map, true);
		}
		// cdg_per中的删除
		CDGPermissionsModel.delPer(fileId, null, 99);

	}

	/**
	 * @概要 撤销申请
	 * @param request
	 * @param fileId
	 * @param pagePath
	 * @param DirOrFile
	 *            void
	 */
	public void opposeFileApplication(HttpServletRequest request, String fileId, String pagePath, int DirOrFile)
			throws Exception {
		// Deletes the CDG record through delFile (physical file, rows, permissions and log entry),
		// then derives the original id and clears its HasCreateCDG flag so a new copy can be made.
		// The pagePath argument is not passed on; delFile falls back to the default save path.
		this.delFile(request, fileId, "", DirOrFile);
		fileId = this.getRelatingGeneralFileId(fileId);
		this.revertMarker(fileId);
	}

	/**
	 * Sets HasCreateCDG back to 0 on the original record; init_3 sets it to 1 when a copy is made.
	 */
	private void revertMarker(String fileId) throws Exception {
		Map setM = new HashMap();
		setM.put("HasCreateCDG", new Integer(0));
		Map updateM = new HashMap();
		updateM.put("DocInfoId", fileId);
		dao.update(setM, updateM);

	}

	public String getRelatingGeneralFileId(String fileId) {
		// Lower-cases the id, removes every "cdg-" occurrence and trims; generateCDGFileId is the
		// step that adds the prefix.
		return fileId.toLowerCase().replaceAll("cdg-", "").trim();
	}

	/**
	 * 该方法执行物理删除
	 * 
	 * @param fileId
	 * @param pagePath
	 * @param dirOrFile
	 * @throws Exception
	 */
	private void delPhysicalFile_1(String fileId, String pagePath, int dirOrFile) throws Exception {
		// Names follow the storage layout: base + "DocFile\" + author's user id + "/" + id + "." +
		// type, with ".cdg.r" plus the current version for CDG records (doc type 2). For id A1,
		// type doc and version 2 the name is "A1.doc.cdg.r2"; doc type 5 has no file.
		DocInfoDao dao = new DocInfoDao();
		DocInfoInfo info = dao.findById(fileId);
		UserModel userModel = new UserModel();
		User user = userModel.findUserByName(info.getAuthor());
		File file = null;
		// 2为CDG文件，1为原始文件，5不对应物理文件
		if (info.getDocType().intValue() == 2) {
			file = new File(pagePath + "DocFile\\" + user.getUserId() + "/" + fileId + "." + info.getFileType() + ".cdg.r"
					+ CDGHistorysModel.getCurVersion(fileId));
		} else if (info.getDocType().intValue() == 1) {
			file = new File(pagePath + "DocFile\\" + user.getUserId() + "/" + fileId + "." + info.getFileType());
		} else if (info.getDocType().intValue() == 5) {
			file = null;
		}
		if (file != null && file.exists()) {
			file.delete();
		}

		// 如果是目录，找出该目录下所有的物理文件，删除
		if (dirOrFile == 1) {

			// All descendants are resolved under the top item's author folder, since user is
			// looked up once, for the top record.
			List<DocInfoInfo> subFiles = findSubFilesAndDirs(fileId);
			for (int i = 0; i < subFiles.size(); i++) {
				DocInfoInfo info2 = subFiles.get(i);
				String _fileId = info2.getDocInfoId();

				if (info2.getDocType().intValue() == 2) {
					file = new File(pagePath + "DocFile\\" + user.getUserId() + "/" + _fileId + "."
							+ info2.getFileType() + ".cdg.r" + CDGHistorysModel.getCurVersion(_fileId));
				} else if (info2.getDocType().intValue() == 1) {
					file = new File(pagePath + "DocFile\\" + user.getUserId() + "/" + _fileId + "." + info2.getFileType());
				} else if (info2.getDocType().intValue() == 5) {
					file = null;
				}
				// Logs the plain-file form of each descendant's path, including for CDG records,
				// whose real name also carries the version suffix.
				log.info(pagePath + "DocFile\\" + user.getUserId() + "/" + _fileId + "." + info2.getFileType());
				if (file != null && file.exists()) {
					file.delete();
				}
			}
		}

	}

	/**
	 * @概要 得到上一级目录ID
	 * @param pDocid
	 * @return String
	 */
	public String getUpperFoldersPdocId(String pDocid) throws Exception {
		// Returns "" when the record does not exist, otherwise its parent id.
		DocInfoInfo info = dao.findById(pDocid);
		if (info == null)
			return "";
		return info.getPdocId();
	}

	/**
	 * 判断用户是否可以制作CDG文件，可以时返回"1"，否则返回提示脚本
	 * 
	 * @return: String
	 * @throws Exception
	 */
	public String canCreateCDG(String fileOrDir, HttpServletRequest request, String fileId, String fileType,
			String hasCreateCDG) throws Exception {
		// The result is either "1" or a JavaScript alert statement for the page to run. Checks run
		// in order (creator right, files present under the logic path, then type and existing-copy
		// checks) and the first failure wins. policyId and logicpath come from request parameters,
		// and the session must hold "rp".
		ReadProperties rp = (ReadProperties) request.getSession().getAttribute("rp");
		String policyId = request.getParameter("policyId");
		String logicPath = request.getParameter("logicpath");
		// 得到所有的支持生成CDG的文件类型
		PolicyToFileTypeDao ptftd = new PolicyToFileTypeDao();
		PrivilegeControlPolicyDAO ppdao = new PrivilegeControlPolicyDAO();
		// The policy's file-type string is used for the single-file check, while directories are
		// validated file by file through FileFormatsModel.
		PrivilegeControlPolicy ppb = ppdao.getPrivilegeControlPolicyByPolicyId(policyId);
		String fileType2 = ppb.getFileType();// *~~doc~~docx~~xls~~xlsx~~ppt~~pptx~
		List<String> fileTypeName = ptftd.getFileTypes(policyId);

		// 先判断用户有没有创建CDG文件的权限
		if (!currUserHasCDGPer(request)) {
			return "alert('" + rp.getString("cdg.dqdlyhmyCDGzzqx") + "');";
		}
		// 判断逻辑路径下是否存在文件
		if (!new DocInfoModel().isHasNotFile(logicPath)) {
			// isHasNotFile returns true when the path has at least one record, so this alert fires
			// when it has none.
			return "alert('" + rp.getString("cdg.kwjbyxzzCDG") + "');";
		}
		FileFormatsModel ffModel = new FileFormatsModel();
		if (Integer.parseInt(fileOrDir) == 0) {
			// For a single file, a null type or a null type list rejects; otherwise the type must
			// occur as a substring of the policy's type string.
			if (fileType == null || fileTypeName == null || fileType2.indexOf(fileType) < 0) {// 用户选择的文件不是制作CDG文件类型
				return "alert('" + rp.getString("cdg.gwjlxbnzzCDGwj") + "');";
			}
			// hasCreateCDG must be a numeric string; 1 means a copy already exists.
			if (Integer.parseInt(hasCreateCDG) == 1) { // 如果已经有了CDG文件，返回错误！
				return "alert('" + rp.getString("cdg.CDGwjyjczbyxzfzz") + "');";
			}
		} else {
			// 如果是目录，加载出目录下的所有文件，判断是否有文件的属于CDG文件的合规格式！
			Map map = new HashMap();
			// For a directory, every descendant file (DirOrFile 0) is checked, collecting names
			// with unsupported types and names already converted.
			map.put("IdPaths", "|" + fileId + "|");
			map.put("DirOrFile", new Integer(0));
			List<DocInfoInfo> subFiles = dao.findByPrecise(map, true);
			Set<String> wrongft = new HashSet<String>();
			Set<String> alreadyCr = new HashSet<String>();
			for (int i = 0; i < subFiles.size(); i++) {
				DocInfoInfo info = subFiles.get(i);
				if (!ffModel.isValidte(info.getFileType(), policyId))
					wrongft.add(info.getFileName());
				if (info.getHasCreateCdg().intValue() == 1)
					alreadyCr.add(info.getFileName());
			}
			// Unsupported types are reported first; already-converted files are reported only when
			// every type passed. Names are joined with commas in set iteration order.
			if (wrongft.size() != 0) {
				String message = "alert('\u6587\u4ef6\uff1a";
				for (Iterator iterator = wrongft.iterator(); iterator.hasNext();) {
					String fileName = (String) iterator.next();
					if (iterator.hasNext()) {
						message += (fileName + ",");
					} else
						message += fileName;
				}
				message += " \u5176\u7c7b\u578b\u4e0d\u652f\u6301\u505aCDG\u6587\u4ef6\u3002');";
				return message;
			}
			if (alreadyCr.size() != 0) {
				String message = "alert('\u6587\u4ef6\uff1a";
				for (Iterator iterator = alreadyCr.iterator(); iterator.hasNext();) {
					String fileName = (String) iterator.next();
					if (iterator.hasNext()) {
						message += (fileName + ",");
					} else
						message += fileName;
				}
				message += "\u5df2\u7ecf\u505a\u6210cdg\u6587\u4ef6\uff0c\u4e0d\u5141\u8bb8\u91cd\u590d\u5236\u4f5c\uff01');";
				return message;
			}
		}
		// "1" tells the caller that creation may proceed.
		return "1";
	}

	/**
	 * 方法名称：currUserHasCDGPer 方法用途：查看当前用户是否有CDG创建文档的权限
	 * @param request
	 * @return
	 * @throws Exception
	 * @return boolean
	 */
	private boolean currUserHasCDGPer(HttpServletRequest request) throws Exception {
		// Looks up the logged-in user by name and asks UserModel whether that user is a CDG
		// creator.
		UserModel model = new UserModel();
		String userName = CDGUtil.getUserName(request);
		User user = model.findUserByName(userName);
		model.setUser(user);
		return model.isCDGCreator();
	}

	/**
	 * @概要 初始化新制作的CDG文件
	 * @param fileId
	 * @param secretlevel
	 * @param authorName
	 * @param saveurl
	 * @param ip
	 */

	public static void initNewCDG(String fileId, String secretlevel,
			String authorName, String saveurl, String ip) {

		// Any exception, including a missing record, is printed and swallowed, so callers get no
		// failure signal. Permissions and the encrypted files are produced on background threads
		// and may not exist yet when this returns.
		try {
			// 根据fileId在DocInfo表中找到该文件的信息
			DocInfoInfo info = getDocInfoById(fileId);
			// 已经制作过CDG文件时不再处理
			DocInfoInfo info2 = getDocInfoById("cdg-" + fileId);
			// An existing record with id "cdg-" + fileId means the copy was already made, and
			// nothing is redone.
			if (info2 != null) {
				return;
			}
			// cdgFileId and fileOrDir are read before step_1 because init_2, when it inserts,
			// overwrites the id of the passed object with the CDG id.
			String cdgFileId = "cdg-" + info.getDocInfoId();

			int fileOrDir = info.getDirOrFile();

			// 过程1.1﹐ 在表中insert新的行，并根据cdg的文件id关联，修改逻辑路径及idPath
			step_1(secretlevel, info,ip);

			// 过程1.2﹐ 创建CDGPermission权限
			step_3(authorName, cdgFileId, fileOrDir);
			// 过程1.3 创建CDG历史文档，并记录
			step_4(authorName, fileId, saveurl, fileOrDir, info.getFileType(),
					secretlevel);
			// 记录日志

			FileLogModel fModel = new FileLogModel();
			// The log entry uses the original file id, not the CDG id.
			fModel.addFilePermissionLog(authorName, "", fileId, "1", LogEvent.getLogEventName("CREATECDG"),
					"", "", "", "",ip);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * @概要 制作CDG文件的数据库记录
	 * @param secretlevel
	 * @param info
	 * @param ip
	 *            void
	 */
	public static void step_1(String secretlevel, DocInfoInfo info,String ip) throws Exception {
		// fileId is captured first for the same reason: init_2 may replace info's id with the CDG
		// id, while init_3 must mark the original.
		String fileId = info.getDocInfoId();
		// Both branches create the top-level copy under folder 3 and mark the original; a
		// directory then copies each descendant at level 2, with paths rebuilt relative to fileId
		// and false as the last argument instead of true.
		if (info.getDirOrFile().intValue() == 0) {
			// 过程1.1生成第一层文件
			init_2(secretlevel, info, 1, fileId,ip,true);
			// 过程1.2 设置原文件修改状态，把原文件置为1
			init_3(fileId);
		} else {// 第二，第三。。。。第N层文件
			// 过程1.1生成第一层文件
			init_2(secretlevel, info, 1, fileId,ip,true);
			// 过程1.2 设置原文件修改状态，把原文件置为1
			init_3(fileId);
			// 查询该目录下的文件和目录，并生成他们
			List<DocInfoInfo> subFiles = findSubFilesAndDirs(fileId);
			// Descendants come from the IdPaths lookup, so every nested level is handled in this
			// single loop rather than by recursion.
			for (int i = 0; i < subFiles.size(); i++) {
				DocInfoInfo info2 = subFiles.get(i);
				String _fileId = info2.getDocInfoId();
				// 过程1.1
				init_2(secretlevel, info2, 2, fileId,ip,false);
				// 过程1.2
				init_3(_fileId);
			}

		}

	}
	/**
	 * 生成快照文件数据库
	 * @param secretlevel
	 * @param info
	 * @param ip
	 * @throws Exception
	 */
	public static void step_1_ex(String secretlevel, DocInfoInfo info,String ip) throws Exception {
		// Creates only the top-level copy through init_2_ex, which writes no approval record, then
		// marks the original.
		String fileId = info.getDocInfoId();
		// 过程1.1生成第一层文件
		init_2_ex(secretlevel, info, 1, fileId,ip);
		// 过程1.2 设置原文件修改状态，把原文件置为1
		init_3(fileId);
	}

	/**
	 * 在CDG根目录下添加一条CDG文件记录
	 * @param secretlevel
	 * @param cdgfileid
	 * @param hasUpload
	 * @param fileAbstract
	 * @param keyWords
	 * @param author
	 * @param startTime
	 * @param endTime
	 * @param fileType
	 * @param fileName
	 * @param fileSize
	 * @param fileOpenTimes
	 * @param fileOpenTimeLength
	 * @throws Exception
	 */
	public static void createCDG(String secretlevel, String cdgfileid,
			int hasUpload, String fileAbstract, String keyWords, String author,
			String startTime, String endTime, String fileType, String fileName,
			String fileSize,String fileOpenTimes,String fileOpenTimeLength) throws Exception {
		// Builds a CDG record directly under folder 3 with no original behind it: parent "3",
		// LogicPath "|3|" + name, IdPaths "|3|", tier 1. The author must exist, and fileOpenTimes
		// and fileOpenTimeLength must be numeric strings or parseInt throws.
		DocInfoInfo info = new DocInfoInfo();
		info.setSecretLevelId(secretlevel);
		info.setDocInfoId(cdgfileid);
		info.setCreateTime(CDGUtil.getCurrentTime());
		info.setDocType(2);
		info.setFileType(fileType);
		info.setFileName(fileName);
		info.setCatelogId(3);
		info.setLifeStartTime(startTime);
		info.setLifeEndTime(endTime);
		// PDocId影响到逻辑路径，idpath
		info.setPdocId(new Integer(3).toString());
		// 设置逻辑路径和idPath
		info.setLogicPath("|" + new Integer(3).toString() + "|" + info.getFileName());
		info.setIdPaths("|" + new Integer(3).toString() + "|");
		info.setDocTier(1);

		// 摘要和关键字放到数据库里面
		info.setFileAbstract(fileAbstract);
		info.setKeyWords(keyWords);
		info.setAuthor(author);
		// 设置原始作者
		UserModel umoModel = new UserModel();
		User user = umoModel.findUserByName(author);
		info.setOriginAuthor(user.getUserId());

		info.setCyear(CDGUtil.getYear());
		info.setCmonth(CDGUtil.getMonth());
		info.setCday(CDGUtil.getDay());
		info.setYearMonthDay(CDGUtil.getTimeInt());
		info.setDirOrFile(0);

		info.setHasUpload(hasUpload);
		info.setHasDeleted(Integer.parseInt("0"));

		info.setIsSystemdefault(Integer.parseInt("1"));

		info.setLastUpdateTime(CDGUtil.getCurrentTime());
		info.setField03("0");
		// 设置cdg文件内容的大小
		info.setFileSize(fileSize);
		
		//设置控制打开次数记录
		info.setField07(Integer.parseInt(fileOpenTimes));
		//设置控制打开时间记录
		info.setField08(Integer.parseInt(fileOpenTimeLength));
		
		info.setServerName(Constant.instance.SERVER_NAME);
		// The upload time is set only when hasUpload is 1.
		if (1 == hasUpload) {
			info.setUploadTime(CDGUtil.getCurrentTime());
		}
		// Inserts only if the id is free, so repeating the call with the same id leaves the first
		// record unchanged.
		if (dao.findById(info.getDocInfoId()) == null) {
			dao.addDocInfo(info);
		}
	}

	/**
	 * 只查子文件，不管子目录
	 * 方法名称：findSubFiles 方法用途：
	 * 
	 * @param fileId
	 * @return
	 * @throws Exception
	 * @return List<DocInfoInfo>
	 */
	public static List<DocInfoInfo> findSubFiles(String fileId) throws Exception {
		// Descendant files only (DirOrFile 0), found by the "|fileId|" fragment in IdPaths.
		Map map = new HashMap();
		map.put("IdPaths", "|" + fileId + "|");
		map.put("DirOrFile", new Integer(0));
		List<DocInfoInfo> subFiles = dao.findByPrecise(map, true);
		return subFiles;
	}

	/**
	 * 文件夹和子文件都查出来
	 * @param fileId
	 * @return
	 * @throws Exception
	 */
	public static List<DocInfoInfo> findSubFilesAndDirs(String fileId) throws Exception {
		// Files and folders at every depth below fileId; the item's own IdPaths lists only its
		// ancestors, so it does not carry its own id.
		Map map = new HashMap();
		map.put("IdPaths", "|" + fileId + "|");
		List<DocInfoInfo> subFiles = dao.findByPrecise(map, true);
		return subFiles;
	}
	/**
	 * 文件夹查出来,子文件不管
	 * @param fileId
	 * @return
	 * @throws Exception
	 */
	public static List<DocInfoInfo> findSubDirs(String fileId) throws Exception {
		// Descendant folders only (DirOrFile 1).
		Map map = new HashMap();
		map.put("IdPaths", "|" + fileId + "|");
		map.put("DirOrFile", new Integer(1));
		List<DocInfoInfo> subFiles = dao.findByPrecise(map, true);
		return subFiles;
	}

	/**
	 * @概要 初始化CDG文件记录，没有时插入，已有时修改
	 * @param secretlevel
	 * @param info
	 * @param i
	 *            1为第一层，其它为下级
	 * @param createFileId
	 * @param ip
	 * @param b
	 *  void
	 */
	private static void init_2(String secretlevel, DocInfoInfo info, int i, String createFileId,String ip,boolean b)
			throws Exception {

		// Upserts one CDG copy. With i == 1 the copy sits at the top of folder 3 (parent "3",
		// IdPaths "|3|", LogicPath "|wdgl.sqgl.qxfjx|" + name); any other i hangs it under "cdg-"
		// + parent id, with paths derived relative to createFileId. The insert branch modifies and
		// inserts the passed object itself.
		String cdgFileId = "cdg-" + info.getDocInfoId();

		String pId = info.getPdocId();
		String logicPathString = info.getLogicPath();
		String idPaths = info.getIdPaths(); //比如老的|0|DnQ3KKdr|DnQ4zEmb| ，新的是 |3|cdg-DnQ3KKdr|cdg-DnQ4zEmb|
		// Whether a copy already exists decides between insert and update, so re-running creation
		// refreshes location, secrecy level, time and lifetime instead of failing on a duplicate
		// id.
		DocInfoInfo cdginfo = dao.findById(cdgFileId);

		if (cdginfo == null) { // 没有他的插入
			if (i == 1) {
				info.setPdocId(new Integer(3).toString());
			} else {
				info.setPdocId("cdg-" + pId);
			}
			info.setSecretLevelId(secretlevel);
			info.setDocInfoId(cdgFileId);
			info.setCreateTime(CDGUtil.getCurrentTime());
			info.setDocType(2);
			// 设置固定的永久表示
			info.setCatelogId(3);
			info.setLifeStartTime("1999-12-12 00:00");
			info.setLifeEndTime("3000-12-12 00:00");

			info.setServerName(Constant.instance.SERVER_NAME);

			if (i == 1) {
				info.setLogicPath("|wdgl.sqgl.qxfjx|" + info.getFileName());
			} else {
				info.setLogicPath(getIdPathAndLogicPathStringArray(
						logicPathString, idPaths, createFileId)[0]);
			}
			
			if (i == 1) {
				info.setIdPaths("|"
						+ new Integer(3).toString() + "|");
			} else {
				info.setIdPaths(getIdPathAndLogicPathStringArray(
						logicPathString, idPaths, createFileId)[1]);
			}
			dao.addDocInfo(info);
		} else { // 有他的话，修改
			// The update writes column names directly; Field10, Field01 and Field02 receive the
			// same constants (3 and the two fixed lifetime strings) that the insert sets through
			// the bean.
			Map setMap = new HashMap();
			if (i == 1) {
				setMap.put("PdocId", new Integer(3)
						.toString());
			} else {
				setMap.put("PdocId", "cdg-" + pId);
			}

			if (i == 1) {
				setMap.put("LogicPath", "|wdgl.sqgl.qxfjx|" + info.getFileName());
			} else {
				setMap.put("LogicPath", getIdPathAndLogicPathStringArray(
						logicPathString, idPaths, createFileId)[0]);
			}
			setMap.put("SecretLevelId", secretlevel);
			setMap.put("CreateTime", CDGUtil.getCurrentTime());
			setMap.put("DocType", 2);
			// 设置固定的永久表示
			setMap.put("Field10", 3);
			setMap.put("Field01", "1999-12-12 00:00");
			setMap.put("Field02", "3000-12-12 00:00");

			if (i == 1) {
				setMap.put("IdPaths", "|"
						+ new Integer(3).toString()
						+ "|");
			} else {
				setMap.put("IdPaths", getIdPathAndLogicPathStringArray(
						logicPathString, idPaths, createFileId)[1]);
			}

			Map updateMap = new HashMap();
			updateMap.put("DocInfoId", cdginfo.getDocInfoId());
			dao.update(setMap, updateMap);
		}
		
		// 初始化CDG申请表
		setCDGExamineInfo(info,ip,b);
	}

	/**
	 * 生成快照文件数据库
	 * @param secretlevel
	 * @param info
	 * @param i
	 * @param createFileId
	 * @param ip
	 * @throws Exception
	 */
	private static void init_2_ex(String secretlevel, DocInfoInfo info, int i, String createFileId,String ip)
	throws Exception {

		// Same upsert as init_2 but without creating an approval record afterwards; step_1_ex
		// calls it only with i == 1.
		String cdgFileId = "cdg-" + info.getDocInfoId();

		String pId = info.getPdocId();
		String logicPathString = info.getLogicPath();
		String idPaths = info.getIdPaths(); //比如老的|0|DnQ3KKdr|DnQ4zEmb| ，新的是 |3|cdg-DnQ3KKdr|cdg-DnQ4zEmb|
		DocInfoInfo cdginfo = dao.findById(cdgFileId);

		if (cdginfo == null) { // 没有他的插入
			if (i == 1) {
				info.setPdocId(new Integer(3).toString());
			} else {
				info.setPdocId("cdg-" + pId);
			}
			info.setSecretLevelId(secretlevel);
			info.setDocInfoId(cdgFileId);
			info.setCreateTime(CDGUtil.getCurrentTime());
			info.setDocType(2);
			// 设置固定的永久表示
			info.setCatelogId(3);
			info.setLifeStartTime("1999-12-12 00:00");
			info.setLifeEndTime("3000-12-12 00:00");

			info.setServerName(Constant.instance.SERVER_NAME);
			if (i == 1) {
				info.setLogicPath("|wdgl.sqgl.qxfjx|" + info.getFileName());
			} else {
				info.setLogicPath(getIdPathAndLogicPathStringArray(
						logicPathString, idPaths, createFileId)[0]);
			}
			
			if (i == 1) {
				info.setIdPaths("|"
						+ new Integer(3).toString() + "|");
			} else {
				info.setIdPaths(getIdPathAndLogicPathStringArray(
						logicPathString, idPaths, createFileId)[1]);
			}
			dao.addDocInfo(info);
		} else { // 有他的话，修改
			Map setMap = new HashMap();
			if (i == 1) {
				setMap.put("PdocId", new Integer(3)
						.toString());
			} else {
				setMap.put("PdocId", "cdg-" + pId);
			}

			if (i == 1) {
				setMap.put("LogicPath", "|wdgl.sqgl.qxfjx|" + info.getFileName());
			} else {
				setMap.put("LogicPath", getIdPathAndLogicPathStringArray(
						logicPathString, idPaths, createFileId)[0]);
			}
			setMap.put("SecretLevelId", secretlevel);
			setMap.put("CreateTime", CDGUtil.getCurrentTime());
			setMap.put("DocType", 2);
			// 设置固定的永久表示
			setMap.put("Field10", 3);
			setMap.put("Field01", "1999-12-12 00:00");
			setMap.put("Field02", "3000-12-12 00:00");

			if (i == 1) {
				setMap.put("IdPaths", "|"
						+ new Integer(3).toString()
						+ "|");
			} else {
				setMap.put("IdPaths", getIdPathAndLogicPathStringArray(
						logicPathString, idPaths, createFileId)[1]);
			}

			Map updateMap = new HashMap();
			updateMap.put("DocInfoId", cdginfo.getDocInfoId());
			dao.update(setMap, updateMap);
		}
		
	}
	
	/**
	 * 生成申请归档的默认信息，并根据条件发给管理员
	 * @param info 
	 * @param ip 
	 * @param b 
	 */
	private static void setCDGExamineInfo(DocInfoInfo info,String ip,boolean b){
		// Writes one application for the copy and sets the record's Field11 to match: CDG option
		// mode "1" approves at once ("P"), "2" leaves it "U" and notifies reviewers, "3" decides
		// by secrecy level. Errors are printed, not thrown, so CDG creation carries on regardless.
		CDGImpressApplicationModel impressApplicationModel = new CDGImpressApplicationModel();
		ParmameterModel parmameterModel = new ParmameterModel();
		try{
			CDGImpressApplicationInfo impressApplicationInfo = new CDGImpressApplicationInfo();
			impressApplicationInfo.setApplicationIP(ip);
			impressApplicationInfo.setApplicationMachineId("");
			impressApplicationInfo.setApplicationMachineName("");
			impressApplicationInfo.setApplicationStatus("U");
			impressApplicationInfo.setApplicationTime(CDGUtil.getCurrentTime());
			impressApplicationInfo.setApplicationUserId(info.getAuthor());
			impressApplicationInfo.setExamTime("");
			impressApplicationInfo.setExamUserId("");
			impressApplicationInfo.setFileId(info.getDocInfoId());
			impressApplicationInfo.setFileName(info.getFileName());
			
			findById(info.getDocInfoId());
			Map map = new HashMap();
			
			ParmameterInfo parmameterInfo = parmameterModel.getCDGOptionParmameter();
			DocInfoModel m = new DocInfoModel();
			//1 表示直接通过，2 表示需要审核，3 表示按密级控制
			if(parmameterInfo.getField01().equals("1")){
				// Approved at once: both the application and the record get "P", then the pass
				// notification is attempted and its failure ignored.
				impressApplicationInfo.setApplicationStatus("P");//添加为通过的申请
				map.put("Field11", "P");//修改归档文件为通过的状态
				m.update(info.getDocInfoId(), map);
				impressApplicationModel.add(impressApplicationInfo);
				try {
					CDGImpressApplicationModel.bubbleImpressPass(impressApplicationInfo.getApplicationUserId());
				} catch (Exception ex) {
				}
			}else if(parmameterInfo.getField01().equals("2") ){
				impressApplicationInfo.setApplicationStatus("U");
				map.put("Field11", "U");
				m.update(info.getDocInfoId(), map);
				impressApplicationModel.add(impressApplicationInfo);
				// Field04 "1" notifies reviewers through bubbleImpressFileAllGroup, anything else
				// through bubbleImpressCurrGroup; notification failures are ignored.
				if(parmameterModel.getCDGOptionParmameter().getField04().equals("1")){
					try {
						impressApplicationModel.bubbleImpressFileAllGroup(info.getAuthor());
					} catch (Exception ex) {
					}
				}else{
					try {
						impressApplicationModel.bubbleImpressCurrGroup(info.getAuthor());
					} catch (Exception ex) {
					}
				}
			} 
			// Mode 3: a file whose numeric level is greater than Field02 passes at once, while
			// equal or lower levels go to review. With Field02 "2", level "3" is approved and
			// level "2" waits as "U". Both values must parse as integers.
			if(parmameterInfo.getField01().equals("3") ){
				int fileSecretLevel = Integer.parseInt(info.getSecretLevelId());
				int cdgOptionLever = Integer.parseInt(parmameterInfo.getField02());
				if(fileSecretLevel>cdgOptionLever){
					impressApplicationInfo.setApplicationStatus("P");//添加为通过的申请
					map.put("Field11", "P");//修改归档文件为通过的状态
					m.update(info.getDocInfoId(), map);
					impressApplicationModel.add(impressApplicationInfo);
					try {
						CDGImpressApplicationModel.bubbleImpressPass(impressApplicationInfo.getApplicationUserId());
					} catch (Exception ex) {
					}
				}else{
					try{
						impressApplicationInfo.setApplicationStatus("U");
						map.put("Field11", "U");
						m.update(info.getDocInfoId(), map);
						impressApplicationModel.add(impressApplicationInfo);
						if(parmameterModel.getCDGOptionParmameter().getField04().equals("1")){
							try {
								impressApplicationModel.bubbleImpressFileAllGroup(info.getAuthor());
							} catch (Exception ex) {
							}
						}else{
							try {
								impressApplicationModel.bubbleImpressCurrGroup(info.getAuthor());
							} catch (Exception ex) {
							}
						}
					}catch(Exception e){}
				}
			}
		}catch(Exception e){
			// The failure is only printed; the caller carries on as if the step succeeded.
			e.printStackTrace();
		}
	}
	/**
	 * 返回CDG目录下的逻辑路径和id路径
	 * @param logicPath
	 * @param idPaths
	 * @param docInfoId
	 * @return
	 */
	private static String[] getIdPathAndLogicPathStringArray(String logicPath,
			String idPaths, String docInfoId) {
		// Rebuilds a descendant's paths for the CDG tree. j is the position of docInfoId in
		// IdPaths; LogicPath tokens before j are dropped and the rest placed under
		// "|wdgl.sqgl.qxfjx|". With IdPaths "|0|D1|D2|", LogicPath "|root|dir1|dir2|f.doc" and
		// docInfoId D1, j is 1 and the result is "|wdgl.sqgl.qxfjx|dir1|dir2|f.doc".
		int j = 0;
		String aString;
		StringTokenizer oldSt = new StringTokenizer(idPaths, "|");
		while (oldSt.hasMoreElements()) {
			aString = (String) oldSt.nextElement();
			if (docInfoId.equals(aString)) {
				break;
			}
			j++;
		}
		StringBuffer lp = new StringBuffer("|wdgl.sqgl.qxfjx|");
		int k = 0;
		StringTokenizer lpSt = new StringTokenizer(logicPath, "|");
		while (lpSt.hasMoreElements()) {
			aString = (String) lpSt.nextElement();
			if (k < j) {
				k++;
				continue;
			}
			lp.append(aString);
			if (lpSt.hasMoreElements()) {
				lp.append("|");
			}
		}

		// IdPaths is cut from "|docInfoId|" onward and each id is prefixed with "cdg-" under
		// "|3|". docInfoId must occur in idPaths, or indexOf returns -1 and substring throws.
		String newIdPath = idPaths.substring(idPaths.indexOf("|"
				+ docInfoId + "|"));
		StringTokenizer st = new StringTokenizer(newIdPath, "|");
		StringBuffer ip = new StringBuffer("|3|");
		while (st.hasMoreElements()) {
			aString = (String) st.nextElement();
			ip.append("cdg-" + aString);
			ip.append("|");
		}
		String[] returnArray = new String[2];
		returnArray[0] = lp.toString();
		returnArray[1] = ip.toString();
		return returnArray;
	}
	/**
	 * 返回归档目录下的逻辑路径和id路径
	 * @param logicPath
	 * @param idPaths
	 * @param docInfoId
	 * @return
	 */
	public static String[] getIdPathAndLogicPathStringArray_2(String logicPath,
			String idPaths, String docInfoId) {
		// Archive counterpart of getIdPathAndLogicPathStringArray: tokens from docInfoId onward go
		// under "|wdgl.sqgl.grdag|" and "|5|", and ids keep their form, so IdPaths
		// "|3|cdg-D1|cdg-D2|" with docInfoId cdg-D1 becomes "|5|cdg-D1|cdg-D2|".
		int j = 0;
		String aString;
		StringTokenizer oldSt = new StringTokenizer(idPaths, "|");
		while (oldSt.hasMoreElements()) {
			aString = (String) oldSt.nextElement();
			if (docInfoId.equals(aString)) {
				break;
			}
			j++;
		}
		StringBuffer lp = new StringBuffer("|wdgl.sqgl.grdag|");
		int k = 0;
		StringTokenizer lpSt = new StringTokenizer(logicPath, "|");
		while (lpSt.hasMoreElements()) {
			aString = (String) lpSt.nextElement();
			if (k < j) {
				k++;
				continue;
			}
			lp.append(aString);
			if (lpSt.hasMoreElements()) {
				lp.append("|");
			}
		}

		String newIdPath = idPaths.substring(idPaths.indexOf("|"
				+ docInfoId + "|"));
		StringTokenizer st = new StringTokenizer(newIdPath, "|");
		StringBuffer ip = new StringBuffer("|5|");
		while (st.hasMoreElements()) {
			aString = (String) st.nextElement();
			ip.append(aString);
			ip.append("|");
		}
		String[] returnArray = new String[2];
		returnArray[0] = lp.toString();
		returnArray[1] = ip.toString();
		return returnArray;
	}
	/**
	 * 方法名称：getLogicPathString 方法用途：把逻辑路径中docInfoId对应的一段换成新名字
	 * 
	 * @param newName
	 * @param logicPath
	 * @param idPaths
	 * @param docInfoId
	 * @return
	 * @return String
	 */
	public static String getLogicPathString(String newName, String logicPath,
			String idPaths, String docInfoId) {
		// j is the index of docInfoId among the IdPaths tokens, and the LogicPath token at that
		// same index is replaced, relying on both strings listing the same ancestors in the same
		// order.
		int j = 0;
		String aString;
		StringTokenizer oldSt = new StringTokenizer(idPaths, "|");
		while (oldSt.hasMoreElements()) {
			aString = (String) oldSt.nextElement();
			if (docInfoId.equals(aString)) {
				break;
			}
			j++;
		}
		// Tokens are rejoined without a leading pipe, because the tokenizer skips the empty
		// segment before the first '|'.
		StringBuffer lp = new StringBuffer();
		int k = 0;
		StringTokenizer lpSt = new StringTokenizer(logicPath, "|");
		while (lpSt.hasMoreElements()) {
			aString = (String) lpSt.nextElement();
			if (k == j) {
				aString = newName;
			}
			lp.append(aString);
			if (lpSt.hasMoreElements()) {
				lp.append("|");
			}
			k++;
		}
		return lp.toString();
	}

	/**
	 * Demonstrates the "**" separator that addDocToOtherServer splits on: the sample string yields
	 * two ids, each of which is logged.
	 */
	public static void main(String[] args) {
		String sa="111111**22222222";
		String [] ids = sa.split("\\*\\*");
		for(int i=0;i<ids.length;i++){
			log.info("--DocInfoModel----main::"+ids[i]+"-------");
		}
	}

	/**
	 * @概要 设置原文件修改状态，把原文件置为1
	 * @param fileId
	 * @throws Exception
	 *             void
	 */
	private static void init_3(String fileId) throws Exception {
		// Sets HasCreateCDG to 1 on the original so canCreateCDG treats it as already converted
		// and revertMarker can undo it.
		Map setM = new HashMap();
		setM.put("HasCreateCDG", new Integer(1));
		Map updateM = new HashMap();
		updateM.put("DocInfoId", fileId);
		dao.update(setM, updateM);
	}

	/**
	 * @概要 创建权限
	 * @param authorName
	 * @param cdgFileId
	 * @param fileOrDir
	 *            void
	 */
	private static void step_3(final String authorName, final String cdgFileId, final int fileOrDir) {
		// 新线程
		new Thread(new Runnable() {
			// Runs on its own thread with no join, so initNewCDG returns before the author's
			// permission rows exist; failures are only printed.
			public void run() {
				try {
					CDGPermissionsModel.insertAuthorPer(authorName, cdgFileId, fileOrDir);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * @概要 创建历史CDG文件（新线程）
	 * @param authorName
	 * @param fileId
	 * @param saveurl
	 * @param fileOrDir
	 * @param fileType
	 * @param secretlevel
	 *            void
	 */
	private static void step_4(final String authorName, final String fileId, final String saveurl,
			final int fileOrDir, final String fileType, final String secretlevel) {
		// 新线程
		new Thread(new Runnable() {
			// Also detached: the encrypted files and history appear some time after initNewCDG
			// returns, and failures are only printed.
			public void run() {
				try {
					DocInfoModel.realCreate(fileId, authorName, saveurl, fileOrDir, fileType, secretlevel);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * @概要 真正的创建CDG文件
	 * @param fileId
	 * @param authorName
	 * @param saveurl
	 * @param fileOrDir
	 * @param fileType
	 * @param secretlevel
	 *            void
	 */
	public static void realCreate(String fileId, String authorName, String saveurl, int fileOrDir, String fileType,
			String secretlevel) {
		// A single file is encrypted to version 1; each descendant file of a folder is encrypted
		// to its current version after any old copy is deleted. Source and target both live in
		// saveurl, with forward slashes turned into backslashes.
		if (fileOrDir == 0) {//普通文件
			String SRCFILE = "";// 原始文件路径
			String DESTFILE = "";// cdg文件路径
			// With saveurl "base/", fileId A1 and type doc, the target becomes
			// "base\cdg-A1.doc.cdg.r1" and the source "base\A1.doc".
			DESTFILE = saveurl + "cdg-" + fileId + "." + fileType + ".cdg" + ".r" + "1";
			DESTFILE = CDGUtil.replace(DESTFILE, "/", "\\");
			File file = new File(saveurl);
			if (!file.exists()) {
				file.mkdirs();
			}
			try {
				SRCFILE = saveurl + fileId + "." + fileType;
				SRCFILE = CDGUtil.replace(SRCFILE, "/", "\\");
				String key = getCDGKey();
				int order = 1;
				String version = "1";
				String cdgFileId = "cdg-" + fileId;

				NativeClientInterface.makeCDG(SRCFILE, DESTFILE, cdgFileId, key);

				// History is reset and a first entry recorded only after makeCDG returns; if it
				// throws, the history is left as it was.
				CDGHistorysModel.clearHistory(cdgFileId);
				CDGHistorysModel.recordsHistory(cdgFileId, authorName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {// 文件夹
			// One try wraps the whole loop, so an exception on one file stops the remaining files.
			try {
				File file = new File(saveurl);
				if (!file.exists()) {
					file.mkdirs();
				}
				List<DocInfoInfo> subFiles = findSubFiles(fileId);
				for (int i = 0; i < subFiles.size(); i++) {
					DocInfoInfo info2 = subFiles.get(i);
					String cdgFileId = "cdg-" + info2.getDocInfoId();
					// The version comes from each copy's CDG history and can be higher than 1 for
					// a file converted before.
					String DESTFILE = saveurl + cdgFileId + "." + info2.getFileType() + ".cdg" + ".r"
							+ CDGHistorysModel.getCurVersion(cdgFileId);
					DESTFILE = CDGUtil.replace(DESTFILE, "/", "\\");
					File subF = new File(DESTFILE);
					if (subF.exists()) {
						subF.delete();
					}

					String SRCFILE = saveurl + info2.getDocInfoId() + "." + info2.getFileType();
					SRCFILE = CDGUtil.replace(SRCFILE, "/", "\\");
					String key = getCDGKey();
					int order = 1;
					String version = "1";
					NativeClientInterface.makeCDG(SRCFILE, DESTFILE, cdgFileId, key);

					CDGHistorysModel.clearHistory(cdgFileId);
					CDGHistorysModel.recordsHistory(cdgFileId, authorName);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @概要 写配置文件并调用CDGMaker.exe创建真实的CDG文件
	 * @param srcfile
	 * @param destfile
	 * @param key
	 * @param order
	 * @param version
	 * @param cdgFileId
	 * @param secretlevel
	 * @param authorName
	 * @throws Exception
	 *             void
	 */
	private static void createRealCDG(String srcfile, String destfile, String key, int order, String version,
			String cdgFileId, String secretlevel, String authorName) throws Exception {
		// Writes an ini section [FILE<order>] holding source, target, id, key, version, secrecy
		// level and the author's user key, each line ending with a space and CRLF, into the class
		// path under a random name, then starts CDGMaker.exe with -cmd and the quoted ini path.
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;

		try {
			String iniid = CDGUtil.getUuid() + ".ini";
			String path = CDGUtil.getClassPath();
			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append("[FILE" + order + "] \r\n");
			sBuilder.append("SRCFILE=" + srcfile + " \r\n");
			sBuilder.append("DESTFILE=" + destfile + " \r\n");
			sBuilder.append("APPFILE=" + 0 + " \r\n");
			// fileid为：cdg-数据库里的fileid
			sBuilder.append("FILEID=" + cdgFileId + " \r\n");
			sBuilder.append("BPROJECT=" + 0 + " \r\n");
			sBuilder.append("PASSWORD=" + key + " \r\n");
			sBuilder.append("VERSION=" + version + " \r\n");
			sBuilder.append("SECRETLEVEL=" + secretlevel + " \r\n");
			sBuilder.append("DYPASSWORD=" + UserModel.getUserKey(authorName)
					+ " \r\n");

			fos = new FileOutputStream(new File(path + "\\" + iniid));
			bos = new BufferedOutputStream(fos);

			// The bytes use the platform default charset.
			bos.write(sBuilder.toString().getBytes(), 0, sBuilder.toString()
					.getBytes().length);
			bos.flush();
			bos.close();
			fos.close();

			ProcessBuilder processBuilder = null;
			// 启动c程序，制作cdg文件
			try {
				processBuilder = new ProcessBuilder(path + "\\" + "CDGMaker.exe ",
						"-cmd", "\"" + path + "\\" + iniid + "\"");
				processBuilder.directory(new File(path));
				// start() returns at once; neither exit status nor output is read, and
				// IOExceptions are only printed.
				processBuilder.start();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ensures the user's folder exists and returns the current-version path: base + "DocFile\" +
	 * user id + "/" + id + "." + type + ".cdg.r" + version.
	 */
	public String getCDGPath(String userName, String cdgFileId, String fileType) throws Exception {
		String userid = UserModel.getUserByUserName(userName).getUserId();
		String returnPath = "";
		File file = new File(Constant.instance.CDG_SAVEPATH + "DocFile\\" + userid);
		if (!file.exists())
			file.mkdirs();
		returnPath = Constant.instance.CDG_SAVEPATH + "DocFile\\" + userid + "/" + cdgFileId + "." + fileType
				+ ".cdg" + ".r" + CDGHistorysModel.getCurVersion(cdgFileId);
		return returnPath;
	}

	/**
	 * Same path as getCDGPath but with an extra backslash after "DocFile\".
	 */
	public String getCDGPath1(String userName, String cdgFileId, String fileType) throws Exception {
		String userid = UserModel.getUserByUserName(userName).getUserId();
		String returnPath = "";
		File file = new File(Constant.instance.CDG_SAVEPATH + "DocFile\\" + userid);
		if (!file.exists())
			file.mkdirs();
		returnPath = Constant.instance.CDG_SAVEPATH + "DocFile\\" + "\\" + userid + "/" + cdgFileId + "." + fileType
				+ ".cdg" + ".r" + CDGHistorysModel.getCurVersion(cdgFileId);
		return returnPath;
	}

	/**
	 * Path of a given version of an existing CDG record, in its author's folder; returns "" when
	 * the id is unknown.
	 */
	public String getCDGPath(String cdgFileId, int versionNum) throws Exception {
		DocInfoInfo info = dao.findById(cdgFileId);
		if (info == null) {
			return "";
		}
		String userName = info.getAuthor();
		String userid = UserModel.getUserByUserName(userName).getUserId();
		String returnPath = "";
		if (CDGUtil.isYiQi()) {
			returnPath = Constant.instance.CDG_SAVEPATH + "DocFile\\" + userid + "/" + cdgFileId + "."
					+ info.getFileType() + ".cdg" + ".r" + versionNum;
		} else {
			returnPath = Constant.instance.CDG_SAVEPATH + "DocFile\\" + userid + "/" + cdgFileId + "."
					+ info.getFileType() + ".cdg" + ".r" + versionNum;
		}
		return returnPath;
	}

	/**
	 * Adds the prefix that getRelatingGeneralFileId removes.
	 */
	public static String generateCDGFileId(String fileId) {
		return "cdg-" + fileId;
	}

	/**
	 * @概要 下载文件夹
	 * @param fileId
	 * @param pagePath
	 * @param docType
	 * @param uuid
	 *            void
	 */

	public void downloadDirs(String fileId, String pagePath, int docType, String uuid, String fileName)
			throws Exception {
		// 找出该目录下所有的物理文件，存入到files中，其中格式为：DocInfo对象，真实文件
		List files = getDownLoadFiles(fileId, pagePath);

		// files holds pairs, a DocInfoInfo followed by its physical File, so the loop consumes two
		// items per pass and the list length must be even.
		ZipOutputStream out = null;
		try {
			// 新建一个临时的用于存放文件夹的zip
			File tmpFile = new File(pagePath + uuid + ".zip");
			if (!tmpFile.exists()) {
				tmpFile.createNewFile();
			}
			out = new ZipOutputStream(new FileOutputStream(tmpFile));
			// Entry names are written in GBK through the Apache Ant ZipOutputStream.
			out.setEncoding("gbk");

			String folderPath;
			java.io.FileInputStream in;
			byte buf[] = new byte[4096];
			int len;
			DocInfoInfo info;
			File file;
			for (int i = 0; files != null && i < files.size(); i++) {// 每次取两项
				info = (DocInfoInfo) files.get(i++);// 小心++
				file = (File) files.get(i);

				in = new FileInputStream((File) files.get(i));
				folderPath = getFolderString(info.getLogicPath(), info.getIdPaths(), fileId);

				// Entry name = relative folder + display name + two spaces + physical name without
				// its last extension; for physical "A1.doc" in folder "dir1/" with name "Report"
				// it is "dir1/Report  A1".
				out.putNextEntry(new ZipEntry(folderPath + info.getFileName() + "  "
						+ file.getName().substring(0, file.getName().lastIndexOf("."))));
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				out.closeEntry();
				in.close();
			}
		} catch (Exception e) {
			// A missing or unreadable file ends the loop; entries already written stay in the zip,
			// which is closed in finally.
			e.printStackTrace();

		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @概要 得到文件路径
	 * @param logicPath
	 * @param idPaths
	 * @param docInfoId
	 * @return String
	 */
	public static String getFolderString(String logicPath, String idPaths, String docInfoId) {
		// Gives the folder part of a descendant's path relative to docInfoId, ending in a slash.
		// With IdPaths "|0|D1|D2|", LogicPath "|root|dir1|dir2|f.doc" and docInfoId D1: j is 1,
		// root is skipped, dir1 and dir2 are kept, and the loop stops at f.doc, giving
		// "dir1/dir2/".
		int j = 0;
		String aString;
		StringTokenizer oldSt = new StringTokenizer(idPaths, "|");
		while (oldSt.hasMoreElements()) {
			aString = (String) oldSt.nextElement();
			if (docInfoId.equals(aString)) {
				break;
			}
			j++;
		}
		StringBuffer lp = new StringBuffer();
		int k = 0;
		StringTokenizer lpSt = new StringTokenizer(logicPath, "|");
		int count = lpSt.countTokens();
		while (lpSt.hasMoreElements()) {
			aString = (String) lpSt.nextElement();
			if (k < j) {
				k++;
				continue;
			}
			// The last logic token is the item's own name and is left out so the caller can append
			// the file name itself.
			if (k == count - 1) {
				break;
			}
			lp.append(aString);
			if (lpSt.hasMoreElements()) {
				lp.append("|");
			}
			k++;
		}
		return CDGUtil.replace(lp.toString(), "|", "/");
	}

	/**
	 * 得到要下载的文件列表
	 * 
	 * @param fileId
	 * @param pagePath
	 * @return
	 * @throws Exception
	 */
	private List getDownLoadFiles(String fileId, String pagePath) throws Exception {
		// 根据当前根目录id查询出所有子孙文件
		List<DocInfoInfo> infos = findSubFiles(fileId);
		// Builds the pairs that downloadDirs expects. The folder is OriginAuthor when set,
		// otherwise the author's user id; plain files (type 1) use id.type, CDG files (type 2) the
		// highest recorded version, and other types add nothing, keeping the pairs aligned.
		List files = new ArrayList();
		// 根据infos得到文件列表

		for (int i = 0; i < infos.size(); i++) {
			DocInfoInfo info = infos.get(i);
			String author = info.getAuthor();
			String folderPath = info.getOriginAuthor();
			if (folderPath == null || folderPath.equals("")) {
				User user = UserModel.getUserByUserName(author);
				folderPath = user.getUserId();
			}

			int docType = info.getDocType();
			if (docType == 1) {
				files.add(info);
				files.add(new File(pagePath + "DocFile\\" + folderPath + "/" + info.getDocInfoId() + "."
						+ info.getFileType()));
			} else if (docType == 2) {
				files.add(info);
				// 得到最高版本号
				files.add(new File(pagePath + "DocFile\\" + folderPath + "/" + info.getDocInfoId() + "."
						+ info.getFileType() + ".cdg" + ".r" + CDGHistorysModel.findMaxVersion(info.getDocInfoId())));
			}
		}
		return files;
	}

	/**
	 * 得到文件历史 方法名称：getDocHistory 方法用途：
	 * 
	 * @param fileId
	 * @return
	 * @throws Exception
	 * @return String
	 */
	public String getDocHistory(String fileId) throws Exception {
		// Produces a JavaScript object literal with unquoted keys, such as
		// {data:[{id:"h1",vNum:2,uploadTime:"t",uploadPerson:"u",fileName:"f"}]}; an empty history
		// yields {data:[]}. Values are inserted without escaping.
		CDGHistorysModel model = new CDGHistorysModel();
		List<CDGHistorysInfo> list = model.getCDGFileHistory(fileId);
		// 通过list拼接数据
		StringBuilder sBuilder = new StringBuilder("{data:[");
		CDGHistorysInfo info;
		for (int i = 0; i < list.size(); i++) {
			info = list.get(i);
			sBuilder.append("{").append("id:\"").append(info.getCdghistorysId()).append("\",").append("vNum:").append(
					info.getDocVersion()).append(",").append("uploadTime:\"").append(info.getUploadTime()).append("\",")
					.append("uploadPerson:\"").append(info.getUploadPersonId()).append("\",").append("fileName:\"")
					.append(info.getField01()).append("\"");
			if (i == list.size() - 1) {
				sBuilder.append("}");
			} else {
				sBuilder.append("},");
			}
		}
		sBuilder.append("]}");
		return sBuilder.toString();
	}

	/**
	 * 设置有效期 方法名称：setLifeCycle 方法用途：
	 * 
	 * @param lifeCycleDocid
	 *            文件id（条件）
	 * @param lifeCycleDirOrFile
	 *            文件or目录
	 * @param endTime
	 *            结束时间
	 * @param startTime
	 *            开始时间
	 * @throws Exception
	 * @return void
	 */
	public void setLifeCycle(String lifeCycleDocid, String lifeCycleDirOrFile, String endTime, String startTime)
			throws Exception {
		// A file gets its own Field01 (start) and Field02 (end); for a directory only the
		// descendants are updated, not the directory record itself. lifeCycleDirOrFile must be
		// numeric.
		if (Integer.parseInt(lifeCycleDirOrFile) == 0) {
			Map setMap = new HashMap();
			setMap.put("Field01", startTime);
			setMap.put("Field02", endTime);
			Map updateMap = new HashMap();
			updateMap.put("DocInfoId", lifeCycleDocid);
			dao.update(setMap, updateMap);
		} else { // 目录的时候，设置其子孙文件和目录的有效时间
			List<DocInfoInfo> subFiles = findSubFilesAndDirs(lifeCycleDocid);
			for (int i = 0; i < subFiles.size(); i++) {
				DocInfoInfo info2 = subFiles.get(i);
				Map setMap = new HashMap();
				setMap.put("Field01", startTime);
				setMap.put("Field02", endTime);
				Map updateMap = new HashMap();
				updateMap.put("DocInfoId", info2.getDocInfoId());
				dao.update(setMap, updateMap);
			}
		}
	}

	/**
	 * 冻结
	 * 
	 * @param fileOrDir
	 *            方法名称：congeal 方法用途：
	 * @param request
	 * @param fileId
	 * @throws Exception
	 * @return void
	 */
	public void congeal(String fileOrDir, HttpServletRequest request, String fileId) throws Exception {
		// Field03 "1" marks the item frozen, and canOperate treats only "0" as operable. A
		// directory freezes every descendant too, then the action is logged.
		Map setMap = new HashMap();
		// 设置当前文件或目录为冻结状态
		setMap.put("field03", "1");
		Map updateMap = new HashMap();
		updateMap.put("DocInfoId", fileId);
		dao.update(setMap, updateMap);

		// 如果是目录，那需要循环设置其子文件或者目录
		if (Integer.parseInt(fileOrDir) == 1) {

			List<DocInfoInfo> subFiles = findSubFilesAndDirs(fileId);
			for (int i = 0; i < subFiles.size(); i++) {
				DocInfoInfo info2 = subFiles.get(i);
				Map setM = new HashMap();
				setM.put("field03", "1");
				Map updateM = new HashMap();
				updateM.put("DocInfoId", info2.getDocInfoId());
				dao.update(setM, updateM);
			}
		}
		// 记录日志
		FileLogModel fModel = new FileLogModel();
		fModel.addFilePermissionLog(CDGUtil.getUserName(request), "", fileId,
				"1",
				LogEvent.getLogEventName("CONGEALCDG"),
				"", "", "", "",request.getRemoteHost());
	}

	/**
	 * 解冻 方法名称：uncongeal 方法用途：
	 * 
	 * @param fileOrDir
	 * @param request
	 * @param fileId
	 * @throws Exception
	 * @return void
	 */
	public void uncongeal(String fileOrDir, HttpServletRequest request,
			String fileId) throws Exception {
		// Mirror of congeal with "0", returning the item and its descendants to the operable
		// state.
		Map setMap = new HashMap();
		// 设置当前文件或目录为非冻结状态
		setMap.put("field03", "0");
		Map updateMap = new HashMap();
		updateMap.put("DocInfoId", fileId);
		dao.update(setMap, updateMap);

		// 如果是目录，那需要循环设置其子文件或者目录
		if (Integer.parseInt(fileOrDir) == 1) {

			List<DocInfoInfo> subFiles = findSubFilesAndDirs(fileId);
			for (int i = 0; i < subFiles.size(); i++) {
				DocInfoInfo info2 = subFiles.get(i);
				Map setM = new HashMap();
				setM.put("field03", "0");
				Map updateM = new HashMap();
				updateM.put("DocInfoId", info2.getDocInfoId());
				dao.update(setM, updateM);
			}
		}
		// 记录日志
		FileLogModel fModel = new FileLogModel();
		fModel.addFilePermissionLog(CDGUtil.getUserName(request), "",
				fileId, "1",
				LogEvent
						.getLogEventName("UNCONGEALCDG"), "", "", "", "",request.getRemoteHost());

	}
	/**
	 * 文件是否被冻结了
	 * @param info
	 * @return
	 */
	public boolean isCongeal(DocInfoInfo info){
		// Frozen here means Status equals "1"; a null Status throws NullPointerException.
		if (info.getStatus().equals("1")) {
			return true;
		}else{
			return false;
		}
	}

	/**
	 * archiveCDG文件
	 * 
	 * @param fileOrDir
	 *            方法名称：archive 方法用途：
	 * @param request
	 * @param fileId
	 * @throws Exception
	 * @return void
	 */
	public void archive(String fileOrDir, HttpServletRequest request,
			String fileId) throws Exception {
		// Moves a CDG item to folder 5: parent "5", IdPaths "|5|", LogicPath "|wdgl.sqgl.grdag|" +
		// name, Field10 5 and unfrozen. Descendants keep their structure below it through
		// getIdPathAndLogicPathStringArray_2; then the move is logged and the item's permissions
		// are removed.
		DocInfoInfo info = dao.findById(fileId);
		Map setMap = new HashMap();
		setMap.put("PdocId", new Integer(5).toString());
		setMap.put("LogicPath", "|wdgl.sqgl.grdag|" + info.getFileName());
		setMap.put("Field10", 5);
		// 设置归档后的文件或目录的状态为非冻结
		setMap.put("field03", "0");
		setMap.put("IdPaths", "|"
				+ new Integer(5).toString() + "|");

		Map updateMap = new HashMap();
		updateMap.put("DocInfoId", fileId);
		dao.update(setMap, updateMap);

		// 如果是目录，那需要循环设置其子文件或者目录
		if (Integer.parseInt(fileOrDir) == 1) {
			List<DocInfoInfo> subFiles = findSubFilesAndDirs(fileId);
			for (int i = 0; i < subFiles.size(); i++) {
				DocInfoInfo info2 = subFiles.get(i);
				String logicPathString = info2.getLogicPath();
				String idPaths = info2.getIdPaths();
				Map setM = new HashMap();
				// The helper is called twice to get the two halves of its result, and each call
				// computes both.
				setM.put("LogicPath", getIdPathAndLogicPathStringArray_2(
						logicPathString, idPaths, fileId)[0]);
				setM.put("IdPaths", getIdPathAndLogicPathStringArray_2(
						logicPathString, idPaths, fileId)[1]);

				setM.put("field03", "0");
				setM.put("Field10", 5);
				Map updateM = new HashMap();
				updateM.put("DocInfoId", info2.getDocInfoId());
				dao.update(setM, updateM);
			}
		}
		// 记录日志
		FileLogModel fModel = new FileLogModel();
		fModel.addFilePermissionLog(CDGUtil.getUserName(request), info
				.getAuthor(), fileId, "1",
				LogEvent
						.getLogEventName("ARCHIVECDG"), "", "", "", "",request.getRemoteHost());

		// 归档后删除原来的权限
		CDGPermissionsModel.delPer_1(fileId, Integer.parseInt(fileOrDir));
	}

	/**
	 * 
	 * 方法名称：hasUpload 方法用途：标记为已上传
	 * 
	 * @param cdffileId
	 *            文件id
	 * @throws Exception
	 * @return void
	 */
	public void hasUpload(String cdffileId) throws Exception {
		// HasUpload is written as the string "1".
		Map setMap = new HashMap();
		setMap.put("HasUpload", "1");
		Map updateMap = new HashMap();
		updateMap.put("DocInfoId", cdffileId);
		dao.update(setMap, updateMap);
	}

	/**
	 * Updates the columns in map on the single record docId.
	 */
	public void update(String docId, Map map) throws Exception {
		Map updateMap = new HashMap();
		updateMap.put("DocInfoId", docId);
		dao.update(map, updateMap);
	}

	/**
	 * 得到该用户的所有一级文件
	 * 
	 * 方法名称：getFirstClassDocs 方法用途：
	 * 
	 * @param authorName
	 * @return
	 * @throws Exception
	 * @return List<DocInfoInfo>
	 */
	public static List<DocInfoInfo> getFirstClassDocs(String authorName) throws Exception {
		// Top-level CDG documents of the author: doc type 2, field10 3, parent 3 and field06 1.
		Map map = new HashMap();
		map.put("Author", authorName);
		map.put("DocType", 2);
		map.put("field10", 3);
		map.put("PDocId", 3);
		map.put("field06", 1);// 可被转移
		List<DocInfoInfo> list = dao.findByPrecise(map);
		return list;
	}

	/**
	 * 得到所有可被转移的目录和文件
	 * @param authorName
	 * @return
	 * @throws Exception
	 */
	public static List<DocInfoInfo> getAllDocs(String authorName) throws Exception {
		// As getFirstClassDocs but at any depth of folder 3.
		Map map = new HashMap();
		map.put("Author", authorName);
		map.put("DocType", 2);
		map.put("field10", 3);
		map.put("field06", 1);// 可被转移
		List<DocInfoInfo> list = dao.findByPrecise(map);
		return list;
	}

	/**
	 * 得到所有的文件
	 * @param authorName
	 * @return
	 * @throws Exception
	 */
	public static List<DocInfoInfo> getAllFiles(String authorName) throws Exception {
		// All CDG files (not folders) of the author in folder 3, regardless of field06.
		Map map = new HashMap();
		map.put("Author", authorName);
		map.put("DocType", 2);
		map.put("field10", 3);
		map.put("DirOrFile", 0);
		List<DocInfoInfo> list = dao.findByPrecise(map);
		return list;
	}

	/**
	 * 从锁表中取出默认key并解码 方法名称：getCDGKey
	 * 
	 * @return String
	 */
	public static String getCDGKey() {
		// Reads the lock named "defaultKey" and decodes it with CDGUtil.decode; exceptions are
		// printed and not rethrown, so callers such as realCreate and revertOneFile carry on with
		// whatever value the variable still holds.
		String key = "";
		LockDao lockDao = new LockDao();
		try {
			key = CDGUtil.decode(lockDao.findByLockName("defaultKey")
					.getLockKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return key;
	}

	/**
	 * 文件或文件夹是否可以操作
	 * 
	 * @param fileId
	 * @return
	 * @throws Exception
	 */
	public boolean canOperate(String fileId) throws Exception {
		// True when a record with this id has field03 "0", meaning not frozen; an unknown id also
		// gives false.
		Map map = new HashMap();
		map.put("field03", "0");
		map.put("DocInfoId", fileId);
		List list = dao.findByPrecise(map);
		if (list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Object form: null gives false, and field03 must be non-null.
	 */
	public boolean canOperate(DocInfoInfo docInfoInfo) throws Exception {
		if (docInfoInfo != null) {
			if (docInfoInfo.getField03().equals("0")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 文件是否不在有效期内
	 * 
	 * @param fileId
	 * @return
	 * @throws Exception
	 */
	public boolean isExpired(String fileId) throws Exception {
		// Expired means now is strictly before the start or strictly after the end, so the
		// boundary minutes still count as valid. Both times must match "yyyy-MM-dd HH:mm" or parse
		// throws; a new formatter is made per call, so no SimpleDateFormat is shared between
		// threads.
		DocInfoInfo info = getDocInfoById(fileId);
		String sT = info.getLifeStartTime();
		String eT = info.getLifeEndTime();
		Date sd = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(sT);
		Date ed = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(eT);
		Date curD = new java.util.Date();

		return curD.before(sd) || curD.after(ed);
	}

	public boolean isExpired(DocInfoInfo info) throws Exception {
		// A missing record counts as expired.
		if (info == null) {
			return true;
		}
		String sT = info.getLifeStartTime();
		String eT = info.getLifeEndTime();
		Date sd = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(sT);
		Date ed = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(eT);
		Date curD = new java.util.Date();

		return curD.before(sd) || curD.after(ed);
	}

	/**
	 * 改变拥有者 方法名称：changeAuthor 方法用途：
	 * 
	 * @param docInfoId
	 * @param ownerName
	 * @throws Exception
	 * @return void
	 */
	public static void changeAuthor(String docInfoId, String ownerName) throws Exception {
		// Changes only the Author column; OriginAuthor, which selects the storage folder in
		// getDownLoadFiles, is left as it is.
		Map setM = new HashMap();
		setM.put("Author", ownerName);
		Map updateM = new HashMap();
		updateM.put("DocInfoId", docInfoId);
		dao.update(setM, updateM);
	}

	/**
	 * 设置访问权限控制 方法名称：setFilePermissionCache 方法用途：
	 * 
	 * @param permissionCacheDocid
	 * @param openTimes
	 * @param openTimeLength
	 * @throws Exception
	 * @return void
	 */
	public void setFilePermissionCache(String permissionCacheDocid, String openTimes, String openTimeLength)
			throws Exception {
		// Both values are stored as given into Field07 and Field08.
		Map setMap = new HashMap();
		setMap.put("Field07", openTimes);
		setMap.put("Field08", openTimeLength);
		Map updateMap = new HashMap();
		updateMap.put("DocInfoId", permissionCacheDocid);
		dao.update(setMap, updateMap);
	}

	/**
	 * 得到该用户下所有的权限和文件
	 * 
	 * 方法名称：getAllUserDocPermissions 方法用途：
	 * 
	 * @param userName
	 * @return
	 * @throws Exception
	 * @return String
	 */
	public static String getAllUserDocPermissions(String userName,
			String limitedTime, String unify,String fileOpenTimes) throws Exception {
		// Merges file ids from the user's group and personal permission rows without repeats, asks
		// FilesService for a permission response for each, and serialises the list with XStream
		// under short aliases. limitedTime applies to every file only when unify is exactly
		// "unify"; unify must be non-null.
		List<CDGPermissionsInfo> gs = getGroupAllPermissions_2(userName);
		List<CDGPermissionsInfo> gs2 = getUsersAllPermissions_2(userName);

		Set fileids = getDistinctFileIds(gs, gs2);

		OfflineCDGFile of = new OfflineCDGFile();
		List<FileServiceResponse> FileList = new ArrayList<FileServiceResponse>();
		FileServiceRequest fileServiceRequest;
		FileServiceResponse fServiceResponse;
		FilesService fService;
		for (Iterator iterator = fileids.iterator(); iterator.hasNext();) {
			String fileId = (String) iterator.next();
			fileServiceRequest = new FileServiceRequest();
			fileServiceRequest.setUserId(userName);
			fileServiceRequest.setFileId(fileId);

			fService = new FilesService();
			fServiceResponse = null;
			if (unify.equals("unify")) {
				fServiceResponse = fService.getCDGFileUserPermissionString(
						fileServiceRequest, limitedTime);
			} else {
				fServiceResponse = fService.getCDGFileUserPermissionString(
						fileServiceRequest, "");
			}
			// Every response gets the caller's open-count value, replacing what the service set.
			fServiceResponse.setFileOpenTimes(fileOpenTimes);
			FileList.add(fServiceResponse);
		}
		of.setUserName(userName);
		of.setUserPassword("");
		of.setId(CDGUtil.getUuid());
		of.setLimitedTime(limitedTime);
		of.setFileList(FileList);
		
		XStream stream=new XStream();
		stream.alias("FileServiceResponse", FileServiceResponse.class);
		stream.alias("OfflineCDGFile", OfflineCDGFile.class);
		stream.alias("List", List.class);
		
		String returnXML = stream.toXML(of);
		
		// The prolog names gb2312 while the method returns a Java string; the declared charset
		// holds only if the caller writes it out in that encoding.
		return "<?xml version='1.0' encoding=\"gb2312\"?>\n" + returnXML;
	}

	/**
	 * Same id set as getAllUserDocPermissions; any exception returns null instead of a set.
	 */
	public static Set getAllFileIdByUserName(String userName) {
		try {
			List<CDGPermissionsInfo> gs = getGroupAllPermissions_2(userName);

			List<CDGPermissionsInfo> gs2 = getUsersAllPermissions_2(userName);
			Set fileids = getDistinctFileIds(gs, gs2);
			return fileids;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Collects users who can see a file: personal units (type 1) are looked up by id, group units
	 * (type 2) expand to every organisation on the group's directory path, and all users of those
	 * organisations are added. The set removes repeats and nulls are dropped at the end.
	 */
	public static ArrayList<User> getAllUsersByFileId(String fileId)
			throws Exception {
		CDGPermissionsModel permissionsModel = new CDGPermissionsModel();
		Set<User> users = new java.util.HashSet<User>();
		List<CDGPermissionsInfo> gs1 = permissionsModel.getUnits(fileId, 1);
		if (gs1 != null && gs1.size() > 0) {
			for (int i = 0; i < gs1.size(); i++) {
				CDGPermissionsInfo info = gs1.get(i);
				users.add(new UserDao().findUserById(info.getUnitName()));
			}
		}
		ArrayList<User> userList = new ArrayList<User>();
		ArrayList<User> userList2 = null;
		List<CDGPermissionsInfo> gs2 = permissionsModel.getUnits(fileId, 2);
		Set<OrganiseStructInfo> organises = new java.util.HashSet<OrganiseStructInfo>();
		if (gs2 != null && gs2.size() > 0) {
			for (int i = 0; i < gs2.size(); i++) {
				OrganiseStructInfo organiseStructInfo;
				String orgId = gs2.get(i).getUnitName();
				OrganiseStructModel organiseStructModel = new OrganiseStructModel();
				organiseStructInfo = organiseStructModel.findById(orgId);
				// DirectoryFlag is a '|'-separated chain, so a permission on one organisation also
				// reaches the users of each organisation named in its chain.
				String[] pathOrgIds = organiseStructInfo.getDirectoryFlag().split("\\|");
				if (pathOrgIds.length > 0) {
					for (int j = 0; j < pathOrgIds.length; j++) {
						organises.add(organiseStructModel.findById(pathOrgIds[j]));
					}
				}
			}
		}

		for (Iterator<OrganiseStructInfo> iterator = organises.iterator(); iterator.hasNext();) {
			OrganiseStructInfo info = iterator.next();
			userList2 = (ArrayList<User>) new UserDao().findByProperty("OrganiseId",
					info.getOrganiseId(), "0");
			if (userList2 != null && userList2.size() > 0) {
				for (int i = 0; i < userList2.size(); i++) {
					users.add(userList2.get(i));
				}
			}
		}

		Iterator<User> userIterator = users.iterator();
		while (userIterator.hasNext()) {
			User user = userIterator.next();
			if (user != null) {
				userList.add(user);
			}
		}
		return userList;
	}

	/**
	 * 方法名称：getUsersAllPermissions_2 方法用途：
	 * 
	 * @param userName
	 * @return
	 * @throws Exception
	 * @return List<CDGPermissionsInfo>
	 */
	@SuppressWarnings("unchecked")
	private static List<CDGPermissionsInfo> getUsersAllPermissions_2(
			String userName) throws Exception {
		// All permission rows that name the user directly (UnitType 1).
		List<CDGPermissionsInfo> gs2;
		// 把当前user的所有权限都查出来
		Map map = new HashMap();
		map.put("UnitType", 1);
		map.put("UnitName", userName);
		gs2 = CDGPermissionsModel.findPers(map);
		return gs2;
	}

	/**
	 * 返回所有不重复的fileids 方法名称：getDistinctFileIds 方法用途：
	 * 
	 * @param gs
	 * @param gs2
	 * @return
	 * @return Set
	 */
	@SuppressWarnings("unchecked")
	private static Set getDistinctFileIds(
			List<CDGPermissionsInfo> gs,
			List<CDGPermissionsInfo> gs2) {
		// Union of file ids from both lists; a file granted both to the user and to a group
		// appears once.
		Set fileids = new HashSet();
		for (int i = 0; i < gs.size(); i++) {
			fileids.add(gs.get(i).getFileId());
		}
		for (int i = 0; i < gs2.size(); i++) {
			fileids.add(gs2.get(i).getFileId());
		}
		return fileids;
	}

	/**
	 * 返回组中的各个权限 方法名称：getGroupAllPermissions_2 方法用途：
	 * 
	 * @param userName
	 * @return
	 * @throws Exception
	 * @return List<CDGPermissionsInfo>
	 */
	@SuppressWarnings("unchecked")
	private static List<CDGPermissionsInfo> getGroupAllPermissions_2(
			String userName) throws Exception {
		// Rows for any of the user's groups: an OR clause over UnitName for the group names, ANDed
		// with UnitType 2.
		String[] groupNames = new UserModel().getPGroupNames(userName);
		String where = OrganiseStructModel
				.getOrWhereClauseForOrganise("UnitName", groupNames);
		StringBuilder sBuilder = new StringBuilder();
		Map map = new HashMap();
		map.put("UnitType", 2);
		sBuilder.append(where).append(CDGUtil.appendAnd()).append(
				CDGUtil.appendPrecise(map));

		CDGPermissionsModel model = new CDGPermissionsModel();
		List<CDGPermissionsInfo> ps = model
				.findAppendWhere(sBuilder.toString());
		return ps;
	}

	/**
	 * @概要 得到该用户可下载的接收文档列表
	 * @param userId
	 * @return ArrayList
	 */
	public ArrayList getDownloadImpressFileList(String userId) {
		ArrayList<DocInfoInfo> fileList = new ArrayList<DocInfoInfo>();
		return null;
	}

	/**
	 * 恢复文件 方法名称：restore 方法用途：
	 * 
	 * @param docId
	 * @param dirOrFile
	 * @param userName
	 * @param curUser
	 * @param request
	 * @throws Exception
	 * @return void
	 */
	public void restore(String docId, String dirOrFile, String userName,
			String curUser, HttpServletRequest request) throws Exception {
		// uuid用于最终文件或zip的名字，以及临时文件夹的名字
		String uuid = CDGUtil.getUuid();
		// Restores a CDG item to plain form in the restore folder: a file is decrypted to
		// uuid.type; a folder's files are decrypted into a uuid-named temp folder, zipped to
		// uuid.zip, and the temp folder is removed. Each restore is recorded for audit and logged.
		String destDir = filePlaced(null, null, null, 1);
		File file2 = new File(destDir);
		if (!file2.exists()) {
			file2.mkdirs();
		}
		// 取出当前docId的文件信息，冻结状态的文件不允许恢复
		DocInfoInfo info = findById(docId);
		if (info != null) {
			// Frozen items (Status "1") are refused with CDGFileException; the record must exist,
			// since its fields are read below.
			if (info.getStatus().equals("1")) {
				throw new CDGFileException("cdg file is not exist or file is congeal status.");
			}
		}

		String fileType = info.getFileType();
		//--------------文件------------------
		if (Integer.parseInt(dirOrFile) == 0) {
			// A single file's source folder comes from Field15, while folder restores below use
			// each file's author.
			String userId = info.getField15(); // field15保存上传这个文件的真实用户id
			// filePlaced mode 0 builds the version-1 CDG path in that user's folder.
			String srcDir = filePlaced(docId, fileType, userId, 0);
			// 最终文件的位置
			destDir = destDir + uuid + "." + fileType;
			revertOneFile(destDir, srcDir);
			// Rebuilds the path with every backslash doubled and one pair appended at the end:
			// "root\sub\x.doc" becomes "root\\sub\\x.doc\\", the form stored in the audit record.
			String [] strings = destDir.split("\\\\");
			String sumString = "";
			for(int i=0;i<strings.length;i++){
				sumString = sumString + strings[i] + "\\\\";
				log.info("--DocInfoModel----restore::"+strings[i]+"-------");
			}
			log.info("--DocInfoModel----restore::"+sumString+"-------");
			// 记录下载日志
			records(userName, curUser, docId, fileType, 0, info.getFileName(), sumString);
		//---------------目录文件夹-----------------
		} else {// 目录文件夹
			// 需要建立一个临时的以uuid命名的文件夹去存放临时文件
			String tempDir = filePlaced(null, uuid, null, 2);
			// filePlaced mode 2 is called with the uuid in the fileType slot, so
			// CDGUtil.getTempDirPath receives the uuid.
			File file = new File(tempDir);
			if (!file.exists()) {
				file.mkdirs();
			}
			// 取出下面的所有文件
			List<DocInfoInfo> subFiles = findSubFiles(docId);
			List files = new ArrayList();// 要下载的文件列表
			for (int i = 0; i < subFiles.size(); i++) {
				// 读出每个文件
				DocInfoInfo info2 = subFiles.get(i);
				String fileType2 = info2.getFileType();
				String fileId = info2.getDocInfoId();
				// 得到作者
				String userId = UserModel.getUserByUserName(info2.getAuthor()).getUserId();
				// 放到指定位置
				String srcDir = filePlaced(fileId, fileType2, userId, 0);
				// Each file is decrypted to tempDir + id.type and paired with its record for pack.
				revertOneFile(tempDir + fileId + "." + fileType2, srcDir);
				// 放到要下载的list中
				files.add(info2);
				files.add(new File(tempDir + fileId + "." + fileType2));
			}
			destDir = destDir + uuid + ".zip";
			pack(tempDir, destDir, files, docId);
			// 删除目录
			del(tempDir);
			String [] strings = destDir.split("\\\\");
			String sumString = "";
			for(int i=0;i<strings.length;i++){
				sumString = sumString + strings[i] + "\\\\";
				log.info("--DocInfoModel----restore::"+strings[i]+"-------");
			}
			log.info("--DocInfoModel----restore::"+sumString+"-------");
			// 记录下载日志
			records(userName, curUser, docId, fileType, 1, info.getFileName(), sumString);
		}

		// 记录日志
		FileLogModel fModel = new FileLogModel();
		// The permission log names the current user as actor and the record's author as owner.
		fModel.addFilePermissionLog(curUser, info.getAuthor(), docId,
				"1",
				LogEvent
						.getLogEventName("RESTORECDG"), "", "", "", "",request.getRemoteHost());
	}

	/**
	 * 删除文件 说明：文件夹连同其中的文件一起删除 方法名称：del 方法用途：
	 * 
	 * @param tempDir
	 * @return void
	 */
	private void del(String tempDir) {
		// Deletes depth-first, children before their folder, since a non-empty folder cannot be
		// deleted; listFiles returns null for a plain file, which ends the recursion there.
		File file = new File(tempDir);
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			del(children[i].getPath());
		}
		file.delete();
	}

	/**
	 * 记录恢复文档当时操作时的过程，方便以后审计 方法名称：records 方法用途：
	 * 
	 * @param userName
	 * @param curUser
	 * @param docId
	 * @param fileType
	 * @param dirOrFile
	 * @param fileName
	 * @param destDir
	 *            void
	 */
	private void records(String userName, String curUser, String docId,
			String fileType, int dirOrFile, String fileName, String destDir) throws Exception {
		// Stores who restored what, for whom, when, and where the result was written.
		RestoreFilesInfo info = new RestoreFilesInfo();

		info.setUserName(userName);
		info.setFileId(docId);
		info.setOpUser(curUser);
		info.setRestoreTime(CDGUtil.getCurrentTime());
		info.setFileType(fileType);
		info.setDownloadPath(destDir);
		info.setDirOrFile(dirOrFile);
		info.setFileName(fileName);

		RestoreFilesModel model = new RestoreFilesModel();
		model.add(info);

	}

	/**
	 * 方法名称：pack 方法用途：把文件打包成zip
	 * 
	 * @param tempDir
	 * @param destDir
	 * @param files
	 * @param docId
	 * @return void
	 */
	private void pack(String tempDir, String destDir, List files, String docId) {
		// Same pairing and zip logic as downloadDirs, but writing to destDir and naming each entry
		// folder + physical name without extension + four spaces + display name, such as "dir1/A1
		// Report".
		ZipOutputStream out = null;
		try {
			// 新建一个临时的用于存放文件夹的zip
			File tmpFile = new File(destDir);
			if (!tmpFile.exists()) {
				tmpFile.createNewFile();
			}
			out = new ZipOutputStream(new FileOutputStream(tmpFile));
			out.setEncoding("gbk");

			String folderPath;
			java.io.FileInputStream in;
			byte buf[] = new byte[4096];
			int len;
			DocInfoInfo info;
			File file;
			for (int i = 0; files != null && i < files.size(); i++) {// 每次取两项
				info = (DocInfoInfo) files.get(i++);// 小心++
				file = (File) files.get(i);

				in = new FileInputStream((File) files.get(i));
				folderPath = getFolderString(info.getLogicPath(), info.getIdPaths(), docId);
				log.info("--"+folderPath + file.getName().substring(0, file.getName().lastIndexOf("."))+"    "+info.getFileName()+"-------");

				out.putNextEntry(new ZipEntry(folderPath
						+ file.getName().substring(0, file.getName().lastIndexOf(".")) + "    " + info.getFileName()));
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				out.closeEntry();
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 方法用途：把一个cdg文件取出原文件
	 * 
	 * @param destDir
	 *            解密后原文件的路径
	 * @param srcDir
	 *            密文的文件路径
	 */
	private void revertOneFile(String destDir, String srcDir) throws Exception {
		// Decrypts one CDG file with the default key; a false result from removeCDG and any
		// runtime error both become a plain Exception, which stops restore.
		try {
			String key = getCDGKey();

			boolean flag = revert(srcDir, // 密文
					destDir, // 解密后的明文在这里
					key);

			if (!flag) {
				throw new Exception();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw new Exception();
		}
	}

	/**
	 * 方法名称：revert 方法用途：解析cdg文件
	 * 
	 * @param srcDir
	 *            密文的文件路径
	 * @param tempDir
	 *            解密后的文件路径
	 * @param key
	 *            密码
	 * @return boolean
	 */
	private boolean revert(String srcDir, String tempDir, String key) {
		// NativeClientInterface.removeCDG reports whether decryption succeeded, and that flag is
		// returned unchanged.
		boolean flag = NativeClientInterface.removeCDG(srcDir, tempDir, key);
		return flag;
	}

	/**
	 * @概要 得到一个文件的放置位置
	 * @param docId
	 * @param fileType
	 * @param userId
	 * @param isFinal
	 *            （0单个文件，1下载zip文件，2为临时文件路径。）
	 * @return String
	 */
	private String filePlaced(String docId, String fileType, String userId, int isFinal) {
		// Mode 0 gives the version-1 CDG path under CDG_SAVEPATH + "DocFile\" + userId, mode 1 the
		// restore folder, mode 2 a temp folder from CDGUtil, and any other value an empty string.
		String returnDir = "";
		if (isFinal == 0) {
			// 1,得到所在的根目录
			Constant constant = Constant.instance;
			String tempUrl = constant.CDG_SAVEPATH;
			String url = "DocFile\\";

			// 2，文档的保存路径
			String saveurl = tempUrl + url + userId + "\\";

			returnDir = saveurl + docId + "." + fileType + ".cdg" + ".r" + "1";
			returnDir = CDGUtil.replace(returnDir, "\\\\", "\\");
		} else if (isFinal == 1) {
			returnDir = Constant.instance.CDGRESTORE_PATH;
			log.info("--DocInfoModel----returnDir::"+returnDir+"-------");
			returnDir = CDGUtil.replace(returnDir, "\\\\", "\\");
			log.info("--DocInfoModel----returnDir::"+returnDir+"-------");
		} else if (isFinal == 2) {
			returnDir = CDGUtil.getTempDirPath(fileType);// 得到一个临时文件存放的路径
		}

		return returnDir;
	}

	/**
	 * @param fileId
	 * @return
	 * @throws Exception
	 * @return DocInfoInfo
	 */
	public static DocInfoInfo findById(String fileId) throws Exception {
		DocInfoInfo info = dao.findById(fileId);
		return info;
	}

	/**
	 * 方法名称：setReturnString 方法用途：
	 * 
	 * @param info
	 * @return
	 * @throws Exception
	 * @return String
	 */
	public static String setReturnString(DocInfoInfo info) throws Exception {
		// Describes the record, and for a folder also every descendant file, as a JavaScript
		// object literal {data:[{fileId:"...",dirOrFile:0,...}]} with one object per record;
		// values are not escaped.
		String docId = info.getDocInfoId();
		StringBuilder sBuilder = new StringBuilder("{data:[{");
		sBuilder.append("fileId:\"").append(info.getDocInfoId()).append("\",").append("dirOrFile:").append(
				info.getDirOrFile()).append(",").append("PDocId:\"").append(info.getPdocId()).append("\",").append(
				"FileSize:\"").append(info.getFileSize()).append("\",").append("LogicPath:\"").append(
				info.getLogicPath()).append("\",").append("fileName:\"").append(info.getFileName()).append("\",")
				.append("FileType:\"").append(info.getFileType()).append("\",").append("idpath:\"").append(
						info.getIdPaths()).append("\",").append("Doctier:\"").append(info.getDocTier()).append("\"");
		sBuilder.append("}");
		// 如果不是文件，还需要加上其下所有文件的数据
		if (info.getDirOrFile().intValue() != 0) {
			List<DocInfoInfo> list = DocInfoModel.findSubFiles(docId);
			for (int i = 0; i < list.size(); i++) {
				DocInfoInfo info2 = list.get(i);
				sBuilder.append(",{").append("fileId:\"").append(info2.getDocInfoId()).append("\",").append("dirOrFile:")
						.append(info2.getDirOrFile()).append(",").append("PDocId:\"").append(info2.getPdocId()).append(
								"\",").append("FileSize:\"").append(info2.getFileSize()).append("\",").append(
								"LogicPath:\"").append(info2.getLogicPath()).append("\",").append("fileName:\"").append(
								info2.getFileName()).append("\",").append("FileType:\"").append(info2.getFileType())
						.append("\",").append("idpath:\"").append(info2.getIdPaths()).append("\",").append("Doctier:\"")
						.append(info2.getDocTier()).append("\"");
				if (i == list.size() - 1) {
					sBuilder.append("}");
				} else {
					sBuilder.append("},");
				}
			}
		}
		sBuilder.append("]}");
		return sBuilder.toString();
	}

	/**
	 * 将数据添加到另一个服务器后台
	 * 
	 * @param cdgfileId
	 * @param userName
	 * @param docId
	 * @param fileSize
	 * @param fileType
	 * @param fileName
	 * @param authorName
	 * @param servername
	 * @throws Exception
	 */
	public static void addDocToOtherServer(String cdgfileId, String userName,
			String docId, String fileSize, String fileType, String fileName,
			String authorName, String servername, String secretlevel,
			String curPermissions) throws Exception {
		// Ids, names, types and sizes arrive as parallel "**"-joined strings matched by index, so
		// the other three lists need at least as many entries as ids. Ids already present are
		// skipped, so resending the same batch adds nothing.
		String ids[] = cdgfileId.split("\\*\\*");
		// 多个文件以**分隔

		String fileNames[] = fileName.split("\\*\\*");
		String fileTypes[] = fileType.split("\\*\\*");
		String fileSizes[] = fileSize.split("\\*\\*");

		for (int i = 0; i < ids.length; i++) {
			String id = ids[i];
			if (!isFileExist(id)) {
				// 添加文件
				addFile(id, userName, fileNames[i], authorName, servername,
						secretlevel, fileSizes[i], fileTypes[i]);
				// add到impress表中。
				addImpress(id, fileNames[i], authorName);

			}
		}

	}

	/**
	 * 添加文件接受表数据
	 * 
	 * @param id
	 * @param fileName
	 * @param authorName
	 * @throws Exception
	 */
	private static void addImpress(String id, String fileName,
			String authorName) throws Exception {
		// 生成一条已通过的申请
		CDGImpressApplicationInfo impressApplicationInfo = new CDGImpressApplicationInfo();
		// The application is created already approved ("P") with exam time set to now, so the
		// received file needs no review.
		impressApplicationInfo.setApplicationStatus("P");

		impressApplicationInfo.setApplicationTime(CDGUtil.getCurrentTime());
		impressApplicationInfo.setApplicationUserId(authorName);
		impressApplicationInfo.setExamTime(CDGUtil.getCurrentTime());
		impressApplicationInfo.setFileId(id);
		impressApplicationInfo.setFileName(fileName);

		CDGImpressApplicationModel impressApplicationModel = new CDGImpressApplicationModel();
		impressApplicationModel.add(impressApplicationInfo);
	}

	/**
	 * 添加文档数据
	 * 
	 * @throws Exception
	 */
	private static void addFile(String id, String userName, String fileName,
			String authorName, String servername, String secretlevel,
			String fileSize, String fileType) throws Exception {
		// A CDG record at the top of folder 3 with the fixed lifetime strings, carrying the
		// sending server's name rather than this one.
		DocInfoInfo info = new DocInfoInfo();
		info.setPdocId(new Integer(3).toString());
		info.setSecretLevelId(secretlevel);
		info.setDocInfoId(id);

		info.setCreateTime(CDGUtil.getCurrentTime());
		info.setDocType(2);
		// 设置固定的永久表示
		info.setCatelogId(3);
		info.setLifeStartTime("1999-12-12 00:00");
		info.setLifeEndTime("3000-12-12 00:00");

		info.setServerName(servername);
		info
				.setLogicPath("|wdgl.sqgl.qxfjx|" + fileName);
		info.setIdPaths("|" + new Integer(3).toString()
				+ "|");

		info.setDocTier(1);
		info.setFileType(fileType);
		info.setFileName(fileName);

		info.setAuthor(authorName);
		info.setFileSize(fileSize);

		info.setHasIndex(0);

		info.setCreateTime(CDGUtil.getCurrentTime());
		info.setLastUpdateTime(CDGUtil.getCurrentTime());

		info.setHasUpload(0);

		info.setHasDeleted(Integer.parseInt("0"));

		info.setIsSystemdefault(Integer.parseInt("1"));
		info.setHasCreateCdg(1);
		info.setStatus("0");
		info.setDirOrFile(0);

		info.setCyear(CDGUtil.getYear());
		info.setCmonth(CDGUtil.getMonth());
		info.setCday(CDGUtil.getDay());
		info.setYearMonthDay(CDGUtil.getTimeInt());
		dao.addDocInfo(info);
	}

	/**
	 * 根据文件id看文档是否存在
	 * 
	 * @param firstId
	 * @return
	 * @throws Exception
	 */
	private static boolean isFileExist(String firstId) throws Exception {
		// True when a record with this id exists.
		return (DocInfoModel.findById(firstId) == null) ? false : true;
	}

	/**
	 * 判断用户是否可以进行跨服务器授权 方法名称：canSpanAuthorize 方法用途：
	 * 
	 * @param fromOtherServer
	 * @param docId
	 * @param userName
	 * @return
	 * @throws Exception
	 * @return boolean
	 */
	public static boolean canSpanAuthorize(String fromOtherServer,
			String docId, String userName) throws Exception {
		// 1,服务器已经开启支持跨服务器
		boolean multiServerAllowed = MultiServerConfigModel.isAllowMultiServer();
		// Four checks in order, each returning false early: multi-server enabled, request not
		// forwarded from another server (fromOtherServer exactly "false"), document stored on this
		// server, user allowed; by the last line only the user check can still be false.
		if (!multiServerAllowed) {
			return false;
		}
		// 2，不是从别的服务器过来的信息
		boolean notFromOtherServer = fromOtherServer.equals("false");
		if (!notFromOtherServer) {
			return false;
		}
		// 3，操作文件是不是这台服务器上的文件
		DocInfoInfo info = findById(docId);
		// The document must exist, since its server name is read.
		boolean localFile = info.getServerName().equals(Constant.instance.SERVER_NAME);
		if (!localFile) {
			return false;
		}
		// 4，判断用户是不是有这个操作资格
		boolean userCanSpan = new UserModel().canSpanCDG(userName);
		return multiServerAllowed && localFile && notFromOtherServer && userCanSpan;
	}

	/**
	 * 方法名称：canOpenSpan 方法用途：
	 * 
	 * @return
	 * @throws Exception
	 * @return boolean
	 */
	public static boolean canOpenSpan() throws Exception {

		// Allowed when the deployment is not GF and is either CDG or integration.
		boolean isGF = CDGUtil.isGF();
		boolean isCDG = CDGUtil.isCDG();
		boolean isIntegration = CDGUtil.isIntegration();
		// 非GF，且为CDG或集成时可以
		return (!isGF && isCDG) || (!isGF && isIntegration);
	}

	/**
	 * 更改文件及其下级文档的选取状态
	 * 
	 * @param docID
	 * @param state
	 * @throws Exception
	 */
	public void updateCDGFileSelectState(String[] docID, String state) throws Exception {
		// Null or empty input does nothing; otherwise the given ids are updated first, then the
		// descendants found through getSubFile.
		if (docID == null || docID.length == 0) {
			return;
		}
		new DocInfoDao().updateState(docID, state);
		List<String> subIds = new ArrayList<String>();
		List<String> temp = new ArrayList<String>();
		for (String PDocId : docID) {
			subIds.addAll(this.getSubFile(PDocId, temp));
		}
		if (subIds.size() != 0) {
			String[] ids = new String[subIds.size()];
			for (int i = 0; i < subIds.size(); i++) {
				ids[i] = subIds.get(i);
			}
			new DocInfoDao().updateState(ids, state);
		}
	}

	/**
	 * 递归查找下级文档的id
	 * 
	 * @param PDocId
	 * @param subIDs
	 * @return
	 * @throws Exception
	 */
	private List<String> getSubFile(String PDocId, List<String> subIDs) throws Exception {
		// Walks children by PDocId through findSubFileId, adding the child list to the accumulator
		// and recursing into each child; once any children are found, the accumulator is returned.
		List<String> temps = new DocInfoDao().findSubFileId(PDocId);
		if (temps == null || temps.size() == 0) {
			return temps;
		} else {
			for (String id : temps) {
				subIDs.addAll(temps);
				getSubFile(id, subIDs);
			}
		}
		return subIDs;
	}

	/**
	 * @概要 增加文档
	 * @param username
	 * @param fileId
	 * @param fileAbstract
	 * @param keyWords
	 * @param fileType
	 * @param fileName
	 * @param PDocId
	 * @param catelogid
	 * @param fileSize
	 *            void
	 */
	public static void addDocInfo(String username, String fileId, String fileAbstract, String keyWords,
			String fileType, String fileName, String PDocId, String catelogid, String fileSize) throws Exception {
		// A new plain document (doc type 1). At the root (PDocId of one character or less) it gets
		// tier 1, IdPaths "|catelogid|" and LogicPath "|address|name". Under a folder it extends
		// the parent: parent IdPaths "|2|", id P1, LogicPath "|addr|dir" and name f.doc give
		// "|2|P1|" and "|addr|dir|f.doc", tier plus one. IdPaths lists ancestors only, while
		// LogicPath ends with the item's own name.
		DocInfoInfo info = new DocInfoInfo();
		DocInfoInfo pInfo = new DocInfoInfo();
		// ========不同状态的逻辑路径和id
		if (PDocId.length() <= 1) {// 当根目录下放文档时
			info.setDocTier(1); // 层级
			info.setIdPaths("|" + catelogid + "|"); // ID路径
			info.setLogicPath("|"+ CatelogsModel.getAddress(catelogid) + "|" + fileName); // 逻辑路径
		} else {
			// 在根目录以外的其他目录添加文档
			pInfo = getDocInfoById(PDocId);
			info.setDocTier(pInfo.getDocTier().intValue() + 1); // 添加层次
			info.setIdPaths(pInfo.getIdPaths() + pInfo.getDocInfoId() + "|"); // 添加ID路径
			info.setLogicPath(pInfo.getLogicPath() + "|" + fileName); // 这里用文档本名称
		}

		info.setCatelogId(Integer.parseInt(catelogid)); // 已存在目录ID
		info.setPdocId(PDocId);

		info.setDocInfoId(fileId); // 文档ID
		info.setFileAbstract(fileAbstract); // 摘要，用于该目录的综合查找
		info.setKeyWords(keyWords); // 关键字，用于该目录的综合查找
		info.setFileType(fileType);
		info.setFileName(fileName);
		info.setAuthor(username);

		info.setFileSize(fileSize);
		info.setHasIndex(0); // 0未索引,1为已索引

		info.setCreateTime(CDGUtil.getCurrentTime());
		info.setLastUpdateTime(CDGUtil.getCurrentTime());

		info.setDocType(1);
		info.setHasUpload(1);

		info.setHasDeleted(Integer.parseInt("0"));

		info.setIsSystemdefault(Integer.parseInt("1"));
		info.setUploadTime(CDGUtil.getCurrentTime());
		info.setHasCreateCdg(0);
		info.setStatus("0");
		info.setDirOrFile(0);
		info.setCyear(CDGUtil.getYear());
		info.setCmonth(CDGUtil.getMonth());
		info.setCday(CDGUtil.getDay());
		info.setYearMonthDay(CDGUtil.getTimeInt());
		info.setServerName(Constant.instance.SERVER_NAME);
		// Defaults of 16 and 36 go into Field07 and Field08, the fields the list view shows as
		// open times and open time length; the author must exist for OriginAuthor.
		info.setField07(16);
		info.setField08(36);
		UserModel umoModel = new UserModel();
		User user = umoModel.findUserByName(username);
		info.setOriginAuthor(user.getUserId());
		DocInfoModel dm = new DocInfoModel();
		dm.addDocInfo(info);
	}

	public PageUtil getAllCDGFileByUser(int flag, String userName,
			String filename, String time, User user, int curPage) {
		// flag 1 searches by name and time; otherwise all CDG files of users in the caller's view
		// range are paged. Exceptions are printed and null is returned.
		if (flag == 1) {
			return getAllCDGFileByCond(userName, filename, time, user, curPage);
		}
		PageUtil pageutil = null;
		try {
			List<User> users = ViewAreaRangeUtil.getUserInfoByRange(user);
			String usernames[] = new String[users.size()];
			int i = -1;
			for (User info : users) {
				i++;
				usernames[i] = info.getUserName();
			}
			pageutil = new DocInfoDao().getInfoByAuthor(usernames, curPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pageutil;
	}

	/**
	 * 按条件查询符合当前视图范围的用户的cdg文件 方法名称：getAllCDGFileByCond 方法用途：
	 * 
	 * @param userName
	 * @param filename
	 * @param time
	 * @param user
	 * @param curPage
	 * @return
	 * @return PageUtil
	 */
	public PageUtil getAllCDGFileByCond(String userName, String filename,
			String time, User user, int curPage) {
		PageUtil pageutil = null;
		try {
			// 根据当前用户计算视图范围
			List<User> users = ViewAreaRangeUtil.getUserInfoByRange(user);
			String cond = "";
			// With both criteria: name like OR exact createTime; with only a time: createTime
			// like; with only a name: name like. With both empty, the second branch runs a like
			// '%%' on createTime. filename and time must be non-null.
			if (!"".equals(filename) && !"".equals(time)) {
				cond = "(fileName like '%" + UploadFileListDao.escapeQuotes(filename) + "%' or createTime='"
						+ UploadFileListDao.escapeQuotes(time) + "')";
			} else if ("".equals(filename)) {
				cond = "createTime like'%" + UploadFileListDao.escapeQuotes(time) + "%'";
			} else if ("".equals(time)) {
				cond = "fileName like '%" + UploadFileListDao.escapeQuotes(filename) + "%'";
			}
			// 得到满足条件的author
			String usernames[] = new String[users.size()];
			// Authors are the users who are both in the view range and returned by
			// getUsers(userName); unused slots of the array stay null.
			List<User> user2 = new UserDao().getUsers(userName);
			int i = -1;
			// 缺陷：由于用姓名做为条件，所以姓名重复时分页会有问题
			for (User info : users) {
				for (User info2 : user2) {
					if (info.equals(info2)) {
						i++;
						usernames[i] = info.getUserName();
					}
				}
			}
			pageutil = new DocInfoDao().getInfoByAuthorAndCond(usernames, cond,
					curPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pageutil;

	}
	/**
	 * 逻辑路径下是否存在文件
	 * @param logicPath
	 * @return
	 */
	public boolean isHasNotFile(String logicPath){
		// Returns true when the DAO counts at least one record under the logic path, and false
		// when the count is zero.
		DocInfoDao dao=new DocInfoDao();
		int size=dao.getDocInfoFileByPath(logicPath);
		if(size==0){
			return false;
		}
		return true;
	}
	/**
	 * @概要 快照文件添加
	 * @param id
	 * @param userName
	 * @param fileName
	 * @param authorName
	 * @param servername
	 * @param secretlevel
	 * @param fileSize
	 * @param fileType
	 * @param field01
	 * @param field02
	 * @param field07
	 * @param field08
	 * @throws Exception
	 */
	public void addPrintFile(String id, String userName, String fileName,
			String authorName, String servername, String secretlevel,
			String fileSize, String fileType,String field01,String field02,String field07,String field08) throws Exception {
		// Snapshot record at the top of folder 3 with the same fixed defaults as addFile, then
		// Field01, Field02, Field07 and Field08 are set from the caller; field07 and field08 must
		// be numeric strings.
		DocInfoInfo info = new DocInfoInfo();
		info.setPdocId(new Integer(3).toString());
		info.setSecretLevelId(secretlevel);
		info.setDocInfoId(id);
		info.setCreateTime(CDGUtil.getCurrentTime());
		info.setDocType(2);
		// 设置固定的永久表示
		info.setCatelogId(3);
		info.setLifeStartTime("1999-12-12 00:00");
		info.setLifeEndTime("3000-12-12 00:00");

		info.setServerName(servername);
		info.setLogicPath("|wdgl.sqgl.qxfjx|" + fileName);
		info.setIdPaths("|" + new Integer(3).toString()
				+ "|");

		info.setDocTier(1);
		info.setFileType(fileType); 
		info.setFileName(fileName); 

		info.setAuthor(authorName);
		info.setFileSize(fileSize);

		info.setHasIndex(0);

		info.setCreateTime(CDGUtil.getCurrentTime());
		info.setLastUpdateTime(CDGUtil.getCurrentTime());

		info.setHasUpload(0);

		info.setHasDeleted(Integer.parseInt("0"));

		info.setIsSystemdefault(Integer.parseInt("1"));
		info.setHasCreateCdg(1);
		info.setStatus("0");
		info.setDirOrFile(0);
		info.setCyear(CDGUtil.getYear());
		info.setCmonth(CDGUtil.getMonth());
		info.setCday(CDGUtil.getDay());
		info.setYearMonthDay(CDGUtil.getTimeInt());
		info.setField01(field01);
		info.setField02(field02);
		info.setField07(Integer.valueOf(field07));
		info.setField08(Integer.valueOf(field08));
		dao.addDocInfo(info);
	}
}
