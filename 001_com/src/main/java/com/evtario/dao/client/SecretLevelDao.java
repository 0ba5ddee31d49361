/*
 * Provides database access for secret levels held in the SecretLevel table. Rows come back from
 * the inherited BaseDAO query helpers as HashMaps and are turned into SecretLevelInfo by
 * MapToInfo. findById builds on findByPrecise, and getSecretLevelList wraps the same kind of query
 * in a PageUtil for one page of results. The update method builds its SET and WHERE clauses from
 * two maps, binding values and formatting dates through verifyString, while the delete methods
 * either bind an id or append a CDGUtil-built WHERE clause.
 */
package com.evtario.dao.client;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.document.SecretLevelInfo;
import com.evtario.util.CDGUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SecretLevelDao extends BaseDAO {
    public SecretLevelDao() {
        // Sets the table name inherited from BaseDAO, which every statement in this class reads,
        // so it must be set before any method runs.
        tableName = "SecretLevel";
    }

    /**
     * 将hashmap转换为对象
     * @param map
     * @return
     */
    public SecretLevelInfo MapToInfo(HashMap map) {
        // As in the other DAOs, a field is set only when its column key is present; null text
        // becomes "" and null numbers become 0.
        SecretLevelInfo info = new SecretLevelInfo();
        if (map.containsKey("SecretLevelId")) {
            info.setSecretLevelId(map.get("SecretLevelId") != null ? (String) map.get("SecretLevelId") : "");
        }
        if (map.containsKey("SecretLevelName")) {
            info.setSecretLevelName( map.get("SecretLevelName") != null ? (String) map.get("SecretLevelName") : "");
        }
        if (map.containsKey("SecretLevelDesc")) {
            info.setSecretLevelDesc( map.get("SecretLevelDesc") != null ? (String) map.get("SecretLevelDesc") : "");
        }
        if (map.containsKey("SecretLevelOrder")) {
            // Oracle returns SecretLevelOrder and Field07 to Field10 as BigDecimal, so they are
            // narrowed with intValue(); other databases must supply Integer for the cast to work.
            if (CDGUtil.isOracleDB()) {
                info.setSecretLevelOrder( map.get("SecretLevelOrder") != null ? ((BigDecimal) map.get("SecretLevelOrder")).intValue() : new Integer(0));
            } else {
                info.setSecretLevelOrder( map.get("SecretLevelOrder") != null ? (Integer) map.get("SecretLevelOrder") : new Integer(0));
            }
        }
        if (map.containsKey("Field01")) {
            info.setField01(map.get("Field01") != null ? (String) map.get("Field01") : "");
        }
        if (map.containsKey("Field02")) {
            info.setField02(map.get("Field02") != null ? (String) map.get("Field02") : "");
        }
        if (map.containsKey("Field03")) {
            info.setField03(map.get("Field03") != null ? (String) map.get("Field03") : "");
        }
        if (map.containsKey("Field04")) {
            info.setField04(map.get("Field04") != null ? (String) map.get("Field04") : "");
        }
        if (map.containsKey("Field05")) {
            info.setField05(map.get("Field05") != null ? (String) map.get("Field05") : "");
        }
        if (map.containsKey("Field06")) {
            info.setField06(map.get("Field06") != null ? (String) map.get("Field06") : "");
        }
        if (map.containsKey("Field07")) {
            if (CDGUtil.isOracleDB()) {
                info.setField07( map.get("Field07")!= null  ? ((BigDecimal) map.get("Field07")).intValue() : new Integer(0));
            } else {
                info.setField07( map.get("Field07")!= null ? (Integer) map.get("Field07") : new Integer(0));
            }
        }
        if (map.containsKey("Field08")) {
            if (CDGUtil.isOracleDB()) {
                info.setField08( map.get("Field08")!= null  ? ((BigDecimal) map.get("Field08")).intValue() : new Integer(0));
            } else {
                info.setField08( map.get("Field08")!= null ? (Integer) map.get("Field08") : new Integer(0));
            }
        }
        if (map.containsKey("Field09")) {
            if (CDGUtil.isOracleDB()) {
                info.setField09( map.get("Field09")!= null  ? ((BigDecimal) map.get("Field09")).intValue() : new Integer(0));
            } else {
                info.setField09( map.get("Field09")!= null ? (Integer) map.get("Field09") : new Integer(0));
            }
        }
        if (map.containsKey("Field10")) {
            if (CDGUtil.isOracleDB()) {
                info.setField10( map.get("Field10")!= null  ? ((BigDecimal) map.get("Field10")).intValue() : new Integer(0));
            } else {
                info.setField10( map.get("Field10")!= null ? (Integer) map.get("Field10") : new Integer(0));
            }
        }
        return info;
    }

    /**
     * 添加密级
     */
    public void addSecretLevel(SecretLevelInfo info) throws Exception {
        // A new UUID is always the key; any SecretLevelId already on the bean is not used.
        String pk = CDGUtil.getUuid();
        StringBuffer sql = new StringBuffer();
        sql.append("insert into ").append(tableName).append("(SecretLevelId,SecretLevelName,SecretLevelDesc,SecretLevelOrder,Field01,Field02,Field03").append(
                ",Field04,Field05,Field06,Field07,Field08,Field09,Field10)");

        // 14 placeholders, matching the 14 columns and the 14 params filled below in the same
        // order.
        sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        int i = 0;
        Object[] params = new Object[14];
        params[i++] = pk;
        params[i++] = info.getSecretLevelName();
        params[i++] = info.getSecretLevelDesc();
        params[i++] = info.getSecretLevelOrder();

        params[i++] = info.getField01();
        params[i++] = info.getField02();
        params[i++] = info.getField03();
        params[i++] = info.getField04();
        params[i++] = info.getField05();
        params[i++] = info.getField06();
        params[i++] = info.getField07();
        params[i++] = info.getField08();
        params[i++] = info.getField09();
        params[i++] = info.getField10();

        updateCommon(sql.toString(), params);
    }

    /**
     * 获取密级集合
     * @param map:条件
     * @param curPage : 指定页
     * @param isLike : 是否模糊查询
     * @return
     */
    public PageUtil getSecretLevelList(Map map, int curPage, boolean isLike) throws Exception {
        List list = new ArrayList();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from " + tableName);
        // isLike picks a fuzzy WHERE from CDGUtil.getWhereClauseByLike, otherwise an exact-match
        // clause; both are appended as text with no bound parameters.
        if (isLike) {
            sql.append(CDGUtil.getWhereClauseByLike(map));
        } else {
            sql.append(CDGUtil.getWhereClauseForString(map));
        }

        // PageFactory rewrites the base query for page curPage, using SecretLevelId as the key
        // column; getNewSql returns that rewritten statement, so only one page of rows is fetched.
        PageUtil pageutil = PageFactory.getInstance(sql.toString(), "SecretLevelId", curPage);

        HashMap[] maps = getCommonResults(pageutil.getNewSql());
        if ( (maps != null) && (maps.length > 0)) {
            for (int i = 0; i < maps.length; i++) {
                list.add(MapToInfo(maps[i]));
            }
        }
        // The converted rows are stored on the same PageUtil that holds the paging data, so the
        // caller receives both together.
        pageutil.setRecords(list);

        return pageutil;

    }

    /**
     * 按条件查询（精确查询）
     * @param map
     * @return
     */
    public List findByPrecise(Map map) throws Exception {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from " + tableName);
        sql.append(CDGUtil.getWhereClauseForString(map));
        HashMap[] maps = getCommonResults(sql.toString());
        List list = new ArrayList();
        // The null check sits in the loop condition, so a null result gives an empty list.
        for (int i = 0; (maps != null) && (i < maps.length); i++) {
            list.add(MapToInfo(maps[i]));
        }
        return list;
    }

    /**
     * 根据id获得密级对象
     * @param id
     * @return
     */
    public SecretLevelInfo findById(String id) throws Exception {
        // A null id returns null without querying; a Hashtable cannot hold a null value anyway.
        if (id == null) {
            return null;
        }
        Map table = new Hashtable();
        table.put("SecretLevelId", id);
        List list = findByPrecise(table);
        // Returns the first matching row, or null when none match.
        return (SecretLevelInfo) (list.size() != 0 ? list.get(0) : null);
    }

    public void delSecretLevel(String id) throws Exception {

        String sql = "delete from " + tableName + " where SecretLevelId = ? " ;
        updateCommon(sql, new Object[]{id});
    }

    /**
     * 删除
     * @param map 基础条件
     * @param isAnd 判断是使用 and 或者 or
     * @throws Exception
     */
    public void delLoginRegister(Map map, boolean isAnd) throws Exception {
        String where = "";
        // isAnd chooses AND-joined conditions, otherwise OR-joined, both built by CDGUtil; the
        // text is appended to the delete and run with no bound parameters.
        if (isAnd) {
            where = CDGUtil.getWhereClauseForString(map);
        } else {
            where = CDGUtil.getOrWhereClauseForString(map);
        }
        String sql = "delete from " + tableName + where;
        updateCommon(sql);
    }

    /**
     * 修改已解析好的将要修改的对象内容和修改条件 --> 用于已经存在多个修改条件的批量修改
     * @param setM
     * @param updateM
     * @throws Exception
     */
    public void update(Map setM, Map updateM) throws Exception {
        // Both buffers start with a space so the keys never touch the SET and where keywords
        // around them.
        StringBuffer toSetSb = new StringBuffer(" ");
        StringBuffer updateSb = new StringBuffer(" ");
        Set setMap = setM.entrySet();
        Set updateMap = updateM.entrySet();
        List<Object> params = new ArrayList<Object>();
        // If either map is empty the method returns without touching the table, so no update ever
        // runs with an empty SET or without a WHERE clause.
        if (setMap == null || updateMap == null || setMap.size() == 0 || updateMap.size() == 0) {
            return;
        }
        Iterator iter = setMap.iterator();
        while (iter.hasNext()) {
            Map.Entry element = (Map.Entry) iter.next();
            // A null set value is bound as SQL null; any other value goes through verifyString and
            // is bound as its string form.
            params.add(element.getValue() == null ? null : verifyString(element).toString());
            // The last entry ends with "=? " instead of "=?," so no trailing comma reaches the
            // SQL.
            if (iter.hasNext()) {
                toSetSb.append(element.getKey().toString()).append("=?,");
            } else {
                toSetSb.append(element.getKey().toString()).append("=? ");
            }
        }

        // WHERE values are added after all SET values, matching the placeholder order in the final
        // statement; the keys from both maps go into the SQL as column names.
        Iterator iter1 = updateMap.iterator();
        while (iter1.hasNext()) {
            Map.Entry element = (Map.Entry) iter1.next();
            params.add(verifyString(element).toString());
            if (iter1.hasNext()) {
                // Conditions are joined with and, e.g. {Field07:2, Field08:1} gives "Field07=? and
                // Field08=? ".
                updateSb.append(element.getKey().toString()).append("=? and ");
            } else {
                updateSb.append(element.getKey().toString()).append("=? ");
            }
        }

        // E.g. setM {Field01:"x"} and updateM {SecretLevelId:"7"} give "update SecretLevel SET
        // Field01=?  where  SecretLevelId=? " with params ["x","7"].
        String sql = "update " + tableName + " SET " + toSetSb.toString() + " where " + updateSb.toString();
        updateCommon(sql, params.toArray());
    }

    /**
     * 日期值格式化为字符串，其他值原样返回
     */
    private Object verifyString(Map.Entry element) {
        // A Date becomes month/day/year text with 24-hour time, because the caller binds every
        // value through toString(); a new formatter is made per call since SimpleDateFormat is not
        // thread-safe.
        return ( (element.getValue() instanceof Date) ? new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(element.getValue()) : element.getValue());
    }
}
