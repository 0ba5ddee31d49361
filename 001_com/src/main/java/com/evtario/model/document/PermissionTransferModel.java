/*
 * Manages permission-transfer records through PermissionTransferDao. Each record ties an author to
 * a user or group, carries a flag string with one character per position, and holds "1" or "2" in
 * Field06, which keeps two record groups apart. The add methods parse packed user strings into new
 * read-only records, and the get methods query records by author and group and map them to view
 * objects. transfer and setDetail flip single flags with toAPer and store them with transfer_1.
 * transfer then marks the new owner with setOwner and runs beginTransfer, which hands the author's
 * documents to the owner, moves their files and rebuilds the other users' permissions.
 */
package com.evtario.model.document;

import com.common.tools.Constant;
import com.evtario.beans.document.DocInfoInfo;
import com.evtario.beans.document.PermissionTransferInfo;
import com.evtario.dao.document.DocInfoDao;
import com.evtario.dao.document.PermissionTransferDao;
import com.evtario.model.user.UserModel;
import com.evtario.util.CDGUtil;
import com.evtario.util.LogicRelationConstant;
import com.evtario.vo.document.PermissionTransferVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PermissionTransferModel
{
	/**
	 * Used only by copyFiles, to note a failed copy before the exception is rethrown.
	 */
	private static Log log = LogFactory.getLog(PermissionTransferModel.class);
	
	/**
	 * 得到被转交的用户
	 * @param authorName
	 * @param isUser
	 * @return
	 */
	public static List<PermissionTransferInfo> getTransferTos(String authorName, int isUser) throws Exception
	{
		// Matches the author with UnitType fixed at 1 and Field06 "1", so only user records of
		// group "1" come back.
		Map map = new HashMap();
		map.put("UnitType", 1);
		map.put("AuthorName", authorName);
		map.put("Field06", "1");
		PermissionTransferDao dao = new PermissionTransferDao();
		return dao.findByPrecise(map);
	}
	
	
	/**
	 * 得到Field06为2的被转交用户
	 * @param authorName
	 * @param isUser
	 * @return
	 */
	public static List<PermissionTransferInfo> getTransferTosAcc(String authorName, int isUser) throws Exception
	{
		// Same query as getTransferTos but for group "2" records.
		Map map = new HashMap();
		map.put("UnitType", 1);
		map.put("AuthorName", authorName);
		map.put("Field06", "2");
		PermissionTransferDao dao = new PermissionTransferDao();
		return dao.findByPrecise(map);
	}
	
	
	/**
	 * 增加权限转交用户
	 * @param authorName
	 * @param authorizedUsersString 轮转的赋予用户 格式 userName1,perId|userName2,perId|userName3,perId
	 */
	public static void add(String authorName, String authorizedUsersString)
	{
		// Each entry is "userName,perId". The split happens outside the try, so a parse failure
		// ends the loop. A failure inside add_1 is only printed, and the next entry is still
		// tried.
		String[] useridAndNames = CDGUtil.splitStrings(authorizedUsersString,"|");
		for (int i = 0; i < useridAndNames.length; i++) 
		{
			String userName = CDGUtil.splitStrings(useridAndNames[i], ",")[0];
			String permissionTransferId = CDGUtil.splitStrings(useridAndNames[i], ",")[1];
			try 
			{
				add_1(userName, authorName, permissionTransferId, 1);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	
	
	/**
	 * 增加Field06为2的权限转交用户
	 * @param authorName
	 * @param authorizedUsersString 轮转的赋予用户 格式 userName1,perId|userName2,perId|userName3,perId
	 */
	public static void add1(String authorName, String authorizedUsersString)
	{
		// Same parsing and error handling as add, but records are stored in group "2" through
		// add_2.
		String[] useridAndNames = CDGUtil.splitStrings(authorizedUsersString,"|");
		for (int i = 0; i < useridAndNames.length; i++) 
		{
			String userName = CDGUtil.splitStrings(useridAndNames[i], ",")[0];
			String permissionTransferId = CDGUtil.splitStrings(useridAndNames[i], ",")[1];
			try 
			{
				add_2(userName, authorName, permissionTransferId, 1);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	private static void add_1(String userName, String authorName, String permissionTransferId, int isUser) throws Exception
	{
		// Every new record starts read-only, with the flag string from getPermissionOnlyRead, and
		// is stamped with the current time. It also gets a read count of "-1" and fixed start and
		// end times.
		PermissionTransferInfo info = new PermissionTransferInfo();
		info.setPermissionTransferId(permissionTransferId);
		info.setAuthorName(authorName);
		info.setUnitName(userName);
		info.setUnitType(isUser);
		info.setPermission(PermissionTypeModel.getPermissionOnlyRead());
		info.setTransferTime(CDGUtil.getCurrentTime());
		info.setField06("1");
		info.setReadTimes("-1");
		info.setStartTime("1999-12-12 00:00");
		info.setEndTime("3000-12-12 00:00");
		PermissionTransferDao dao = new PermissionTransferDao();
		dao.addPermissionTransfer(info);
	}
	
	
	private static void add_2(String userName, String authorName, String permissionTransferId, int isUser) throws Exception
	{
		// Differs from add_1 only in storing Field06 "2".
		PermissionTransferInfo info = new PermissionTransferInfo();
		info.setPermissionTransferId(permissionTransferId);
		info.setAuthorName(authorName);
		info.setUnitName(userName);
		info.setUnitType(isUser);
		info.setPermission(PermissionTypeModel.getPermissionOnlyRead());
		info.setTransferTime(CDGUtil.getCurrentTime());
		info.setField06("2");
		info.setReadTimes("-1");
		info.setStartTime("1999-12-12 00:00");
		info.setEndTime("3000-12-12 00:00");
		PermissionTransferDao dao = new PermissionTransferDao();
		dao.addPermissionTransfer(info);
	}
	
	
	/**
	 * 得到转交权限用户vo
	 * @param authorName
	 * @return
	 */
	public static List<PermissionTransferVo> getTransferVos(String authorName) throws Exception
	{
		// findPers filters on author and group "1" but not on UnitType, so both user and group
		// records appear. unitTypeName is a message key chosen from UnitType: 1 gives "zzry.yh"
		// and any other value gives "zzry.yhz".
		List<PermissionTransferInfo> list = findPers(authorName);
		List<PermissionTransferVo> returnList = new ArrayList<PermissionTransferVo>();
		for (int i = 0; i < list.size(); i++) 
		{
			PermissionTransferInfo info = list.get(i);
			PermissionTransferVo vo = new PermissionTransferVo();
			vo.setAuthorName(info.getAuthorName());
			vo.setPermission(info.getPermission());
			vo.setUnitType(info.getUnitType());
			vo.setPermissionTransferId(info.getPermissionTransferId());
			vo.setReadTimes(info.getReadTimes());
			vo.setStartTime(info.getStartTime());
			vo.setEndTime(info.getEndTime());
			vo.setUnitName(info.getUnitName());
			vo.setIsOwner(info.getIsOwner());
			if(info.getUnitType() == 1)
			{
				vo.setUnitTypeName("zzry.yh");
			}
			else
			{
				vo.setUnitTypeName("zzry.yhz");
			}
			returnList.add(vo);
		}
		return returnList;
	}
	
	private static List<PermissionTransferInfo> findPers(String authorName) throws Exception
	{
		PermissionTransferDao dao = new PermissionTransferDao();
		Map map = new HashMap();
		map.put("AuthorName", authorName);
		map.put("Field06", "1");
		List<PermissionTransferInfo> list = dao.findByPrecise(map);
		return list;
	}
	
	
	
	/**
	 * 得到转交权限用户vo
	 * @param authorName
	 * @return
	 */
	public static List<PermissionTransferVo> getTransferVosAcc(String authorName) throws Exception
	{
		// Same mapping as getTransferVos, applied to the group "2" records from findPersAcc.
		List<PermissionTransferInfo> list = findPersAcc(authorName);
		List<PermissionTransferVo> returnList = new ArrayList<PermissionTransferVo>();
		for (int i = 0; i < list.size(); i++) 
		{
			PermissionTransferInfo info = list.get(i);
			PermissionTransferVo vo = new PermissionTransferVo();
			vo.setAuthorName(info.getAuthorName());
			vo.setPermission(info.getPermission());
			vo.setUnitType(info.getUnitType());
			vo.setPermissionTransferId(info.getPermissionTransferId());
			vo.setReadTimes(info.getReadTimes());
			vo.setStartTime(info.getStartTime());
			vo.setEndTime(info.getEndTime());
			vo.setUnitName(info.getUnitName());
			vo.setIsOwner(info.getIsOwner());
			if(info.getUnitType() == 1)
			{
				vo.setUnitTypeName("zzry.yh");
			}
			else
			{
				vo.setUnitTypeName("zzry.yhz");
			}
			returnList.add(vo);
		}
		return returnList;
	}
	
	private static List<PermissionTransferInfo> findPersAcc(String authorName) throws Exception
	{
		PermissionTransferDao dao = new PermissionTransferDao();
		Map map = new HashMap();
		map.put("AuthorName", authorName);
		map.put("Field06", "2");
		List<PermissionTransferInfo> list = dao.findByPrecise(map);
		return list;
	}
	
	
	/**
	 * 设置权限转交的详细 
	 * @param permissionId
	 * @param readTimes
	 * @param startTime
	 * @param endTime
	 * @param perchecks //perId|index|1=yes
	 */
	public static void setDetail(String permissionId, String readTimes, String startTime, String endTime, String[] perchecks) throws Exception
	{
		// Two independent steps. When perchecks is non-null, the stored flag string is edited and
		// written first. Then read times and the time window are written for the same id, whether
		// or not perchecks was given.
		PermissionTransferDao dao = new PermissionTransferDao();
		//设置权限串
		if(perchecks != null)
		{
			// The record is loaded once, and every matching check edits the same in-memory string,
			// so the single transfer_1 write stores all of them.
			PermissionTransferInfo info = dao.findById(permissionId);
			
			for (int i = 0; i < perchecks.length; i++) 
			{
				String[] peridAndPos = CDGUtil.splitStrings(perchecks[i], "|");//perId|index|1=yes
				String perid = peridAndPos[0];
				String pos = peridAndPos[1];
				String hasChecked = peridAndPos[2];//1/0
				// Only checks for this record whose position is not a multiple of three are
				// applied; positions 0, 3, 6 and so on are left to transfer. With permissionId
				// "12", the check "12|4|1" sets flag 4 to '1', while "12|3|1" and "15|4|1" are
				// skipped.
				if(permissionId.equals(perid) && Integer.parseInt(pos)%3!=0)
				{
					info = toAPer(info, permissionId, pos, hasChecked);
				}
			}
			transfer_1(info);
		}
		//设置参数
		Map setM = new HashMap();
		setM.put("ReadTimes", readTimes);
		setM.put("StartTime", startTime);
		setM.put("EndTime", endTime);
		Map updateM = new HashMap();
		updateM.put("PermissionTransferId", permissionId);
		dao.update(setM, updateM);
	}
	
	
	
	/**
	 * 转交操作,将整个权限转交.文件转交数和用于转交的用户分开
	 */
	public static void transfer(String[] perchecks, String authorName, String accreditName, String ownerName) throws Exception
	{
		// A null array returns before setOwner and beginTransfer, so no ownership change takes
		// place.
		if(perchecks == null) return;
		
		// Gathers the distinct record ids so that each record is loaded and written once, however
		// many checks mention it. HashSet gives the records no set order.
		Set<String> set = new HashSet<String>();
		for (int i = 0; i < perchecks.length; i++) 
		{
			String[] peridAndPos = CDGUtil.splitStrings(perchecks[i], "|");//perId|index|1/0
			String perid = peridAndPos[0];
			String pos = peridAndPos[1];
			set.add(perid);
		}
		
		Iterator iterator = set.iterator();
		while(iterator.hasNext())//多个对象的循环
		{
			String peridUnique = (String) iterator.next();
			PermissionTransferInfo info = findPer(peridUnique);
			for (int i = 0; i < perchecks.length; i++) //多个选项的循环
			{
				String[] peridAndPos = CDGUtil.splitStrings(perchecks[i], "|");//perId|index|1/0
				String perid = peridAndPos[0];
				String pos = peridAndPos[1];
				String hasChecked = peridAndPos[2];//1/0
				// The opposite filter to setDetail: only positions that are multiples of three are
				// applied here.
				if(peridUnique.equals(perid) && Integer.parseInt(pos)%3==0)//仅转交
				{
					info = toAPer(info, peridUnique, pos, hasChecked);
				}
			}
			transfer_1(info);
		}
		
		// Runs after every transfer_1 write, so when beginTransfer reads the group "1" records
		// again it sees the updated flag strings and passes them to CDGPermissionsModel.add_1.
		setOwner(ownerName, authorName);
		beginTransfer(authorName, accreditName, ownerName);
	}
	
	
	/**
	 * 设置权限拥有者
	 * @param ownerName
	 * @param authorName
	 */
	private static void setOwner(String ownerName, String authorName) throws Exception
	{
		// Order matters. First, every row of this author with Field10 1 is set to 0. Then the
		// owner's user rows get Field10 1 and the full author flag string, so afterwards only the
		// owner's rows keep Field10 1.
		PermissionTransferDao dao = new PermissionTransferDao();
		Map setM = new HashMap();
		setM.put("Field10", 0);
		Map updateM = new HashMap();
		updateM.put("AuthorName", authorName);
		updateM.put("Field10", 1);
		dao.update(setM, updateM);
		
		// setM is reused; this put replaces the 0 with 1.
		setM.put("Field10", 1);
		setM.put("Permission", PermissionTypeModel.getAuthorPermissionString());
		Map updateM1 = new HashMap();
		updateM1.put("AuthorName", authorName);
		updateM1.put("UnitName", ownerName);
		updateM1.put("UnitType", 1);
		dao.update(setM, updateM1);
	}
	
	/**
	 * 开始转交用户
	 */
	private static void beginTransfer(String authorName, String accreditName, String ownerName) throws Exception
	{
		// Both the transfer users and the two document lists are read by authorName before
		// changeAuthor gives the documents to the owner.
		List<PermissionTransferInfo> userlist = getTransferTos(authorName, 1);
		List<DocInfoInfo> allDocs = DocInfoModel.getAllDocs(authorName);
		List<DocInfoInfo> firstClassDocs = DocInfoModel.getFirstClassDocs(authorName);
		
		// Each document first has its permissions moved to the owner, then its author changed.
		for (int i = 0; allDocs != null && i < allDocs.size(); i++) 
		{
			DocInfoInfo doc = allDocs.get(i);
			CDGPermissionsModel.changePer(doc.getDocInfoId(), authorName, ownerName);	//权限改为所有者
			DocInfoModel.changeAuthor(doc.getDocInfoId(), ownerName);
		}
		
		//复制文件到授权人
		copyFiles(ownerName,authorName);
		
		// Removes every non-owner transfer user's permission from every document. With 3 documents
		// and 2 such users, this makes 6 delPer calls.
		for (int i = 0; allDocs != null && i < allDocs.size(); i++) 
		{
			DocInfoInfo doc = allDocs.get(i);
			for (int j = 0; userlist!=null && j < userlist.size(); j++) 
			{
				PermissionTransferInfo transferUser = userlist.get(j);
				if(!transferUser.getUnitName().equals(ownerName))
				{
					CDGPermissionsModel.delPer(doc.getDocInfoId(), transferUser.getUnitName(), 1);
				}
			}
		}
		
		// Then each non-owner transfer user is granted a new permission on the first-class
		// documents only, using that user's stored flag string and accreditName.
		for (int i = 0; userlist!=null && i < userlist.size(); i++) 
		{
			PermissionTransferInfo transferUser = userlist.get(i);
			if(!transferUser.getUnitName().equals(ownerName))
			{
				for (int j = 0; firstClassDocs != null && j < firstClassDocs.size(); j++) 
				{
					DocInfoInfo doc = firstClassDocs.get(j);
					CDGPermissionsModel.add_1(doc.getDocInfoId(), transferUser.getUnitName(), accreditName, null, 1, 0, doc.getDirOrFile().toString(), transferUser.getPermission());
				}
			}
		}
	}
	
	private static void copyFiles(String ownerName, String authorName) throws Exception
	{
		String formPath = "";
		String toPath = "";
		// The base folder depends on CDGUtil.isYiQi. Under it, each user's folder is "DocFile\"
		// followed by that user's id.
		if(CDGUtil.isYiQi())
		{
			formPath = Constant.instance.CDG_SAVEPATH+"DocFile\\"+UserModel.getUserByUserName(authorName).getUserId();
			toPath = Constant.instance.CDG_SAVEPATH+"DocFile\\"+UserModel.getUserByUserName(ownerName).getUserId();
		}
		else
		{
			formPath = LogicRelationConstant.SERVER_PATH + "DocFile\\"+UserModel.getUserByUserName(authorName).getUserId();
			toPath = LogicRelationConstant.SERVER_PATH + "DocFile\\"+UserModel.getUserByUserName(ownerName).getUserId();
		}
		File fromFolder = new File(formPath);
		// A missing source folder means there is nothing to move, so the method returns without
		// creating the target.
		if(!fromFolder.exists())
		{
			return;
		}
		File toFolder = new File(toPath);
		if (!toFolder.exists()) 
		{
			toFolder.mkdirs(); // 新建目标文件夹
		}
		try 
		{
			String[] file = fromFolder.list();
			File temp = null;
			for (int i = 0; i < file.length; i++) 
			{
				temp = new File(formPath + File.separator + file[i]);
				if (temp.isFile()) 
				{
					// Only top-level regular files whose names start with "cdg-" are handled;
					// subfolders and other files stay in place.
					if(file[i].startsWith("cdg-"))
					{
						FileInputStream input = new FileInputStream(temp);
						FileOutputStream output = new FileOutputStream(toPath + "/" +
								(temp.getName()).toString());
						// Copies in 5 KB chunks. The source is deleted only after the output is
						// closed, so each file is moved rather than duplicated.
						byte[] b = new byte[1024 * 5];
						int len;
						while ((len = input.read(b)) != -1) 
						{
							output.write(b, 0, len);
						}
						output.flush();
						output.close();
						input.close();
						temp.delete();
					}
				}
			}
		} 
		catch (Exception e) 
		{
			// Logs, prints and rethrows, so beginTransfer stops at the first failure.
			log.info("复制整个文件夹内容操作出错");
			e.printStackTrace();
			throw e;
		}
	}
	
	private static void archive(List<DocInfoInfo> docList) throws Exception 
	{
		// Places each listed document under parent id 5 with one-level logic and id paths, and
		// sets Field10 to 5 and field03 to "0". For a folder (DirOrFile 1), each entry from
		// findSubFilesAndDirs gets paths recomputed from its old ones, plus the same status
		// values.
		for (int k = 0; k < docList.size(); k++)
		{
			DocInfoInfo in = docList.get(k);
			String fileId = in.getDocInfoId();
			int fileOrDir = in.getDirOrFile();
			DocInfoDao dao = new DocInfoDao();
			DocInfoInfo info = dao.findById(fileId);

			@SuppressWarnings("unused")
			String oldPid = info.getPdocId();

			Map setMap = new HashMap();
			setMap.put("PdocId", new Integer(5).toString());
			setMap.put("LogicPath", "|" + "wdgl.sqgl.grdag" + "|" + info.getFileName());
			setMap.put("Field10", 5);
			setMap.put("field03", "0");
			setMap.put("IdPaths", "|" + new Integer(5).toString() + "|");
			Map updateMap = new HashMap();
			updateMap.put("DocInfoId", fileId);
			dao.update(setMap, updateMap);
			// 对文件集进行处理
			if (fileOrDir == 1) 
			{
				List<DocInfoInfo> subFiles = DocInfoModel.findSubFilesAndDirs(fileId);
				for (int i = 0; i < subFiles.size(); i++) 
				{
					DocInfoInfo info2 = subFiles.get(i);
					String logicPathString = info2.getLogicPath();
					String idPaths = info2.getIdPaths();
					Map setM = new HashMap();
					setM.put("LogicPath", DocInfoModel.getIdPathAndLogicPathStringArray_2(
									logicPathString, idPaths, fileId)[0]);
					setM.put("IdPaths", DocInfoModel.getIdPathAndLogicPathStringArray_2(
									logicPathString, idPaths, fileId)[1]);
					// 对子目录的档案状态进行处理
					setM.put("field03", "0");
					setM.put("Field10", 5);
					Map updateM = new HashMap();
					updateM.put("DocInfoId", info2.getDocInfoId());
					dao.update(setM, updateM);
				}
			}
		}
	}



	private static void transfer_1(PermissionTransferInfo info) throws Exception
	{
		// Writes only the Permission column, matched by PermissionTransferId; all other fields of
		// info are ignored.
		PermissionTransferDao dao = new PermissionTransferDao();
		Map setM = new HashMap();
		setM.put("Permission", info.getPermission());
		Map updateM = new HashMap();
		updateM.put("PermissionTransferId", info.getPermissionTransferId());
		dao.update(setM, updateM);
	}
	private static PermissionTransferInfo toAPer(PermissionTransferInfo info, String peridUnique, String pos, String hasChecked) throws Exception 
	{
		// Overwrites the flag at index pos and keeps the length. The passed info is changed in
		// place and also returned. "100000" with pos 4 and hasChecked "1" becomes "100010". Any
		// value other than "1" writes '0', and a pos at or past the string length throws.
		StringBuilder permissionString = new StringBuilder(info.getPermission());
		if("1".equals(hasChecked))
		{
			permissionString.setCharAt(Integer.parseInt(pos), '1');
		}
		else
		{
			permissionString.setCharAt(Integer.parseInt(pos), '0');
		}
		info.setPermission(permissionString.toString());
		return info;
	}
	
	public static PermissionTransferInfo findPer(String permissionId) throws Exception
	{
		PermissionTransferDao dao = new PermissionTransferDao();
		return dao.findById(permissionId);
	}
	
	public static void del(String permissionId) throws Exception
	{
		PermissionTransferDao dao = new PermissionTransferDao();
		dao.delPermissionTransfer(permissionId);
	}
}
