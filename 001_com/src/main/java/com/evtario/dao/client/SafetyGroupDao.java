/*
 * Provides database access for safety groups held in the SafetyGroup table. Each read runs a query
 * through the inherited BaseDAO helpers and passes each returned row, as a HashMap keyed by column
 * name, through MapToInfo to build a SafetyGroupInfo. Inserts and updates bind bean getters to
 * positional placeholders in the same order as the column list. ContainNum is a per-group counter
 * of contained members: the updateContainNum overloads move it, and delSafetyGroup deletes a group
 * only while it is below 1. ParentId links groups into a tree that getChind walks one level at a
 * time.
 */
package com.evtario.dao.client;

import com.common.dao.BaseDAO;
import com.evtario.beans.client.SafetyGroupInfo;
import com.evtario.ta.util.MathUtils;
import com.evtario.util.CDGUtil;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryRunner;

public class SafetyGroupDao extends BaseDAO {
    /**
     * Table name put into every statement this class builds; the getters in MapToInfo assume this
     * table's column names.
     */
    private static String tableName = "SafetyGroup";

    /**
     * 将hashmap转换为对象
     * @param map
     * @return
     */
    public SafetyGroupInfo MapToInfo(HashMap map) {
        // Each field is set only when its key is present in the row map, so an absent column
        // leaves that setter uncalled; a present key with a null value becomes "" for text
        // columns.
        SafetyGroupInfo info = new SafetyGroupInfo();
        if (map.containsKey("SafetyGroupId")) {
            info.setSafetyGroupId( map.get("SafetyGroupId") != null ? (String) map.get("SafetyGroupId") : "");
        }
        if (map.containsKey("PolicyId")) {
            info.setPolicyId( map.get("PolicyId") != null ? (String) map.get("PolicyId") : "");
        }
        if (map.containsKey("SafetyGroupName")) {
            info.setSafetyGroupName( map.get("SafetyGroupName") != null ? (String) map.get("SafetyGroupName") : "");
        }
        if (map.containsKey("ParentId")) {
            info.setParentId( map.get("ParentId") != null ? (String) map.get("ParentId") : "");
        }
        if (map.containsKey("DirectoryTier")) {
            info.setDirectoryTier( map.get("DirectoryTier") != null ? (String) map.get("DirectoryTier") : "");
        }
        if (map.containsKey("DirectoryFlag")) {
            info.setDirectoryFlag( map.get("DirectoryFlag") != null ? (String) map.get("DirectoryFlag") : "");
        }
        if (map.containsKey("ReserveField01")) {
            info.setReserveField01( map.get("ReserveField01") != null ? (String) map.get("ReserveField01") : "");
        }
        if (map.containsKey("ReserveField02")) {
            info.setReserveField02( map.get("ReserveField02") != null ? (String) map.get("ReserveField02") : "");
        }
        // The column is named cdgState but is stored through setState; addSafetyGroup and update
        // write it back to the same column.
        if (map.containsKey("cdgState")) {
            info.setState( map.get("cdgState") != null ? (String) map.get("cdgState") : "");
        }
        if (map.containsKey("IsSystemDefault")) {
            info.setIsSystemDefault( map.get("IsSystemDefault") != null ? (String) map.get("IsSystemDefault") : "");
        }
        if (map.containsKey("IsDeleted")) {
            info.setIsDeleted( map.get("IsDeleted") != null ? (String) map.get("IsDeleted") : "");
        }
        if (map.containsKey("ContainNum")) {
            // Oracle drivers return numeric columns as BigDecimal, so intValue() converts them;
            // other databases are expected to return Integer, and a different numeric type there
            // would fail the cast.
            if (CDGUtil.isOracleDB()) {
                info.setContainNum( map.get("ContainNum") != null ? ((BigDecimal) map.get("ContainNum")).intValue() : new Integer(0));
            } else {
                info.setContainNum( map.get("ContainNum") != null ? (Integer) map.get("ContainNum") : new Integer(0));
            }
        }
        if (map.containsKey("OrderId")) {
            if (CDGUtil.isOracleDB()) {
                // A null OrderId defaults to 100, unlike ContainNum, which defaults to 0.
                info.setOrderId( map.get("OrderId")!= null  ? ((BigDecimal) map.get("OrderId")).intValue() : new Integer(100));
            } else {
                info.setOrderId( map.get("OrderId")!= null ? (Integer) map.get("OrderId") : new Integer(100));
            }
        }
        if (map.containsKey("StartIp")) {
            info.setStartIp( map.get("StartIp") != null ? (String) map.get("StartIp") : "");
        }
        if (map.containsKey("EndIp")) {
            info.setEndIp( map.get("EndIp") != null ? (String) map.get("EndIp") : "");
        }
        if (map.containsKey("SafetyGroupDesc")) {
            info.setSafetyGroupDesc( map.get("SafetyGroupDesc") != null ? (String) map.get("SafetyGroupDesc") : "");
        }
        if (map.containsKey("Admin")) {
            info.setAdmin( map.get("Admin") != null ? (String) map.get("Admin") : "");
        }
        return info;
    }

    /**
     * 获取所有安全组集合
     */
    public List<SafetyGroupInfo> getSafetyGroupList() throws Exception {
        List list = new ArrayList();
        StringBuffer sql = new StringBuffer();

        // Sorting by orderid gives callers the groups in their configured display order.
        sql.append("select * from " + tableName + " order by orderid");
        HashMap[] maps = getCommonResults(sql.toString());

        // A null or empty result yields an empty list, never null.
        if ( (maps != null) && (maps.length > 0)) {
            for (int i = 0; i < maps.length; i++) {
                list.add(MapToInfo(maps[i]));
            }
        }
        return list;

    }

    /**
     * 获取安全组集合的目录结构视图，目前返回空集合
     */
    public List<SafetyGroupInfo> getSafetyGroupListTreeView() throws Exception {
        // No query runs; callers always get a new empty list.
        List list = new ArrayList();
        return list;

    }


    /**
     * 添加安全组
     */
    public void addSafetyGroup(SafetyGroupInfo info) throws Exception {
    	// The key is always a fresh UUID, so any SafetyGroupId already on the bean is ignored; use
    	// the two-argument overload to keep a chosen key.
    	String pk = CDGUtil.getUuid().toString();
        StringBuffer sql = new StringBuffer();
        sql.append("insert into ").append(tableName).append("(SafetyGroupId,PolicyId,SafetyGroupName,ParentId,DirectoryTier").append(
                ",DirectoryFlag,ReserveField01,ReserveField02,cdgState,IsSystemDefault,IsDeleted").append(
                ",ContainNum,OrderId,StartIp,EndIp,SafetyGroupDesc,Admin)");

        // 17 placeholders, one per column listed above; adding a column needs a matching
        // placeholder and a params slot in the same position.
        sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        int i = 0;
        // Params are filled in exactly the column order of the insert; swapping two lines writes
        // values into the wrong columns without any error.
        Object[] params = new Object[17];
        params[i++] = pk;
        params[i++] = info.getPolicyId();
        params[i++] = info.getSafetyGroupName();
        params[i++] = info.getParentId();

        params[i++] = info.getDirectoryTier();
        params[i++] = info.getDirectoryFlag();
        params[i++] = info.getReserveField01();
        params[i++] = info.getReserveField02();

        params[i++] = info.getState();
        params[i++] = info.getIsSystemDefault();
        params[i++] = info.getIsDeleted();
        params[i++] = info.getContainNum();
        params[i++] = info.getOrderId();

        params[i++] = info.getStartIp();
        params[i++] = info.getEndIp();
        params[i++] = info.getSafetyGroupDesc();
        params[i++] = info.getAdmin();
        updateCommon(sql.toString(), params);
    }

    /**
     * 添加安全组(使用指定主键)
     */
    public void addSafetyGroup(SafetyGroupInfo info,String pk) throws Exception {
        StringBuffer sql = new StringBuffer();
        sql.append("insert into ").append(tableName).append("(SafetyGroupId,PolicyId,SafetyGroupName,ParentId,DirectoryTier").append(
                ",DirectoryFlag,ReserveField01,ReserveField02,cdgState,IsSystemDefault,IsDeleted").append(
                ",ContainNum,OrderId,StartIp,EndIp,SafetyGroupDesc,Admin)");

        sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        int i = 0;
        Object[] params = new Object[17];
        // The caller supplies the primary key, so a key that already exists makes the insert fail
        // on the table's key constraint rather than creating a second row.
        params[i++] = pk;
        params[i++] = info.getPolicyId();
        params[i++] = info.getSafetyGroupName();
        params[i++] = info.getParentId();

        params[i++] = info.getDirectoryTier();
        params[i++] = info.getDirectoryFlag();
        params[i++] = info.getReserveField01();
        params[i++] = info.getReserveField02();

        params[i++] = info.getState();
        params[i++] = info.getIsSystemDefault();
        params[i++] = info.getIsDeleted();
        params[i++] = info.getContainNum();
        params[i++] = info.getOrderId();

        params[i++] = info.getStartIp();
        params[i++] = info.getEndIp();
        params[i++] = info.getSafetyGroupDesc();
        params[i++] = info.getAdmin();
        updateCommon(sql.toString(), params);
    }
    /**
     * 修改安全组
     */
    public void update(SafetyGroupInfo info) throws Exception {
        StringBuffer sql = new StringBuffer();
        sql.append("update ").append(tableName).append(
                " set PolicyId=?,SafetyGroupName=?,ParentId=?,DirectoryTier=?").append(
                ",DirectoryFlag=?,ReserveField01=?,ReserveField02=?,cdgState=?,IsSystemDefault=?,IsDeleted=?").append(
                ",ContainNum=?,OrderId=?,StartIp=?,EndIp=?,SafetyGroupDesc=?,Admin=?").append(" where SafetyGroupId=?");

        // 16 SET values followed by the id for the WHERE clause, 17 in all; the id must stay last
        // to match the final placeholder.
        Object[] params = new Object[17];
        int i = 0;
        params[i++] = info.getPolicyId();
        params[i++] = info.getSafetyGroupName();
        params[i++] = info.getParentId();
        params[i++] = info.getDirectoryTier();

        params[i++] = info.getDirectoryFlag();
        params[i++] = info.getReserveField01();
        params[i++] = info.getReserveField02();
        params[i++] = info.getState();


        params[i++] = info.getIsSystemDefault();
        params[i++] = info.getIsDeleted();
        params[i++] = info.getContainNum();
        params[i++] = info.getOrderId();

        params[i++] = info.getStartIp();
        params[i++] = info.getEndIp();
        params[i++] = info.getSafetyGroupDesc();
        params[i++] = info.getAdmin();

        // Every column except the key is overwritten, so a bean loaded with missing fields writes
        // nulls or defaults back.
        params[i++] = info.getSafetyGroupId();
        updateCommon(sql.toString(), params);
    }
    /**
     * 获取安全组数量
     * @param condition : 搜索条件
     * @return
     */
    @Override
    public int getNum(Map condition) throws Exception{
        int returnInt = 0;

        StringBuilder sql = new StringBuilder();
        // The count is aliased num so the row map has a known key to read.
        sql.append("select count(*) num from " + tableName);

        // The WHERE text comes from the condition map through CDGUtil and is appended as-is, with
        // no bound parameters.
        String where = CDGUtil.getWhereClauseForString(condition);
        sql.append(where);

        HashMap[] maps = getCommonResults(sql.toString());
        if ( (maps != null) && (maps.length > 0)) {
            HashMap map = maps[0];
            if (map.containsKey("num")) {
                // A missing or unreadable count falls back to the 0 passed here, so the method
                // returns 0 when no rows match.
                returnInt =  MathUtils.getIntegerValue(map.get("num"), 0);
            }
        }
        return returnInt;
    }

    /**
     * 功  能：删除安全组
     * @param id
     * @return
     * @throws Exception
     */
    public int delSafetyGroup(String id) throws Exception{
        // ContainNum < 1 blocks deleting a group that still holds members; the returned count is 0
        // either when the id does not exist or when the group is not empty, so callers check it to
        // tell whether the delete happened.
        String sql = "delete from " + tableName + " where SafetyGroupId = ? and ContainNum < 1" ;
        return updateCommon(sql, Arrays.asList(new String[]{id}));
    }
    
    /**
     * 功  能：修改SafetyGroup中的策略编号
     */
    public void updateSafetyGroupPolicy(SafetyGroupInfo info) throws Exception {
        // Changes only PolicyId, leaving every other column untouched, unlike update, which
        // rewrites the whole row.
        StringBuffer sql = new StringBuffer();
        sql.append("update " + tableName);
        sql.append(" set PolicyId=? ");
        sql.append(" where SafetyGroupId= ?");
        Object[] params = new Object[2];
        int i = 0;
        params[i++] = info.getPolicyId();
        params[i++] = info.getSafetyGroupId();
        updateCommon(sql.toString(), params);
    }

    /**
     *根据id获取安全组对象
     */
    public SafetyGroupInfo getSafetyGroup(String safetyGroupId) throws Exception {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from " + tableName + " where SafetyGroupId = ?");
        // A null or empty id is rejected with a bare Exception before any query runs.
        if (safetyGroupId == null || "".equals(safetyGroupId)) {
            throw new Exception();
        }
        HashMap[] maps = getCommonResults(sql.toString(), new Object[]{safetyGroupId});
        // Only the first matching row is returned; SafetyGroupId is the insert key, so at most one
        // row is expected.
        return MapToInfo(maps[0]);
    }

    /**
     * Moves one member from oldGroupId to newGroupId, e.g. counts A=3 and B=5 become A=2 and B=6.
     * Both updates share one connection with auto-commit off, so either both counts change or, on
     * any failure, the rollback leaves both as they were before the exception is rethrown.
     */
    public void updateContainNum(String oldGroupId,String newGroupId) throws Exception {
        String[] sql = new String[2];
        sql[0] = "update "+tableName+" set ContainNum=ContainNum-1 where SafetyGroupId=?";
        sql[1] = "update "+tableName+" set ContainNum=ContainNum+1 where SafetyGroupId=?";
        Connection conn = getConnection();
        try {
            conn.setAutoCommit(false);
            new QueryRunner().update(conn, sql[0], oldGroupId);
            new QueryRunner().update(conn, sql[1], newGroupId);
            conn.commit();
        } catch (Exception e) {
            conn.rollback();
            throw e;
        } finally {
            // The connection is opened here rather than by BaseDAO helpers, so this method must
            // close it itself, which happens on success and failure alike.
            DbUtils.closeQuietly(conn);
        }
    }

    /**
     * An operation of 1 adds one to the group's count; any other value, such as 0 or -1, subtracts
     * one.
     */
    public void updateContainNum(int operation,String groupId) throws Exception {
        String sql = "";
        if(operation == 1){
            sql = "update "+tableName+" set ContainNum=ContainNum+1 where SafetyGroupId=?";
        }else{
            sql = "update "+tableName+" set ContainNum=ContainNum-1 where SafetyGroupId=?";
        }
        updateCommon(sql, new Object[]{groupId});
    }
    /**
     * Returns the direct children of pid in orderid order, as SafetyGroupInfo objects in a raw
     * List; deeper levels need a further call per child.
     */
    public List getChind(String pid) throws Exception {
        List list = new ArrayList();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from " + tableName + " where ParentId=? order by orderid");
        HashMap[] maps = getCommonResults(sql.toString(), new Object[]{pid});
        if ( (maps != null) && (maps.length > 0)) {
            for (int i = 0; i < maps.length; i++) {
                list.add(MapToInfo(maps[i]));
            }
        }
        return list;
    }
}
