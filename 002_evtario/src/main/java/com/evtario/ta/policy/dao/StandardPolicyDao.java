/*
 * Spring repository for policy data, reading and writing through the
 * estbaseNamedParameterJdbcTemplate inherited from BasicDao, with paged lists going through the
 * inherited queryPage. It lists policies with an owner-only filter, reads and changes the
 * client_param and server_param tables, and covers insert, update, lookup, batch state change and
 * batch delete of AppControlPolicy rows, plus secret key and policy key lookups. The filtered list
 * methods build their WHERE clause by appending fragments that each end in " AND" and then cutting
 * the last "AND" off. The single-row lookups return the first match, or null when nothing matches.
 */
package com.evtario.ta.policy.dao;

import cn.hutool.core.collection.CollectionUtil;

import com.evtario.beans.policy.MultipleKeysIsolatedExceptionsInfo;
import com.evtario.dao.user.UserOrgRelationDao;
import com.evtario.key.bean.SecretKey;
import com.evtario.log.util.StringUtils;
import com.evtario.servlet.service.servicebean.policy.AppControlPolicy;
import com.evtario.ta.base.dao.BasicDao;
import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.policy.entity.ClientParamConfig;
import com.evtario.ta.policy.entity.PolicyForm;

import jEnable.util.JEConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * policy dao 标准版
 */
@Repository
public class StandardPolicyDao extends BasicDao {

    /**
     * Returns one page of policies joined with WF_USER on the creator column FIELD08, so each row
     * also carries the creator's SURNAME; field08 of the form is the caller's user id and must be
     * non-null in the switch branch, where equals is called on it.
     */
    public List<PolicyForm> getPolicyList(PageInfo pageInfo, PolicyForm policyForm) throws Exception {
        MapSqlParameterSource map = new MapSqlParameterSource();
        //获得查询用户id
        String userId = policyForm.getField08();
        //设置查询基本语句
        StringBuilder querySql = new StringBuilder("SELECT U.SURNAME SURNAME,P.* FROM POLICY P LEFT JOIN WF_USER U ON P.FIELD08 = U.USER_ID ");
        //设置查询条件
        StringBuilder condition = new StringBuilder();
        //查询用户与组织"0"的关系
        UserOrgRelationDao uorDao = new UserOrgRelationDao();
        // When this relation check returns true, neither branch below adds the owner filter, so
        // the caller sees every creator's policies; the DAO is created directly here rather than
        // held as a field.
        boolean flag = uorDao.getOrgIdForUserIDAndOrgId(userId, "0");
        // 特殊处理开关
        if ("1".equals(JEConfig.getValue("hyhk.switch"))) {
            // 其余用户只查询自己创建的策略
            if (!flag && !policyForm.getField08().equals("000400000002") && !policyForm.getField08().equals("000400000005")) {
                // Restricts the result to policies whose FIELD08 equals the caller's id; the
                // trailing " AND" lets later fragments chain on and is cut at the end.
                condition.append(" P.FIELD08 = :userId AND");
                map.addValue("userId", userId);
            }
        } else {
            if (!flag && !("000200000001".equals(policyForm.getRoleId()))) {
                condition.append(" P.FIELD08 = :userId AND");
                map.addValue("userId", userId);
            }
        }

        // Both sides are interned, so the identity check != is true exactly when the content
        // differs from "", which skips the filter for an empty name as well as a null one.
        if ((policyForm.getPolicyName() != null) && (policyForm.getPolicyName().intern() != "".intern())) {
            condition.append(" P.POLICYNAME LIKE :policyName AND");
            // Wrapping in % makes this a substring match, e.g. "net" matches a policy named
            // "intranet-rule".
            map.addValue("policyName", "%" + policyForm.getPolicyName() + "%");
        }

        if ((policyForm.getSurName() != null) && (policyForm.getSurName().intern() != "".intern())) {
            condition.append(" U.SURNAME LIKE :surName AND");
            map.addValue("surName", "%" + policyForm.getSurName() + "%");
        }

        // Example: owner filter plus name gives " P.FIELD08 = :userId AND P.POLICYNAME LIKE
        // :policyName AND"; lastIndexOf finds the final "AND" and delete drops it and everything
        // after, leaving a valid clause; with no fragments the WHERE is omitted entirely.
        if (condition.length() > 0) {
            condition.delete(condition.lastIndexOf("AND"), condition.length());
            querySql.append(" WHERE ").append(condition);
        }
        // Ordering by name keeps page boundaries stable between calls.
        querySql.append(" ORDER BY P.POLICYNAME ");
        List<PolicyForm> policyList = this.queryPage(querySql.toString(), PolicyForm.class, map, pageInfo);
        return policyList;
    }

    /**
     * Returns one page of client_param rows; null goes to queryPage as the parameter source
     * because the SQL has no placeholders, and a null result becomes an empty list so callers can
     * iterate.
     */
    public List<ClientParamConfig> getParamConfigList(PageInfo pageInfo) throws Exception {
        StringBuilder querySql = new StringBuilder("SELECT * FROM client_param order by id");
        List<ClientParamConfig> configList = this.queryPage(querySql.toString(), ClientParamConfig.class, null, pageInfo);
        if (configList == null) {
            return new ArrayList<>();
        }
        return configList;
    }

    /**
     * 通过id查询配置项
     */
    public ClientParamConfig getParamConfig(String id) throws Exception {
        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        StringBuilder querySql = new StringBuilder("SELECT * FROM client_param where id=:id ");
        namedParameters.addValue("id", id);
        // Unpaged direct query; zero rows gives null, and with several rows only the first is
        // returned.
        List<ClientParamConfig> configList = this.estbaseNamedParameterJdbcTemplate.query(querySql.toString(), namedParameters,
                new BeanPropertyRowMapper<>(ClientParamConfig.class));
        if (configList == null || configList.size() == 0) {
            return null;
        }
        return configList.get(0);
    }

    /**
     * Sets paramValue on the client_param row with this id; returns false when no row has that id.
     */
    public boolean switchParamConfig(String id, String paramValue) {
        String sql = ("UPDATE client_param SET paramValue=:paramValue WHERE id=:id");
        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        namedParameters.addValue("id", id);
        namedParameters.addValue("paramValue", paramValue);
        int count = estbaseNamedParameterJdbcTemplate.update(sql, namedParameters);
        return (count > 0) ? true : false;
    }

    /**
     * Same rows and order as getParamConfigList but the whole table unpaged; the empty parameter
     * source matches the placeholder-free SQL.
     */
    public List<ClientParamConfig> getParamConfigListAll() throws Exception {
        StringBuilder querySql = new StringBuilder("SELECT * FROM client_param order by id");
        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        List<ClientParamConfig> configList = this.estbaseNamedParameterJdbcTemplate.query(querySql.toString(), namedParameters,
                new BeanPropertyRowMapper<>(ClientParamConfig.class));
        if (configList == null) {
            return new ArrayList<>();
        }
        return configList;
    }

    /**
     * Pages through AppControlPolicy with optional filters; appControlPolicy must be non-null
     * because its getters are called without a check, while a blank policyId just drops that
     * filter.
     */
    public List<AppControlPolicy> getAppCtrlPolicyBy(String policyId, AppControlPolicy appControlPolicy, PageInfo pageInfo) {
        MapSqlParameterSource map = new MapSqlParameterSource();

        //设置查询基本语句
        StringBuilder querySql = new StringBuilder("SELECT * FROM AppControlPolicy ");
        //设置查询条件
        StringBuilder condition = new StringBuilder();

        if (StringUtils.isNotBlank(policyId)) {
            condition.append(" policyId = :policyId AND");
            map.addValue("policyId", policyId);
        }

        // Each filter is added only when StringUtils.isNotBlank accepts the value, and appName is
        // matched as a substring.
        if (StringUtils.isNotBlank(appControlPolicy.getAppName())) {
            condition.append(" appName like :appName AND");
            map.addValue("appName", "%" + appControlPolicy.getAppName() + "%");
        }

        // appState "2" (compared ignoring case) is handled like a blank value and adds no filter;
        // e.g. appState "2" with appType "3" yields only " WHERE appType = :appType".
        if (StringUtils.isNotBlank(appControlPolicy.getAppState()) && !appControlPolicy.getAppState().equalsIgnoreCase("2")) {
            condition.append(" appState = :appState AND");
            map.addValue("appState", appControlPolicy.getAppState());
        }

        // Likewise appType "0" means no filter on type.
        if (StringUtils.isNotBlank(appControlPolicy.getAppType()) && !appControlPolicy.getAppType().equalsIgnoreCase("0")) {
            condition.append(" appType = :appType AND");
            map.addValue("appType", appControlPolicy.getAppType());
        }

        if (condition.length() > 0) {
            // Removes the final " AND", as in getPolicyList.
            condition.delete(condition.lastIndexOf("AND"), condition.length());
            querySql.append(" WHERE ").append(condition);
        }
        querySql.append(" ORDER BY id ");
        List<AppControlPolicy> policyList = this.queryPage(querySql.toString(), AppControlPolicy.class, map, pageInfo);
        return policyList;
    }


    /**
     * Inserts one AppControlPolicy row with a caller-supplied id and all sixteen columns,
     * including secretKey and policyId.
     */
    public boolean addAppCtrlPolicy(AppControlPolicy appControlPolicy) {
        int count = 0;
        try {
            String sql = "insert into AppControlPolicy (id,policyId,appName,appDesc,appType,appState," +
                    "appProxyGateway,appProxyGatewayPort,appProxyGatewayIP,appAddr,appPort,appAccessPortal,startTime," +
                    "endTime,secretKey,processName) values (:id,:policyId,:appName,:appDesc,:appType,:appState,:appProxyGateway," +
                    ":appProxyGatewayPort,:appProxyGatewayIP,:appAddr,:appPort,:appAccessPortal,:startTime,:endTime,:secretKey,:processName)";
            MapSqlParameterSource namedParameters = new MapSqlParameterSource();
            namedParameters.addValue("id", appControlPolicy.getId());
            namedParameters.addValue("policyId", appControlPolicy.getPolicyId());
            namedParameters.addValue("appName", appControlPolicy.getAppName());
            namedParameters.addValue("appDesc", appControlPolicy.getAppDesc());
            namedParameters.addValue("appType", appControlPolicy.getAppType());
            namedParameters.addValue("appState", appControlPolicy.getAppState());
            namedParameters.addValue("appProxyGateway", appControlPolicy.getAppProxyGateway());
            namedParameters.addValue("appProxyGatewayPort", appControlPolicy.getAppProxyGatewayPort());
            namedParameters.addValue("appProxyGatewayIP", appControlPolicy.getAppProxyGatewayIP());
            namedParameters.addValue("appAddr", appControlPolicy.getAppAddr());
            namedParameters.addValue("appPort", appControlPolicy.getAppPort());
            namedParameters.addValue("appAccessPortal", appControlPolicy.getAppAccessPortal());
            namedParameters.addValue("startTime", appControlPolicy.getStartTime());
            namedParameters.addValue("endTime", appControlPolicy.getEndTime());
            namedParameters.addValue("secretKey", appControlPolicy.getSecretKey());
            namedParameters.addValue("processName", appControlPolicy.getProcessName());
            // Any exception is printed and swallowed, leaving count at 0, so the caller sees false
            // rather than an exception, including when the insert is rejected.
            count = estbaseNamedParameterJdbcTemplate.update(sql, namedParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (count > 0) ? true : false;
    }

    /**
     * Looks up one application rule by primary id; an empty result gives null.
     */
    public AppControlPolicy getAppCtrlPolicyByID(String appId) {
        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        String sql = "SELECT * FROM AppControlPolicy WHERE id=:appId ";
        namedParameters.addValue("appId", appId);
        List<AppControlPolicy> policies = this.estbaseNamedParameterJdbcTemplate.query(sql,
                namedParameters, BeanPropertyRowMapper.newInstance(AppControlPolicy.class));
        if (!policies.isEmpty()) {
            return policies.get(0);
        } else {
            return null;
        }
    }

    /**
     * The initial ArrayList is replaced by the query result, so the returned list holds every rule
     * of the policy and may be empty.
     */
    public List<AppControlPolicy> getAppCtrlPolicyByPolicyID(String policyID) {
        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        List<AppControlPolicy> policies = new ArrayList<AppControlPolicy>();

        String sql = "SELECT * FROM AppControlPolicy WHERE policyId=:policyID ";
        namedParameters.addValue("policyID", policyID);
        policies = this.estbaseNamedParameterJdbcTemplate.query(sql,
                namedParameters, BeanPropertyRowMapper.newInstance(AppControlPolicy.class));

        return policies;

    }

    /**
     * Matches rows on both gateway and port together; only the first match is returned, or null.
     */
    public AppControlPolicy getAppCtrlPolicyByPort(String port, String gateWay) {
        MapSqlParameterSource namedParameters = new MapSqlParameterSource();

        String sql = "SELECT * FROM AppControlPolicy WHERE appProxyGatewayPort=:appProxyGatewayPort and appProxyGateway=:appProxyGateway";
        namedParameters.addValue("appProxyGatewayPort", port);
        namedParameters.addValue("appProxyGateway", gateWay);
        List<AppControlPolicy> policies = this.estbaseNamedParameterJdbcTemplate.query(sql,
                namedParameters, BeanPropertyRowMapper.newInstance(AppControlPolicy.class));
        if (!policies.isEmpty()) {
            return policies.get(0);
        } else {
            return null;
        }
    }

    /**
     * Exact name match; returns the first row with this appName, or null.
     */
    public AppControlPolicy getAppCtrlPolicyByName(String name) {
        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        String sql = "SELECT * FROM AppControlPolicy WHERE appName=:appName";
        namedParameters.addValue("appName", name);
        List<AppControlPolicy> policies = this.estbaseNamedParameterJdbcTemplate.query(sql,
                namedParameters, BeanPropertyRowMapper.newInstance(AppControlPolicy.class));
        if (!policies.isEmpty()) {
            return policies.get(0);
        } else {
            return null;
        }
    }

    /**
     * Same name match but excluding the row whose id is given, so a check made while editing a row
     * does not find the row itself.
     */
    public AppControlPolicy getAppCtrlPolicyByName(String name, String id) {
        String sql = "SELECT * FROM AppControlPolicy WHERE appName=:appName and id!=:id";
        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        namedParameters.addValue("appName", name);
        namedParameters.addValue("id", id);
        List<AppControlPolicy> policies = this.estbaseNamedParameterJdbcTemplate.query(sql,
                namedParameters, BeanPropertyRowMapper.newInstance(AppControlPolicy.class));
        if (!policies.isEmpty()) {
            return policies.get(0);
        } else {
            return null;
        }
    }

    /**
     * Gateway-and-port match that likewise excludes the row with the given id.
     */
    public AppControlPolicy getAppCtrlPolicyByKey(String port, String gateWay, String id) {
        String sql = "SELECT * FROM AppControlPolicy WHERE appProxyGatewayPort=:appProxyGatewayPort and appProxyGateway=:appProxyGateway and id!=:id";
        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        namedParameters.addValue("appProxyGatewayPort", port);
        namedParameters.addValue("appProxyGateway", gateWay);
        namedParameters.addValue("id", id);
        List<AppControlPolicy> policies = this.estbaseNamedParameterJdbcTemplate.query(sql,
                namedParameters, BeanPropertyRowMapper.newInstance(AppControlPolicy.class));
        if (!policies.isEmpty()) {
            return policies.get(0);
        } else {
            return null;
        }
    }

    /**
     * Updates by id only the columns listed in the SQL; appState, appProxyGatewayIP, secretKey and
     * policyId keep their stored values.
     */
    public boolean updateAppCtrlPolicyById(AppControlPolicy appControlPolicy) {
        int count = 0;
        try {
            String sql = "UPDATE AppControlPolicy SET appName=:appName,appDesc=:appDesc,appType=:appType,appProxyGateway=:appProxyGateway,"
                    + "appProxyGatewayPort=:appProxyGatewayPort,"
                    + "appAddr=:appAddr,appPort=:appPort,appAccessPortal=:appAccessPortal,"
                    + "startTime=:startTime,endTime=:endTime,"
                    + "processName=:processName "
                    + "WHERE id=:id";
            MapSqlParameterSource namedParameters = new MapSqlParameterSource();
            namedParameters.addValue("id", appControlPolicy.getId());
            namedParameters.addValue("appName", appControlPolicy.getAppName());
            namedParameters.addValue("appDesc", appControlPolicy.getAppDesc());
            namedParameters.addValue("appType", appControlPolicy.getAppType());

            namedParameters.addValue("appProxyGateway", appControlPolicy.getAppProxyGateway());
            namedParameters.addValue("appProxyGatewayPort", appControlPolicy.getAppProxyGatewayPort());
            namedParameters.addValue("appAddr", appControlPolicy.getAppAddr());
            namedParameters.addValue("appPort", appControlPolicy.getAppPort());
            namedParameters.addValue("appAccessPortal", appControlPolicy.getAppAccessPortal());
            namedParameters.addValue("startTime", appControlPolicy.getStartTime());
            namedParameters.addValue("endTime", appControlPolicy.getEndTime());
            namedParameters.addValue("processName", appControlPolicy.getProcessName());
            // As in addAppCtrlPolicy, a failure is printed and turned into false; false also
            // results when no row has this id.
            count = estbaseNamedParameterJdbcTemplate.update(sql, namedParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (count > 0) ? true : false;
    }

    /**
     * Deletes each listed id in one JDBC batch using a positional "?", so each batch entry is a
     * one-element array; an empty list sends an empty batch.
     */
    public void deleteAppCtrlPolicy(List<String> appIds) {
        String sql = "DELETE FROM AppControlPolicy where id=?";
        List<Object[]> args = new ArrayList<Object[]>();
        int i = -1;
        int len = appIds.size();
        // Pre-increment from -1 visits indexes 0 to len-1, e.g. len 3 gives 0, 1, 2.
        while (++i < len) {
            String appId = appIds.get(i);
            args.add(new Object[]{appId});
        }
        this.estbaseNamedParameterJdbcTemplate.getJdbcOperations().batchUpdate(sql, args);
    }

    /**
     * Batch-sets appState to '1' for each id; updateUnableByIds below is identical except it
     * writes '0'.
     */
    public void updateAbleByIds(List<String> appIds) {
        String sql = "UPDATE AppControlPolicy SET appState='1' WHERE id=?";
        List<Object[]> args = new ArrayList<Object[]>();
        int i = -1;
        int len = appIds.size();
        while (++i < len) {
            String appId = appIds.get(i);
            args.add(new Object[]{appId});
        }
        this.estbaseNamedParameterJdbcTemplate.getJdbcOperations().batchUpdate(sql, args);
    }

    public void updateUnableByIds(List<String> appIds) {
        String sql = "UPDATE AppControlPolicy SET appState='0' WHERE id=?";
        List<Object[]> args = new ArrayList<Object[]>();
        int i = -1;
        int len = appIds.size();
        while (++i < len) {
            String appId = appIds.get(i);
            args.add(new Object[]{appId});
        }
        this.estbaseNamedParameterJdbcTemplate.getJdbcOperations().batchUpdate(sql, args);
    }

    /**
     * Loads every SecretKey row, but only its id, keyName, keyValue and keyType columns, each
     * mapped to a SecretKey property of the same name.
     */
    public List<SecretKey> getListSecretKey() {
        List<SecretKey> secretKeyList = new ArrayList<>();
        String sql = "select id,keyName,keyValue,keyType from SecretKey ";
        secretKeyList = this.estbaseNamedParameterJdbcTemplate.query(sql, BeanPropertyRowMapper.newInstance(SecretKey.class));
        return secretKeyList;
    }

    // 获取linux用户策略（取自ReserveField03）
    public String getLinuxPolicyByUserId(String userId) {
        String policyId = "";
        // The named parameter is called userId but is compared with the user_name column, so
        // callers pass a user name.
        String sql = " select ReserveField03 from wf_user where user_name =:userId";
        Map<String, Object> param = new HashMap<>(4);
        param.put("userId", userId);
        try {
            // queryForObject throws when no row or more than one row matches; the catch turns
            // that, and any other failure, into "", while a NULL column value comes back as null.
            policyId = estbaseNamedParameterJdbcTemplate.queryForObject(sql, param, String.class);
        } catch (Exception e) {
            e.printStackTrace();
            policyId = "";
        }
        return policyId;
    }

    // 获取linux用户策略主密钥
    public String getLinuxMainKeyByPolicyId(String policyId) {
        // DISTINCT collapses repeated keys across the policy's rows; the first value in the list
        // is returned, or null when the policy has no rows.
        String sql = "SELECT DISTINCT policyKey FROM EncryptControlPolicy WHERE policyId=:policyId";
        Map<String, Object> param = new HashMap<>(4);
        param.put("policyId", policyId);
        List<String> list = estbaseNamedParameterJdbcTemplate.queryForList(sql, param, String.class);
        if (list != null && list.size() > 0) {
            return list.get(0); //只取第一个
        } else {
            return null;
        }
    }

    // 根据密钥值获取密钥
    public SecretKey getSecretKeyByPolicyKey(String policyKey) {
        // The row_number wrapper only adds a rowNumber column; queryForObject needs exactly one
        // matching row, so zero or several keys with this value throw, and the catch returns null.
        String sql = "SELECT * FROM (SELECT row_number() OVER(ORDER BY keyName ASC) as rowNumber,id,keyName,keyValue,keyType  FROM SecretKey WHERE 1=1 and keyValue = :policyKey) A";
        SecretKey info = null;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("policyKey", policyKey);
        try {
            info = estbaseNamedParameterJdbcTemplate.queryForObject(sql, map, BeanPropertyRowMapper.newInstance(SecretKey.class));
        } catch (Exception e) {
            return info;
        }
        return info;
    }

    /**
     * Returns all MultipleKeysIsolated rows for the policy, as an empty list when none exist.
     */
    public List<MultipleKeysIsolatedExceptionsInfo> getMultipKeys(String policyId) {
        String sql = "SELECT * FROM MultipleKeysIsolated where PolicyId=:policyId";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("policyId", policyId);
        List<MultipleKeysIsolatedExceptionsInfo> list = estbaseNamedParameterJdbcTemplate.query(sql, map, BeanPropertyRowMapper.newInstance(MultipleKeysIsolatedExceptionsInfo.class));
        return list;

    }

    // 根据id获取密钥信息
    public com.evtario.key.bean.SecretKey getSecretKeyByPolicyId(String id) {
        // Despite the method name, this matches the SecretKey primary id; null comes back when
        // queryForObject throws, as it does when not exactly one row matches.
        String sql = "SELECT * FROM SecretKey where id=:id";
        com.evtario.key.bean.SecretKey info = null;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        try {
            info = estbaseNamedParameterJdbcTemplate.queryForObject(sql, map, BeanPropertyRowMapper.newInstance(com.evtario.key.bean.SecretKey.class));
        } catch (Exception e) {
            return info;
        }
        return info;
    }

    /**
     * 批量更新policy表creator字段
     *
     * @param policyIdList 要修改的policyId
     * @param updaterId    修改成的creator
     */
    public void updateCreator(List<String> policyIdList, String updaterId) {
        // Positional order matters: each batch entry is {updaterId, policyId}, matching Field08=?
        // then PolicyId=?, so every listed policy gets the same new creator.
        String sql = "UPDATE policy SET Field08=? WHERE PolicyId = ?";
        List<Object[]> args = new ArrayList<Object[]>();
        int i = -1;
        int len = policyIdList.size();
        while (++i < len) {
            String policyId = policyIdList.get(i);
            args.add(new Object[]{updaterId, policyId});
        }
        this.estbaseNamedParameterJdbcTemplate.getJdbcOperations().batchUpdate(sql, args);
    }

    /**
     * 查询服务端参数配置
     */
    public List<ClientParamConfig> getServerParamConfigList(PageInfo pageInfo) throws Exception {
        // Same shape as getParamConfigList but for server_param, whose rows are mapped into
        // ClientParamConfig as well.
        StringBuilder querySql = new StringBuilder("SELECT * FROM server_param order by id");
        List<ClientParamConfig> configList = this.queryPage(querySql.toString(), ClientParamConfig.class, null, pageInfo);
        if (configList == null) {
            return new ArrayList<ClientParamConfig>();
        }
        return configList;
    }

    /**
     * 修改服务端参数配置
     */
    public boolean switchServerParamConfig(String id, String paramValue) {
        // Server-side counterpart of switchParamConfig; false when no server_param row has this
        // id.
        String sql = ("UPDATE server_param SET paramValue=:paramValue WHERE id=:id");
        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        namedParameters.addValue("id", id);
        namedParameters.addValue("paramValue", paramValue);
        int count = estbaseNamedParameterJdbcTemplate.update(sql, namedParameters);
        return (count > 0) ? true : false;
    }

    /**
     * 根据ID 获取服务端配置参数信息
     */
    public ClientParamConfig getServerParamConfigByID(String ID) {
        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        List<ClientParamConfig> configs = new ArrayList<ClientParamConfig>();

        String sql = "SELECT * FROM server_param WHERE id=:id ";
        namedParameters.addValue("id", ID);
        configs = this.estbaseNamedParameterJdbcTemplate.query(sql,
                namedParameters, BeanPropertyRowMapper.newInstance(ClientParamConfig.class));
        // hutool's isNotEmpty already means non-null and non-empty, so the size check adds
        // nothing; otherwise the first row is returned, or null.
        if (CollectionUtil.isNotEmpty(configs) && configs.size() > 0) {
            return configs.get(0);
        } else {
            return null;
        }
    }

}
