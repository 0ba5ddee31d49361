/*
 * Stores and lists records of uploaded files in the uploadFileList table, converting each result
 * row to an UploadFileListInfo through MapToInfo. Each listing method inlines its values into SQL
 * text through escapeQuotes and hands the text to PageFactory for paging on uploadFileId. It then
 * runs the paged statement and puts the converted rows back into the returned PageUtil. The
 * group-based lists join Re_User_Organise to keep only files whose operationUser belongs to an
 * organisation. Inserts and single deletes use placeholders, while multi-delete sends one
 * statement per id as a batch.
 */
package com.evtario.dao.document;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.document.UploadFileListInfo;
import com.evtario.util.CDGUtil;
import com.org.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadFileListDao extends BaseDAO
{
	private final String tableName = "uploadFileList";
	
	/**
	 * Same copy rule for every key: an absent key is skipped, null text becomes "" and a null
	 * number becomes 0. Key case matters: field01 to field08 are looked up in lower case, but
	 * Field09 and Field10 in upper case.
	 */
	public UploadFileListInfo MapToInfo(HashMap<String,Object> map)
	{
		UploadFileListInfo info = new UploadFileListInfo();
		if (map.containsKey("uploadFileId"))
			info.setUploadFileId(map.get("uploadFileId")!=null?((String)map.get("uploadFileId")):"");
		if(map.containsKey("fileName"))
			info.setFileName(map.get("fileName")!=null?((String)map.get("fileName")):"");
		if(map.containsKey("uploadTime"))
			info.setUploadTime(map.get("uploadTime")!=null?((String)map.get("uploadTime")):"");
		// Oracle returns fileSize as BigDecimal, which is narrowed with intValue. Elsewhere an
		// Integer is expected.
		if(map.containsKey("fileSize"))
			if (CDGUtil.isOracleDB())
			{
				info.setFileSize(map.get("fileSize")!=null?((java.math.BigDecimal)map.get("fileSize")).intValue():new Integer(0));
			}
			else
			{
				info.setFileSize(map.get("fileSize")!=null?((Integer)map.get("fileSize")):new Integer(0));
			}
		if(map.containsKey("filePath"))
			info.setFilePath(map.get("filePath")!=null?((String)map.get("filePath")):"");
		if (map.containsKey("fileType"))
			info.setFileType(map.get("fileType")!=null?((String)map.get("fileType")):"");
		if (map.containsKey("operationUser"))
			info.setOperationUser(map.get("operationUser")!=null?((String)map.get("operationUser")):"");
		if(map.containsKey("operationType"))
			info.setOperationType(map.get("operationType")!=null?((String)map.get("operationType")):"");
		if(map.containsKey("field01"))
			info.setField01(map.get("field01")!=null?((String)map.get("field01")):"");
		if(map.containsKey("field02"))
			info.setField02(map.get("field02")!=null?((String)map.get("field02")):"");
		if(map.containsKey("field03"))
			info.setField03(map.get("field03")!=null?((String)map.get("field03")):"");
		if(map.containsKey("field04"))
			info.setField04(map.get("field04")!=null?((String)map.get("field04")):"");
		if(map.containsKey("field05"))
			info.setField05(map.get("field05")!=null?((String)map.get("field05")):"");
		if(map.containsKey("field06"))
			info.setField06(map.get("field06")!=null?((String)map.get("field06")):"");
		if(map.containsKey("field07"))
			info.setField07(map.get("field07")!=null?((String)map.get("field07")):"");

		if(map.containsKey("field08")){
			if (CDGUtil.isOracleDB())
			{
				info.setField08(map.get("field08")!=null?((java.math.BigDecimal)map.get("field08")).intValue():new Integer(0));
			}
			else
			{
				info.setField08(map.get("field08")!=null?((Integer)map.get("field08")):new Integer(0));
			}
		}
		if(map.containsKey("Field09")){
			if (CDGUtil.isOracleDB())
			{
				info.setField09(map.get("Field09")!=null?((java.math.BigDecimal)map.get("Field09")).intValue():new Integer(0));
			}
			else
			{
				info.setField09(map.get("Field09")!=null?((Integer)map.get("Field09")):new Integer(0));
			}
		}
		if(map.containsKey("Field10")){
			if (CDGUtil.isOracleDB())
			{
				info.setField10(map.get("Field10")!=null?((java.math.BigDecimal)map.get("Field10")).intValue():new Integer(0));
			}
			else
			{
				info.setField10(map.get("Field10")!=null?((Integer)map.get("Field10")):new Integer(0));
			}
		}
		return info;
	}

	public void addUploadFileInfo(UploadFileListInfo info) throws Exception {
		// The 18 values are listed in the same order as the 18 columns, so a new column needs a
		// matching placeholder and value at the same position.
		updateCommon("INSERT INTO uploadFileList (uploadFileId,fileName,uploadTime,filePath,fileType,fileSize,operationUser,operationType,"
				+ "field01,field02,field03,field04,field05,field06,field07,field08,Field09,Field10) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { info.getUploadFileId(), info.getFileName(), info.getUploadTime(), info.getFilePath(), info.getFileType(),
						info.getFileSize(), info.getOperationUser(), info.getOperationType(), info.getField01(), info.getField02(),
						info.getField03(), info.getField04(), info.getField05(), info.getField06(), info.getField07(), info.getField08(),
						info.getField09(), info.getField10() });
	}

	/**
	 * Lists files uploaded by members of one organisation, newest first. The join keeps only rows
	 * whose operationUser is a userEnterID linked to groupId in Re_User_Organise, and groupId is
	 * inlined after escaping.
	 */
	public PageUtil getListInGroup(String groupId,int curPage) throws Exception {
		List<UploadFileListInfo> list = new ArrayList<UploadFileListInfo>();
		String sql="SELECT a.* FROM uploadFileList a, Re_User_Organise b WHERE a.operationUser=b.userEnterID and b.organiseID ='" +escapeQuotes(groupId)+"'";
		sql=sql+"  ORDER BY uploadTime desc ";
		PageUtil pageutil=PageFactory.getInstance(sql,"uploadFileId",curPage);
		HashMap[] maps=getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0)
		{
			for (int i=0;i<maps.length;i++)
			{
				list.add(MapToInfo((HashMap<String,Object>)maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	/**
	 * Builds an IN list from the users' names, e.g. users a and b give ('a','b'). The list needs
	 * at least one user, because the closing parenthesis is appended only together with the last
	 * name.
	 */
	public PageUtil getListInGroups(List<User> users,int curPage) throws Exception {
		//in条件
		String cond="(";
		for(int i=0;i<users.size();i++){
			if(i==users.size()-1){
				cond+="'"+escapeQuotes(users.get(i).getUserName())+"')";
			}else{
				cond+="'"+escapeQuotes(users.get(i).getUserName())+"',";
			}
		}
		List<UploadFileListInfo> list = new ArrayList<UploadFileListInfo>();
		String sql="SELECT   a.* FROM uploadFileList a WHERE a.operationUser IN "+cond;
		sql=sql+"  ORDER BY uploadTime desc ";
		PageUtil pageutil=PageFactory.getInstance(sql,"uploadFileId",curPage);
		HashMap[] maps=getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0)
		{
			for (int i=0;i<maps.length;i++)
			{
				list.add(MapToInfo((HashMap<String,Object>)maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	/**
	 * Returns every file row, one page at a time. The base query has no ORDER BY, so no order is
	 * requested.
	 */
	public PageUtil getListInGroup(int curPage) throws Exception {
		List<UploadFileListInfo> list = new ArrayList<UploadFileListInfo>();
		String sql="SELECT * FROM uploadFileList";
		PageUtil pageutil=PageFactory.getInstance(sql,"uploadFileId",curPage);
		HashMap[] maps=getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0)
		{
			for (int i=0;i<maps.length;i++)
			{
				list.add(MapToInfo((HashMap<String,Object>)maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	/** 
	 * 根据文件名和操作人查询文件列表
	 * @throws Exception
	 */
	public PageUtil getFileListByFileNameAndUserInGroup(String groupId,String fileName,String opUser,int curPage) throws Exception 
	{
		List<UploadFileListInfo> list = new ArrayList<UploadFileListInfo>();
		// Both name filters are substring LIKE matches that narrow the organisation join further.
		// An empty fileName or opUser gives LIKE '%%', which matches any non-null value. This
		// query, unlike the group list, adds no ordering.
		String sql = "SELECT a.* FROM uploadFileList a, Re_User_Organise b WHERE a.operationUser=b.userEnterID And b.organiseID ='"+escapeQuotes(groupId)+"' AND fileName LIKE '%"+escapeQuotes(fileName)+"%' AND operationUser LIKE '%"+escapeQuotes(opUser)+"%'";
		PageUtil pageutil=PageFactory.getInstance(sql,"uploadFileId",curPage);
		HashMap[] maps=getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0)
		{
			for (int i=0;i<maps.length;i++)
			{
				list.add(MapToInfo((HashMap<String,Object>)maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}

	/** 
	 * 根据uploadFileId删除列表中文件
	 * @param uploadFileId
	 * @throws Exception
	 */
	public void deleteListByFileId(String uploadFileId) throws Exception 
	{
		    // The id is bound as a parameter but compared with LIKE, so % or _ inside it act as
		    // wildcards.
		    String sql="DELETE FROM uploadFileList WHERE uploadFileId LIKE ?";
		    updateCommon(sql, new Object[] { uploadFileId });
	}
	
	/** 
	 * 删除列表中选中的文件
	 * @param uploadFileIds
	 * @throws Exception
	 */
	public void deleteList(String[] uploadFileIds) throws Exception 
	{
		// Builds one DELETE per id and passes them all to updateBatch together. An empty array
		// sends an empty batch.
		List<String> sqls=new ArrayList<String>();
		for(String id:uploadFileIds){
			String sql="DELETE FROM uploadFileList WHERE uploadFileId LIKE '"+escapeQuotes(id)+"'";
			sqls.add(sql);
		}
	    updateBatch(sqls);
	}

	/** A value as the text of an SQL string literal, for queries that take no parameters (the paged lists). */
	public static String escapeQuotes(String value)
	{
		// For example, it's a\b becomes it''s a\\b. A null value yields the text null.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

}
