/*
 * Persists personal messages in the IndividualMessage table, with messageId as the key for lookup
 * by id, update and delete. Each read turns result rows into IndividualMessageInfo through
 * MapToInfo. The list, page and single-row queries take a condition map that CDGUtil turns into
 * SQL text, appended after the table name; the id-based statements use bound parameters instead.
 * Deletion by one side is kept in the isDeletedBySendPerson and isDeletedByAccessPerson values
 * that add and update write, whereas delete removes the row outright.
 */
package com.evtario.dao.user;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.user.IndividualMessageInfo;
import com.evtario.util.CDGUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：个人消息持久类，提供了对个人消息进行添加、修改、删除、查询功能
 */

public class IndividualMessageDao extends BaseDAO {
	// 个人消息表名
	private final String tableName = "IndividualMessage";
	/**
	 * 功能：向个人消息表中添加数据
	 * 参数：个人消息类
	 */
	public void addMessage(IndividualMessageInfo info) throws Exception{
		// The fourteen values go into params in the order of the column list, so the column names,
		// placeholders and array size must stay in step. Filed01 to Filed05 are the exact column
		// spellings used throughout this class.
		StringBuilder sqls = new StringBuilder();
		sqls.append("insert into ");
		sqls.append(tableName);
		sqls.append("(messageId,messageTitle,messageContent,releaseTime,sendPerson,reAccessPersonID,");
		sqls.append("isRelease,isDeletedBySendPerson,isDeletedByAccessPerson,");
		sqls.append("Filed01,Filed02,Filed03,Filed04,Filed05)");
		sqls.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		Object[] params = new Object[14];
		int i = 0;
		params[i++] = info.getMessageId();
		params[i++] = info.getMessageTitle();
		params[i++] = info.getMessageContent();
		params[i++] = info.getReleaseTime();
		params[i++] = info.getSendPerson();
		params[i++] = info.getReAccessPersonID();
		params[i++] = info.getIsRelease();
		params[i++] = info.getIsDeletedBySendPerson();
		params[i++] = info.getIsDeletedByAccessPerson();
		params[i++] = info.getFiled01();
		params[i++] = info.getFiled02();
		params[i++] = info.getFiled03();
		params[i++] = info.getFiled04();
		params[i++] = info.getFiled05();
		updateCommon(sqls.toString(), params);
	}

	/**
	 * 功能：更新个人消息表中的消息
	 * 参数：个人消息类
	 */
	public void updateMessage(IndividualMessageInfo info ) throws Exception{
		// Every column except messageId is overwritten from the bean, so a caller changing one
		// field must pass a bean with all other fields filled in, or those columns change too.
		// messageId is bound last because it fills the where clause.
		StringBuilder sqls = new StringBuilder();
		sqls.append("update ");
		sqls.append(tableName);
		sqls.append(" set messageTitle=?,messageContent=?,releaseTime=?,sendPerson=?,reAccessPersonID=?,");
		sqls.append("isRelease=?,isDeletedBySendPerson=?,isDeletedByAccessPerson=?,");
		sqls.append("Filed01=?,Filed02=?,Filed03=?,Filed04=?,Filed05=?");
		sqls.append(" where messageId=?");
		Object[] params = new Object[14];
		int i = 0;
		params[i++] = info.getMessageTitle();
		params[i++] = info.getMessageContent();
		params[i++] = info.getReleaseTime();
		params[i++] = info.getSendPerson();
		params[i++] = info.getReAccessPersonID();
		params[i++] = info.getIsRelease();
		params[i++] = info.getIsDeletedBySendPerson();
		params[i++] = info.getIsDeletedByAccessPerson();
		params[i++] = info.getFiled01();
		params[i++] = info.getFiled02();
		params[i++] = info.getFiled03();
		params[i++] = info.getFiled04();
		params[i++] = info.getFiled05();
		params[i++] = info.getMessageId();
		updateCommon(sqls.toString(), params);

	}

	/**
	 * 功能：从个人消息表中查询所有满足条件的消息
	 * 参数：查询条件
	 */
	public List<IndividualMessageInfo> getMessageList(Map condition) throws Exception {
        // Runs with no bind values and orders results by releaseTime ascending. A null or empty
        // result gives an empty list, not null.
        List<IndividualMessageInfo> list = new ArrayList<IndividualMessageInfo>();
        StringBuilder sql = new StringBuilder();
		sql.append(" select * from ");
		sql.append(tableName);
        String where = CDGUtil.getWhereClauseForString(condition);
        sql.append(where);
        sql.append(" order by releaseTime");

        HashMap[] results = getCommonResults(sql.toString());
        if (results != null && results.length > 0) {
            for (int i = 0; i < results.length; i++) {
            	HashMap map = results[i];
                list.add(MapToInfo(map));
            }
        }
        return list;
    }
	/**
	 * 功能：从个人消息表中分页查询所有满足条件的消息
	 * 参数：查询条件，当前页
	 */
	public PageUtil getMessageList(Map condition ,int currentPage) throws Exception {
        // PageFactory receives the full ordered query, messageId as its key column and the page
        // number, and getNewSql supplies the SQL that actually runs.
        List list = new ArrayList();
            StringBuffer sql = new StringBuffer();
            sql.append("select * from ");
			sql.append(tableName);
            String where = CDGUtil.getWhereClauseForString(condition);
            sql.append(where);
            sql.append(" order by releaseTime");

            PageUtil pageutil = PageFactory.getInstance(sql.toString(), "messageId",currentPage);
            // When no row comes back, the page is still returned, holding the empty list created
            // above.
            HashMap[] results = getCommonResults(pageutil.getNewSql());
            if (results != null && results.length > 0) {
                for (int i = 0; i < results.length; i++) {
                	HashMap map = results[i];
                    list.add(MapToInfo(map));
                }
            }

            pageutil.setRecords(list);
            return pageutil;
    }

	/**
	 * 功能：从个人消息表中查询单条消息
	 * 参数：查询条件
	 */
	public IndividualMessageInfo getMessageInfo(Map condition) throws Exception {
        // Maps the single row from getCommonResult, and returns null when that map is null or
        // empty.
        IndividualMessageInfo info = null;
            StringBuilder sql = new StringBuilder();
		sql.append("select * from ");
		sql.append(tableName);
        String where = CDGUtil.getWhereClauseForString(condition);
        sql.append(where);

        HashMap map = getCommonResult(sql.toString());
        if (map != null && map.size() > 0) {
            info = MapToInfo(map);
        }

        return info;
    }

	/**
	 * 功能：在个人消息表中根据messageId查询消息
	 * 参数：消息messageId
	 */
	public IndividualMessageInfo findById(String messageId) throws Exception {
		// Only the first row is used; null is returned when no row matches.
		IndividualMessageInfo info = null;
        StringBuilder sql = new StringBuilder();
		sql.append("select * from ");
		sql.append(tableName);
        sql.append(" where messageId=?");
        HashMap[] results = getCommonResults(sql.toString(), new Object[] { messageId });
        HashMap map = (results != null && results.length > 0) ? results[0] : null;
        if (map != null && map.size() > 0) {
            info = MapToInfo(map);
        }
        return info;
    }

	/**
	 * 功能：在个人消息表中删除单条消息
	 * 参数：消息messageId
	 */
	public void delete(String messageId) throws Exception {
        // Removes the row itself whatever its isDeletedBySendPerson and isDeletedByAccessPerson
        // values, so the message disappears for both sender and receiver.
        String sql = "delete from " + tableName + " where messageId=?";
        updateCommon(sql, new Object[] { messageId });
    }

	/**
	 * 个人消息数据映射，HashMap映射为IndividualMessageInfo
	 */
	public IndividualMessageInfo MapToInfo(HashMap map) {
		// Copies each key present in the map and casts its value to String, so a non-String column
		// value raises ClassCastException. A null value becomes "", and an absent key leaves the
		// bean's default. Keys are matched with exactly these spellings, including Filed01 to
		// Filed05.
		IndividualMessageInfo info = new IndividualMessageInfo();
	    if (map.containsKey("messageId")) {
	        info.setMessageId(map.get("messageId") != null ? (String)map.get("messageId") : "");
	    }
	    if (map.containsKey("messageTitle")) {
	        info.setMessageTitle(map.get("messageTitle") != null ? (String)map.get("messageTitle") : "");
	    }
	    if (map.containsKey("messageContent")) {
	        info.setMessageContent(map.get("messageContent") != null ? (String)map.get("messageContent") : "");
	    }
	    if (map.containsKey("releaseTime")) {
	        info.setReleaseTime(map.get("releaseTime") != null ? (String)map.get("releaseTime") : "");
	    }
	    if (map.containsKey("sendPerson")) {
	        info.setSendPerson(map.get("sendPerson") != null ? (String)map.get("sendPerson") : "");
	    }
	    if (map.containsKey("reAccessPersonID")) {
	        info.setReAccessPersonID(map.get("reAccessPersonID") != null ? (String)map.get("reAccessPersonID") : "");
	    }
	    if (map.containsKey("isRelease")) {
	        info.setIsRelease(map.get("isRelease") != null ? (String)map.get("isRelease") : "");
	    }
	    if (map.containsKey("isDeletedBySendPerson")) {
	        info.setIsDeletedBySendPerson(map.get("isDeletedBySendPerson") != null ? (String)map.get("isDeletedBySendPerson") : "");
	    }
	    if (map.containsKey("isDeletedByAccessPerson")) {
	        info.setIsDeletedByAccessPerson(map.get("isDeletedByAccessPerson") != null ? (String)map.get("isDeletedByAccessPerson") : "");
	    }
	    if (map.containsKey("Filed01")) {
	        info.setFiled01(map.get("Filed01") != null ? (String)map.get("Filed01") : "");
	    }
	    if (map.containsKey("Filed02")) {
	        info.setFiled02(map.get("Filed02") != null ? (String)map.get("Filed02") : "");
	    }
	    if (map.containsKey("Filed03")) {
	        info.setFiled03(map.get("Filed03") != null ? (String)map.get("Filed03") : "");
	    }
	    if (map.containsKey("Filed04")) {
	        info.setFiled04(map.get("Filed04") != null ? (String)map.get("Filed04") : "");
	    }
	    if (map.containsKey("Filed05")) {
	        info.setFiled05(map.get("Filed05") != null ? (String)map.get("Filed05") : "");
	    }
	    return info;
	}

}
