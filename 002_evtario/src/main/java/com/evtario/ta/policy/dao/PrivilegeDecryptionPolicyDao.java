/*
 * Stores and reads privilege decryption policy rows in the PrivilegeDecryptionPolicy table through
 * the inherited named-parameter JDBC template. Inserts take an entity whose id the caller has
 * already filled in. Deletes take either one id or a comma-separated list. The two filtered
 * searches build a WHERE clause from whichever criteria are non-blank, order the rows by id, and
 * pass the SQL, its parameters and the caller's paging info to the inherited queryPage. The other
 * lookups run unpaged queries mapped with BeanPropertyRowMapper, which matches columns to entity
 * properties by name.
 */
package com.evtario.ta.policy.dao;

import com.evtario.log.util.StringUtils;
import com.evtario.ta.base.dao.BasicDao;
import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.policy.entity.PrivilegeDecryptionPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * 特权分组信任策略方案持久化
 */
@Repository("privilegeDecryptionPolicyDao")
public class PrivilegeDecryptionPolicyDao extends BasicDao {

    /**
     * 保存特权分组信任策略方案实体
     *
     * @param privilegeDecryptionPolicy 特权分组信任策略方案实体
     * @return 实体的主键值
     */
    public String addPrivilegeDecryptionPolicy(PrivilegeDecryptionPolicy privilegeDecryptionPolicy) {
        // The id is not generated here: it is bound as given and is also what the method returns,
        // so the caller must set it first. The positional placeholders follow the column list, so
        // the getter array below must keep that same order.
        String sql = "INSERT INTO PrivilegeDecryptionPolicy (id,roleId,policyName,privilegedfileType,updateTime,userid) "
                + "VALUES(?,?,?,?,?,?)";
        estbaseNamedParameterJdbcTemplate.getJdbcOperations().update(sql, new Object[]{privilegeDecryptionPolicy.getId(),
                privilegeDecryptionPolicy.getRoleId(), privilegeDecryptionPolicy.getPolicyName(),
                privilegeDecryptionPolicy.getPrivilegedfileType(), privilegeDecryptionPolicy.getUpdateTime(),
                privilegeDecryptionPolicy.getUserid()});
        return privilegeDecryptionPolicy.getId();
    }

    /**
     * 删除特权分组信任策略方案
     *
     * @param id 特权分组信任策略方案主键，多个以逗号分隔
     */
    public void delPrivilegeDecryptionPolicy(String id) {
        // Blank or null input deletes nothing and returns quietly.
        if (StringUtils.isNotBlank(id)) {
            // A comma switches to batch mode, with one parameter set per piece sent in a single
            // batch call; for example, "a,b" runs the delete twice, once with id a and once with
            // id b. Pieces are not trimmed, so "a, b" looks for " b".
            if (id.contains(",")) {
                String sql = "DELETE FROM PrivilegeDecryptionPolicy WHERE id=:id ";
                String[] arrayid = id.split(",");
                SqlParameterSource[] batch = new SqlParameterSource[arrayid.length];
                for (int i = 0; i < arrayid.length; i++) {
                    MapSqlParameterSource namedParameters = new MapSqlParameterSource();
                    namedParameters.addValue("id", arrayid[i]);
                    batch[i] = namedParameters;
                }
                estbaseNamedParameterJdbcTemplate.batchUpdate(sql, batch);

            } else {
                // With no comma the whole string is treated as one id and sent as a plain
                // positional update.
                String sql = "DELETE FROM PrivilegeDecryptionPolicy WHERE id = ?";
                estbaseNamedParameterJdbcTemplate.getJdbcOperations().update(sql, new Object[]{id});
            }
        }
    }

    /**
     * 根据ID及策略条件分页查询特权分组信任策略方案
     *
     * @param id                        主键
     * @param privilegeDecryptionPolicy 查询条件
     * @param pageInfo                  分页信息
     * @return 特权分组信任策略方案列表
     */
    public List<PrivilegeDecryptionPolicy> getPrivilegeDecryptionPolicyBy(String id, PrivilegeDecryptionPolicy privilegeDecryptionPolicy, PageInfo pageInfo) {
        // Each non-blank criterion appends its condition with a trailing AND and binds its named
        // parameter. Id, role and file type must match exactly, while the name matches as a
        // substring.
        StringBuilder querySql = new StringBuilder("SELECT * FROM PrivilegeDecryptionPolicy ");
        MapSqlParameterSource map = new MapSqlParameterSource();
        StringBuilder conditionSql = new StringBuilder();
        if (StringUtils.isNotBlank(id)) {
            conditionSql.append("id = :id AND ");
            map.addValue("id", id);
        }
        // The criteria object is read without a null check, so callers must pass one even when
        // filtering only by id.
        if (StringUtils.isNotBlank(privilegeDecryptionPolicy.getPolicyName())) {
            conditionSql.append("policyName LIKE :policyName AND ");
            map.addValue("policyName", "%" + privilegeDecryptionPolicy.getPolicyName() + "%");
        }
        if (StringUtils.isNotBlank(privilegeDecryptionPolicy.getRoleId())) {
            conditionSql.append("roleId = :roleId AND ");
            map.addValue("roleId", privilegeDecryptionPolicy.getRoleId());
        }
        if (StringUtils.isNotBlank(privilegeDecryptionPolicy.getPrivilegedfileType())) {
            conditionSql.append("privilegedfileType = :privilegedfileType AND ");
            map.addValue("privilegedfileType", privilegeDecryptionPolicy.getPrivilegedfileType());
        }
        // Only column names and placeholders go into conditionSql, so the last AND is always the
        // dangling one. For example, "id = :id AND roleId = :roleId AND " becomes "id = :id AND
        // roleId = :roleId " before WHERE is prefixed. With no criteria no WHERE is added and the
        // query covers every row.
        if (conditionSql.length() > 0) {
            conditionSql.delete(conditionSql.lastIndexOf("AND"),
                    conditionSql.length());
            querySql.append(" WHERE ").append(conditionSql);
        }
        // The fixed id order keeps results in the same sequence across calls.
        querySql.append(" ORDER BY id ");
        List<PrivilegeDecryptionPolicy> policyList = this.queryPage(querySql.toString(), PrivilegeDecryptionPolicy.class,
                map, pageInfo);
        return policyList;
    }

    /**
     * 根据id修改特权分组信任策略方案
     *
     * @param privilegeDecryptionPolicy 特权分组信任策略方案实体
     * @return 操作结果
     */
    public boolean updatePrivilegeDecryptionPolicyById(PrivilegeDecryptionPolicy privilegeDecryptionPolicy) {
        int count = 0;
        try {

            // Every column is overwritten from the entity, so a null field clears that column.
            // Callers must pass a fully populated entity, including updateTime, which is not set
            // here.
            String sql = "UPDATE PrivilegeDecryptionPolicy SET roleId=:roleId,policyName=:policyName,privilegedfileType=:privilegedfileType,"
                    + "updateTime=:updateTime,userid=:userid WHERE id=:id";
            MapSqlParameterSource namedParameters = new MapSqlParameterSource();
            namedParameters.addValue("id", privilegeDecryptionPolicy.getId());
            namedParameters.addValue("roleId", privilegeDecryptionPolicy.getRoleId());
            namedParameters.addValue("policyName", privilegeDecryptionPolicy.getPolicyName());
            namedParameters.addValue("privilegedfileType", privilegeDecryptionPolicy.getPrivilegedfileType());
            namedParameters.addValue("updateTime", privilegeDecryptionPolicy.getUpdateTime());
            namedParameters.addValue("userid", privilegeDecryptionPolicy.getUserid());
            // A database error is thrown on to the caller; false means no row has this id.
            count = estbaseNamedParameterJdbcTemplate.update(sql, namedParameters);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        // Returns true when at least one row matched the id.
        return count > 0 ? true : false;
    }

    /**
     * Builds its WHERE clause the same way as the search above, but with no id filter. File type
     * is matched as a substring rather than exactly, so a file type of "doc" also finds "docx".
     */
    public List<PrivilegeDecryptionPolicy> getPrivilegeDecryptionPolicyList(PrivilegeDecryptionPolicy pdp, PageInfo pageInfo) {
        StringBuilder querySql = new StringBuilder("SELECT * FROM PrivilegeDecryptionPolicy ");
        MapSqlParameterSource map = new MapSqlParameterSource();
        StringBuilder conditionSql = new StringBuilder();
        if (StringUtils.isNotBlank(pdp.getPolicyName())) {
            conditionSql.append("policyName LIKE :policyName AND ");
            map.addValue("policyName", "%" + pdp.getPolicyName() + "%");
        }
        if (StringUtils.isNotBlank(pdp.getRoleId())) {
            conditionSql.append("roleId = :roleId AND ");
            map.addValue("roleId", pdp.getRoleId());
        }
        if (StringUtils.isNotBlank(pdp.getPrivilegedfileType())) {
            conditionSql.append("privilegedfileType LIKE :privilegedfileType AND ");
            map.addValue("privilegedfileType", "%" + pdp.getPrivilegedfileType() + "%");
        }
        if (conditionSql.length() > 0) {
            conditionSql.delete(conditionSql.lastIndexOf("AND"), conditionSql.length());
            querySql.append(" WHERE ").append(conditionSql);
        }
        querySql.append(" ORDER BY id ");
        return this.queryPage(querySql.toString(), PrivilegeDecryptionPolicy.class, map, pageInfo);
    }

    /**
     * Named parameters are bound from a plain map. If no row matches, null is returned; otherwise
     * the first row of the result is returned.
     */
    public PrivilegeDecryptionPolicy getPrivilegeDecryptionPolicyById(String id) {
        String sql = "SELECT * FROM PrivilegeDecryptionPolicy WHERE id = :id";
        Map<String, String> params = new HashMap();
        params.put("id", id);
        PrivilegeDecryptionPolicy policy = null;
        List<PrivilegeDecryptionPolicy> policies = estbaseNamedParameterJdbcTemplate.query(sql, params, new BeanPropertyRowMapper(PrivilegeDecryptionPolicy.class));
        if (!policies.isEmpty()) {
            policy = policies.get(0);
        }
        return policy;
    }

    /**
     * Returns every policy for the role without paging, or an empty list when none exist. In SQL,
     * a null roleId compares as unknown, so it matches no rows.
     */
    public List<PrivilegeDecryptionPolicy> getPrivilegeDecryptionPolicyByroleId(String roleId) {
        String sql = "SELECT * FROM PrivilegeDecryptionPolicy WHERE roleId = :roleId";
        Map<String, String> params = new HashMap();
        params.put("roleId", roleId);
        return estbaseNamedParameterJdbcTemplate.query(sql, params,
                new BeanPropertyRowMapper(PrivilegeDecryptionPolicy.class));
    }

    /**
     * Runs two separate queries, one by role and one by exact policy name, and concatenates the
     * results with the role matches first. A row that matches both appears twice, and policies
     * with this name under other roles are included; callers can tell them apart by each row's
     * roleId.
     */
    public List<PrivilegeDecryptionPolicy> getPrivilegeDecryptionPolicyByPolicyName(String policyName, String roleId) {
        List<PrivilegeDecryptionPolicy> privilegeDecryptionPolicies = new ArrayList();
        String sql = "SELECT * FROM PrivilegeDecryptionPolicy WHERE roleId = :roleId";
        Map<String, String> roleParams = new HashMap();
        roleParams.put("roleId", roleId);
        List<PrivilegeDecryptionPolicy> rolePolicies = estbaseNamedParameterJdbcTemplate.query(sql, roleParams,
                new BeanPropertyRowMapper(PrivilegeDecryptionPolicy.class));
        String policySql = "SELECT * FROM PrivilegeDecryptionPolicy WHERE policyName = :policyName";
        Map<String, String> policyParams = new HashMap();
        policyParams.put("policyName", policyName);
        List<PrivilegeDecryptionPolicy> policys = estbaseNamedParameterJdbcTemplate.query(policySql, policyParams,
                new BeanPropertyRowMapper(PrivilegeDecryptionPolicy.class));
        privilegeDecryptionPolicies.addAll(rolePolicies);
        privilegeDecryptionPolicies.addAll(policys);
        return privilegeDecryptionPolicies;
    }

}
