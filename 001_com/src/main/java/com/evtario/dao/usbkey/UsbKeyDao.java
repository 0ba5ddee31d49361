/*
 * Stores and reads rows of the UsbKey table through the inherited BaseDAO helpers, and turns each
 * result row (a HashMap) into a UsbKeyInfo with MapToInfo. The add and update methods bind bean
 * fields to placeholders in the exact column order of their SQL. The find and getUsbKeyList
 * methods assemble part of their SQL as text. Every read path, whether by id, by condition map or
 * by page, sends its rows through MapToInfo, so any change to how columns become bean fields
 * belongs there.
 */
package com.evtario.dao.usbkey;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.usbkey.UsbKeyInfo;
import com.evtario.util.CDGUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsbKeyDao extends BaseDAO
{
    /**
     * Table name spliced as text into every statement in this class.
     */
    private static String tableName = "UsbKey";

    /**
     * Inserts one row, with the ten values written into params in the same order as the column
     * list. Adding a column means extending the list, the placeholder count and the array size
     * together.
     */
    public void add(UsbKeyInfo key)
        throws Exception
    {
        StringBuilder sql = new StringBuilder();
        sql.append("insert into ");
        sql.append(tableName);
        sql.append("(id,UserId,SoPIN,barCode,useScope,usbState,DeletedFlag,Field01,Field02,Field03)");
        sql.append(" values(?,?,?,?,?,?,?,?,?,?)");
        Object params[] = new Object[10];
        int i = 0;
        params[i++] = key.getId();
        params[i++] = key.getUserId();
        params[i++] = key.getSoPIN();
        params[i++] = key.getBarCode();
        params[i++] = key.getUseScope();
        params[i++] = key.getUsbState();
        params[i++] = key.getDeletedFlag();
        params[i++] = key.getField01();
        params[i++] = key.getField02();
        params[i++] = key.getField03();
        updateCommon(sql.toString(), params);
    }

    /**
     * Rewrites every column of the row whose id matches the key's id. The id is bound last because
     * it fills the placeholder in the where clause, not a set slot.
     */
    public void update(UsbKeyInfo key)
        throws Exception
    {
        StringBuilder sql = new StringBuilder();
        sql.append("update ");
        sql.append(tableName);
        sql.append(" set UserId=?,SoPIN=?,barCode=?,useScope=?,usbState=?,DeletedFlag=?,");
        sql.append("Field01=?,Field02=?,Field03=? where id=?");
        Object params[] = new Object[10];
        int i = 0;
        params[i++] = key.getUserId();
        params[i++] = key.getSoPIN();
        params[i++] = key.getBarCode();
        params[i++] = key.getUseScope();
        params[i++] = key.getUsbState();
        params[i++] = key.getDeletedFlag();
        params[i++] = key.getField01();
        params[i++] = key.getField02();
        params[i++] = key.getField03();
        params[i++] = key.getId();
        updateCommon(sql.toString(), params);
    }

    /**
     * Returns the first row's mapping, or null when the query yields no rows or an empty map.
     */
    public UsbKeyInfo findById(String id)
        throws Exception
    {
        UsbKeyInfo info = null;
        String sql = " select * from " + tableName + " where id=?";
        HashMap results[] = getCommonResults(sql, new Object[] { id });
        HashMap map = (results != null && results.length > 0) ? results[0] : null;
        if (map != null && map.size() > 0)
            info = MapToInfo(map);
        return info;
    }

    /**
     * The text from CDGUtil is appended straight after the table name with no bind values, so
     * whatever it returns forms the rest of the statement. Only the single map from
     * getCommonResult is mapped, and null comes back when that map is null or empty.
     */
    public UsbKeyInfo find(Map condition)
        throws Exception
    {
        UsbKeyInfo info = null;
        String sql = " select * from " + tableName;
        sql += CDGUtil.getWhereClauseForString(condition);
        HashMap map = getCommonResult(sql);
        if (map != null && map.size() > 0)
            info = MapToInfo(map);
        return info;
    }

    /**
     * Builds a page of keys whose deletedFlag is '0', optionally narrowed by a UserId substring
     * and a useScope value, and sorted by UserId. For cond "ab" the clause " and UserId like
     * '%ab%'" is added; a null or empty cond adds nothing. PageFactory wraps the query with "id"
     * and curpage, and the SQL it returns is what actually runs.
     */
    public PageUtil getUsbKeyList(String cond, int usbType, int curpage)
        throws Exception
    {
        List list = new ArrayList();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(tableName);
        sql.append(" where deletedFlag='0' ");
        // quotes are doubled since the paged query takes no bind parameters
        if (cond != null && !cond.equals(""))
            sql.append(" and UserId like '%" + cond.replace("'", "''") + "%'");
        // -1 means any scope; for usbType 2 the clause " and useScope = 2" is added.
        if (usbType != -1)
            sql.append(" and useScope = " + usbType);
        sql.append(" order by UserId");
        PageUtil page = PageFactory.getInstance(sql.toString(), "id", curpage);
        HashMap results[] = getCommonResults(page.getNewSql());
        // When results is null the page still receives the empty list created above, so its
        // records are never null.
        if (results != null)
        {
            for (int i = 0; i < results.length; i++)
                list.add(MapToInfo(results[i]));

        }
        page.setRecords(list);
        return page;
    }

    /**
     * Only keys present in the map are copied. A present key with a null value becomes "" for text
     * fields and -1 for the two numeric ones, while an absent key leaves the bean's own default.
     * Keys are looked up in camel case (userId, soPIN, deletedFlag and so on), so the row maps
     * must use exactly those spellings.
     */
    public UsbKeyInfo MapToInfo(Map map)
    {
        UsbKeyInfo info = new UsbKeyInfo();
        if (map.containsKey("id"))
            info.setId(map.get("id") != null ? (String)map.get("id") : "");
        if (map.containsKey("userId"))
            info.setUserId(map.get("userId") != null ? (String)map.get("userId") : "");
        if (map.containsKey("soPIN"))
            info.setSoPIN(map.get("soPIN") != null ? (String)map.get("soPIN") : "");
        if (map.containsKey("barCode"))
            info.setBarCode(map.get("barCode") != null ? (String)map.get("barCode") : "");
        // Under Oracle the numeric column arrives as BigDecimal and elsewhere as Integer. Casting
        // to the wrong type throws ClassCastException, so the branch follows CDGUtil.isOracleDB();
        // a stored 2 yields 2 either way.
        if (map.containsKey("useScope"))
            if (CDGUtil.isOracleDB())
                info.setUseScope(map.get("useScope") != null ? ((BigDecimal)map.get("useScope")).intValue() : -1);
            else
                info.setUseScope(map.get("useScope") != null ? ((Integer)map.get("useScope")).intValue() : -1);
        if (map.containsKey("usbState"))
            if (CDGUtil.isOracleDB())
                info.setUsbState(map.get("usbState") != null ? ((BigDecimal)map.get("usbState")).intValue() : -1);
            else
                info.setUsbState(map.get("usbState") != null ? ((Integer)map.get("usbState")).intValue() : -1);
        if (map.containsKey("deletedFlag"))
            info.setDeletedFlag(map.get("deletedFlag") != null ? (String)map.get("deletedFlag") : "");
        if (map.containsKey("field01"))
            info.setField01(map.get("field01") != null ? (String)map.get("field01") : "");
        if (map.containsKey("field02"))
            info.setField02(map.get("field02") != null ? (String)map.get("field02") : "");
        if (map.containsKey("field03"))
            info.setField03(map.get("field03") != null ? (String)map.get("field03") : "");
        return info;
    }
}
