/*
 * Reads and writes the Clientexportpolicy table, which pairs a user (USER_ID, USER_NAME, SUR_NAME)
 * with a client id, a password and a policy, plus Field01 to Field05. Most statements go through
 * the inherited BaseDAO helpers with bound parameters, and each find method maps only its first
 * row through MapToInfo. Field01 works as a row filter: findClientExportpolicyById,
 * updateClientexportpolicy and both deletes touch only rows whose field01 is '0', while the count
 * filters on a value the caller passes. The batch delete runs on a caller-supplied Connection
 * instead of the helpers.
 */
package com.evtario.dao.user;

import com.common.dao.BaseDAO;
import com.evtario.beans.client.Clientexportpolicy;
import com.evtario.ta.util.MathUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClientexportpolicyDao extends BaseDAO
{

    /**
     * Used only by addClientexportpolicy to log a failed insert before rethrowing it.
     */
    private static final Log log = LogFactory.getLog(ClientexportpolicyDao.class);
    private static final String tableName = "Clientexportpolicy";

    /**
     * Copies each present key into the bean as text via toString, so numeric columns also arrive
     * as strings. A null or empty value becomes "", and a missing key leaves the bean's default.
     * Keys are upper case except Field01 to Field05, which are matched in mixed case, so row maps
     * must carry exactly these spellings.
     */
    public Clientexportpolicy MapToInfo(HashMap map)
    {
        Clientexportpolicy info = new Clientexportpolicy();
        if (map.containsKey("USER_ID"))
            if (map.get("USER_ID") != null && map.get("USER_ID").toString().length() > 0)
                info.setUserId(map.get("USER_ID").toString());
            else
                info.setUserId("");
        if (map.containsKey("USER_NAME"))
            if (map.get("USER_NAME") != null && map.get("USER_NAME").toString().length() > 0)
                info.setUserName(map.get("USER_NAME").toString());
            else
                info.setUserName("");
        if (map.containsKey("SUR_NAME"))
            if (map.get("SUR_NAME") != null && map.get("SUR_NAME").toString().length() > 0)
                info.setSurName(map.get("SUR_NAME").toString());
            else
                info.setSurName("");
        if (map.containsKey("CLIENTID"))
            if (map.get("CLIENTID") != null && map.get("CLIENTID").toString().length() > 0)
                info.setClientid(map.get("CLIENTID").toString());
            else
                info.setClientid("");
        if (map.containsKey("PASSWORD"))
            if (map.get("PASSWORD") != null && map.get("PASSWORD").toString().length() > 0)
                info.setPassword(map.get("PASSWORD").toString());
            else
                info.setPassword("");
        if (map.containsKey("POLICYID"))
            if (map.get("POLICYID") != null && map.get("POLICYID").toString().length() > 0)
                info.setPolicyid(map.get("POLICYID").toString());
            else
                info.setPolicyid("");
        if (map.containsKey("POLICYNAME"))
            if (map.get("POLICYNAME") != null && map.get("POLICYNAME").toString().length() > 0)
                info.setPolicyname(map.get("POLICYNAME").toString());
            else
                info.setPolicyname("");
        if (map.containsKey("Field01"))
            if (map.get("Field01") != null && map.get("Field01").toString().length() > 0)
                info.setField01(map.get("Field01").toString());
            else
                info.setField01("");
        if (map.containsKey("Field02"))
            if (map.get("Field02") != null && map.get("Field02").toString().length() > 0)
                info.setField02(map.get("Field02").toString());
            else
                info.setField02("");
        if (map.containsKey("Field03"))
            if (map.get("Field03") != null && map.get("Field03").toString().length() > 0)
                info.setField03(map.get("Field03").toString());
            else
                info.setField03("");
        if (map.containsKey("Field04"))
            if (map.get("Field04") != null && map.get("Field04").toString().length() > 0)
                info.setField04(map.get("Field04").toString());
            else
                info.setField04("");
        if (map.containsKey("Field05"))
            if (map.get("Field05") != null && map.get("Field05").toString().length() > 0)
                info.setField05(map.get("Field05").toString());
            else
                info.setField05("");
        return info;
    }

    /**
     * Inserts all twelve columns, with params following the column list position by position, so
     * the list, the twelve placeholders and the array size must change together. A failure is
     * logged with its message and rethrown unchanged.
     */
    public void addClientexportpolicy(Clientexportpolicy info)
        throws Exception
    {
        StringBuffer sql = new StringBuffer();
        sql.append("insert into Clientexportpolicy ");
        sql.append("(USER_ID,USER_NAME,SUR_NAME,CLIENTID,PASSWORD,POLICYID,POLICYNAME,Field01,Field02,Field03 ,Field04,Field05 )");
        sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?)");
        Object params[] = new Object[12];
        int i = 0;
        params[i++] = info.getUserId();
        params[i++] = info.getUserName();
        params[i++] = info.getSurName();
        params[i++] = info.getClientid();
        params[i++] = info.getPassword();
        params[i++] = info.getPolicyid();
        params[i++] = info.getPolicyname();
        params[i++] = info.getField01();
        params[i++] = info.getField02();
        params[i++] = info.getField03();
        params[i++] = info.getField04();
        params[i++] = info.getField05();
        try
        {
            updateCommon(sql.toString(), params);
        }
        catch (Exception e)
        {
            log.error("  the client exportpolicy exception :  " + e.getMessage());
            throw e;
        }
    }

    /**
     * Updates the row matched by CLIENTID and USER_NAME among rows whose field01 is '0'; USER_ID
     * and USER_NAME are not rewritten here. Field01 is also set from the bean, so passing a value
     * other than '0' puts the row out of reach of this method, findClientExportpolicyById and both
     * deletes.
     */
    public void updateClientexportpolicy(Clientexportpolicy info)
        throws Exception
    {
        StringBuilder sql = new StringBuilder();
        sql.append("update ");
        sql.append("Clientexportpolicy");
        sql.append(" set SUR_NAME=?,PASSWORD=?,POLICYID=?,");
        sql.append("POLICYNAME=?,Field01=?,Field02=?,Field03=?,Field04=?,Field05=?");
        sql.append(" where CLIENTID=? and USER_NAME=? and field01 = '0'");
        Object params[] = new Object[11];
        int i = 0;
        params[i++] = info.getSurName();
        params[i++] = info.getPassword();
        params[i++] = info.getPolicyid();
        params[i++] = info.getPolicyname();
        params[i++] = info.getField01();
        params[i++] = info.getField02();
        params[i++] = info.getField03();
        params[i++] = info.getField04();
        params[i++] = info.getField05();
        // The last two values fill the where clause, client id before user name, matching the
        // placeholder order.
        params[i++] = info.getClientid();
        params[i++] = info.getUserName();
        try
        {
            updateCommon(sql.toString(), params);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Unlike updateClientexportpolicy, this matches on CLIENTID alone with no field01 condition
     * and also rewrites USER_NAME. Every row sharing that client id receives the same values.
     */
    public void updateClientexportpolicyByupid(Clientexportpolicy info)
        throws Exception
    {
        StringBuilder sql = new StringBuilder();
        sql.append("update ");
        sql.append("Clientexportpolicy");
        sql.append(" set SUR_NAME=?,USER_NAME=?,PASSWORD=?,POLICYID=?,");
        sql.append("POLICYNAME=?,Field01=?,Field02=?,Field03=?,Field04=?,Field05=?");
        sql.append(" where CLIENTID=? ");
        Object params[] = new Object[11];
        int i = 0;
        params[i++] = info.getSurName();
        params[i++] = info.getUserName();
        params[i++] = info.getPassword();
        params[i++] = info.getPolicyid();
        params[i++] = info.getPolicyname();
        params[i++] = info.getField01();
        params[i++] = info.getField02();
        params[i++] = info.getField03();
        params[i++] = info.getField04();
        params[i++] = info.getField05();
        params[i++] = info.getClientid();
        try
        {
            updateCommon(sql.toString(), params);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Returns the first row with this USER_ID and field01 '0', or null when none match; the bean
     * built on the first line is replaced or dropped either way. A null id fails with
     * NullPointerException in new String(id).
     */
    public Clientexportpolicy findClientExportpolicyById(String id)
        throws Exception
    {
        Clientexportpolicy info = new Clientexportpolicy();
        String sql = "select * from Clientexportpolicy where USER_ID = ? and field01 = '0'";
        Object params[] = new Object[1];
        params[0] = new String(id);
        HashMap results[] = getCommonResults(sql, params);
        if (results != null && results.length > 0)
        {
            info = MapToInfo(results[0]);
            return info;
        } else
        {
            return null;
        }
    }

    /**
     * The parameters arrive as (clientid, user_id) but are bound user id first, because USER_ID
     * comes first in the where clause. No field01 filter applies, and null is returned when
     * nothing matches.
     */
    public Clientexportpolicy findUClientExportpolicyById(String clientid, String user_id)
        throws Exception
    {
        Clientexportpolicy info = new Clientexportpolicy();
        String sql = "select * from Clientexportpolicy where USER_ID = ? and clientid = ? ";
        Object params[] = new Object[2];
        params[0] = new String(user_id);
        params[1] = new String(clientid);
        HashMap results[] = getCommonResults(sql, params);
        if (results != null && results.length > 0)
        {
            info = MapToInfo(results[0]);
            return info;
        } else
        {
            return null;
        }
    }

    /**
     * Looks up by client id alone with any field01 value, and returns the first matching row or
     * null.
     */
    public Clientexportpolicy findUClientExportpolicyByuDiskId(String uDiskId)
        throws Exception
    {
        Clientexportpolicy info = new Clientexportpolicy();
        String sql = "select * from Clientexportpolicy where clientid = ? ";
        Object params[] = new Object[1];
        params[0] = new String(uDiskId);
        HashMap results[] = getCommonResults(sql, params);
        if (results != null && results.length > 0)
        {
            info = MapToInfo(results[0]);
            return info;
        } else
        {
            return null;
        }
    }

    /**
     * Counts rows whose field01 equals khdlx; COUNT(CLIENTID) skips rows with a null CLIENTID. The
     * clientnum alias value passes through MathUtils.getIntegerValue with 0 as the supplied
     * default. The method returns 0 when no row map comes back.
     */
    public int findUClientCount(String khdlx)
        throws Exception
    {
        int num = 0;
        String sql = "select COUNT(CLIENTID) clientnum from Clientexportpolicy where field01 = ? ";
        Object params[] = new Object[1];
        params[0] = new String(khdlx);
        HashMap maps[] = getCommonResults(sql, params);
        if (maps != null && maps.length > 0)
            num = MathUtils.getIntegerValue(maps[0].get("clientnum"), Integer.valueOf(0));
        return num;
    }

    /**
     * Removes one user's rows, limited to those with field01 '0'.
     */
    public void delClientexportpolicy(String user_id)
        throws Exception
    {
        StringBuffer sql = new StringBuffer();
        sql.append(" DELETE FROM ");
        sql.append("Clientexportpolicy");
        sql.append(" WHERE user_id =?");
        sql.append(" and field01 = '0'  ");
        updateCommon(sql.toString(), new Object[] { user_id });
    }

    /**
     * Deletes several users in one statement on the caller's connection. This method neither
     * commits nor closes the connection, so the caller controls the transaction; only the
     * statement is closed, in finally. For ids ["a","b"] the SQL is "DELETE FROM
     * Clientexportpolicy WHERE user_id IN(?,?,'') and field01 = '0' ", with a and b bound to
     * positions 1 and 2. Errors are printed and then rethrown.
     */
    public void del(List<String> id, Connection conn)
        throws Exception
    {
        String sql = "DELETE FROM Clientexportpolicy WHERE " + getCond(id, "user_id") + " and field01 = '0' ";
        PreparedStatement pstmt = null;
        try
        {
            pstmt = conn.prepareStatement(sql);
            int index = 1;
            // Binding follows list order, matching the placeholders getCond produced for the same
            // list.
            for (String val : id)
                pstmt.setString(index++, val);
            pstmt.executeUpdate();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            DbUtils.closeQuietly(pstmt);
        }
    }

    // builds "col IN(?,?,...,'')" with one placeholder per value
    private String getCond(List<String> ids, String colName)
    {
        String sql = colName + " IN(";
        for (int i = 0; i < ids.size(); i++)
            sql = sql + "?,";
        // The closing '' entry absorbs the trailing comma and keeps the list non-empty, so an
        // empty ids list still yields the valid clause "user_id IN('')".
        sql = sql + "'')";
        return sql;
    }

}
