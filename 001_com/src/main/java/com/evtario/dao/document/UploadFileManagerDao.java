/*
 * Handles records of the UploadFileManager table. Inserts are delegated to CommonDaoFactory,
 * filtered lists are built as SQL text by getQuerySql and paged through PageFactory, and updates
 * are assembled from column-to-value maps. getBeanList maps the paged rows straight onto
 * UploadFileManagerInfo, so this class has no row conversion of its own. updateApproveStatus is a
 * fixed use of update. getApplyStatusOptionList hands a labelled query of operation types to
 * ToolUtil.getListOptions.
 */
package com.evtario.dao.document;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.document.UploadFileManagerInfo;
import com.evtario.database.dao.CommonDaoFactory;
import com.evtario.util.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UploadFileManagerDao extends BaseDAO {
	private static String TABLENAME = "UploadFileManager";
	private final static Log log = LogFactory.getLog(UploadFileManagerDao.class);

	public void addUploadFile(UploadFileManagerInfo uploadFileManager) throws Exception {
		CommonDaoFactory.getInstance().addUploadFile(uploadFileManager);
	}

	public PageUtil getUploadFileList(Map map, int curPage) throws Exception {
		List<UploadFileManagerInfo> list = new ArrayList<UploadFileManagerInfo>();
		String sql = getQuerySql(map);
		// Paging keys on a.id, which works only because both forms of the query alias the table as
		// a.
		PageUtil pageutil = PageFactory.getInstance(sql, "a.id", curPage);
		list = (List<UploadFileManagerInfo>) getBeanList(pageutil.getNewSql(), null, UploadFileManagerInfo.class);
		pageutil.setRecords(list);
		return pageutil;
	}
	
	/**
	 * An organiseId entry switches to a join that keeps only uploaders in that organisation.
	 * "where 1=1" lets every later filter start with and. Text filters are substring LIKE matches,
	 * and times are added to the date bounds so that whole days are covered: the same day given as
	 * startTime and endTime spans 00:00:00 to 23:59:59. A key present with a null value filters on
	 * the text null.
	 */
	private String getQuerySql(Map map) throws Exception {
		StringBuffer sql = new StringBuffer("");
		if (map!=null&&map.size()>0&&map.containsKey("organiseId")) {
			sql.append("select a.* from " + TABLENAME + " as a ,Re_User_Organise as b where 1=1 and a.uploadUser=b.userEnterID and b.organiseId='"+escapeQuotes(map.get("organiseId"))+"'");
		}else{
			sql.append("select * from " + TABLENAME + " as a where 1=1");
		}
		if (map!=null&&map.size()>0)
		{
			if (map.containsKey("uploadUser")) {
				sql.append(" and uploadUser like '%" + escapeQuotes(map.get("uploadUser")) + "%' ");
			}
			if (map.containsKey("fileName")) {
				sql.append(" and fileName like '%" + escapeQuotes(map.get("fileName")) + "%' ");
			}
			if (map.containsKey("approveStatus")) {
				sql.append(" and approveStatus like '%" + escapeQuotes(map.get("approveStatus")) + "%' ");
			}
			if (map.containsKey("operateType")) {
				sql.append(" and operateType like '%" + escapeQuotes(map.get("operateType")) + "%' ");
			}
			if (map.containsKey("startTime")) {
				sql.append(" and uploadTime >= '" + escapeQuotes(map.get("startTime")) + " 00:00:00' ");
			}
			if (map.containsKey("endTime")) {
				sql.append(" and uploadTime <= '" + escapeQuotes(map.get("endTime")) + " 23:59:59' ");
			}
		}
		sql.append(" order by uploadTime desc");
		return sql.toString();
	}

	/**
	 * Only single quotes are doubled, e.g. O'Neil becomes O''Neil.
	 */
	private static String escapeQuotes(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Uses the same SET/WHERE construction as the update above: set values go first, then where
	 * values, and each is sent through toString with no date formatting. Nothing runs unless both
	 * maps are non-empty.
	 */
	public void update(Map setM, Map updateM) throws Exception {
		StringBuilder toSetSb = new StringBuilder(" ");
		StringBuilder updateSb = new StringBuilder(" ");

		Set setMap = setM.entrySet();
		Set updateMap = updateM.entrySet();
		List<Object> params = new ArrayList<Object>();
		if (setMap != null && updateMap != null && setMap.size() != 0 && updateMap.size() != 0) {
			Iterator iter = setMap.iterator();
			while (iter.hasNext()) {
				Map.Entry element = (Map.Entry) iter.next();
				params.add(element.getValue().toString());
				if (iter.hasNext()) {
					toSetSb.append(element.getKey().toString()).append("=?,");
				} else {
					toSetSb.append(element.getKey().toString()).append("=? ");
				}
			}

			Iterator updateIter = updateMap.iterator();
			while (updateIter.hasNext()) {
				Map.Entry element = (Map.Entry) updateIter.next();
				params.add(element.getValue().toString());
				if (updateIter.hasNext()) {
					updateSb.append(element.getKey().toString()).append("=? and ");
				} else {
					updateSb.append(element.getKey().toString()).append("=? ");
				}
			}
			String sql = "UPDATE " + TABLENAME + " SET " + toSetSb.toString() + " WHERE " + updateSb.toString();
			updateCommon(sql, params.toArray());
		}
	}
	
	/**
	 * Each distinct operateType in the table comes back with a label chosen by the CASE, and a
	 * code outside 0 to 9 gets a null name. The query and defaultValue are then passed to
	 * ToolUtil.getListOptions.
	 */
	public String getApplyStatusOptionList(String defaultValue) {
		String sql="select distinct operateType as value ,(case when operateType=1  then  '制作CDG上传文件' "
		+"when operateType=2 then  '还原申请上传CDG文件' when operateType=3 then  'CDG还原后文件' when operateType=4 then  '个人文件夹上传文件' "
		+"when operateType=5 then  '公共文件夹上传文件' when operateType=6 then  '解密申请上传文件' when operateType=7 then  '邮件解密申请上传文件' when operateType=8 then  '邮件解密申请还原文件' when operateType=9 then  '外发上传文件' "
		+"when operateType=0 then  '制作外发文件' end ) as name from "+TABLENAME;
		return ToolUtil.getListOptions(sql, defaultValue);
	}
	
	/**
	 * Sets approveStatus to 1 on every row whose CDGRenewApplicationId equals appId. A failure is
	 * printed and then rethrown to the caller.
	 */
	public void updateApproveStatus(String appId) throws Exception{
		Map<String,String> setMap = new HashMap<String, String>();
		Map<String,String> updateMap = new HashMap<String, String>();
		setMap.put("approveStatus", "1");
		updateMap.put("CDGRenewApplicationId", appId);
		try {
			update(setMap, updateMap);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

}
