/*
 * Stores and reads DistributeResourceRel rows in DISTRIBUTERESOURCEREL, keyed by relId. Each write
 * binds all its columns from the object's getters and returns true when at least one row changed.
 * Each read maps rows by column name and returns the first one or null, and a second lookup picks
 * a row by sysId together with status.
 */
package com.evtario.ta.distribute.dao;

import com.evtario.ta.base.dao.BasicDao;
import com.evtario.ta.distribute.entity.DistributeResourceRel;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class DistributeResourceRelDAO extends BasicDao {

	/**
	 * 新增
	 * @param distributeresourcerel
	 * @return boolean
	 */
	public boolean save(DistributeResourceRel distributeresourcerel){
		
		// relId is inserted from the object like the other columns; nothing here assigns one.
		String sql="INSERT INTO DISTRIBUTERESOURCEREL (relId,sysId,resource,createTime,status,extend1,extend2,extend3) "
				+"VALUES(:relId,:sysId,:resource,:createTime,:status,:extend1,:extend2,:extend3)";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		namedParameters.addValue("relId", distributeresourcerel.getRelId());
		namedParameters.addValue("sysId", distributeresourcerel.getSysId());
		namedParameters.addValue("resource", distributeresourcerel.getResource());
		namedParameters.addValue("createTime", distributeresourcerel.getCreateTime());
		namedParameters.addValue("status", distributeresourcerel.getStatus());
		namedParameters.addValue("extend1", distributeresourcerel.getExtend1());
		namedParameters.addValue("extend2", distributeresourcerel.getExtend2());
		namedParameters.addValue("extend3", distributeresourcerel.getExtend3());
		// Returns true once the insert reports one or more affected rows.
		return estbaseNamedParameterJdbcTemplate.update(sql, namedParameters)>=1;
	}
	
	/**
	 * 删除
	 * @param relId
	 * @return boolean
	 */
	public boolean delete(String relId){
		
		// Deletes the rows with this relId; false means no row matched.
		String sql="DELETE FROM DISTRIBUTERESOURCEREL WHERE relId=:relId";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		namedParameters.addValue("relId",relId);
		return estbaseNamedParameterJdbcTemplate.update(sql, namedParameters)>=1;
	}
	
	/**
	 * 修改
	 * @param distributeresourcerel
	 * @return boolean
	 */
	public boolean update(DistributeResourceRel distributeresourcerel){
		
		// Every column but relId is overwritten, including createTime and status, so null fields
		// on the object become NULL in the row.
		String sql="UPDATE DISTRIBUTERESOURCEREL SET "
				+"sysId=:sysId,resource=:resource,createTime=:createTime,status=:status,extend1=:extend1,extend2=:extend2,extend3=:extend3"
				+" WHERE relId=:relId";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		
		// relId is bound for the WHERE clause only; it is not in the SET list, so the key itself
		// never changes.
		namedParameters.addValue("relId", distributeresourcerel.getRelId());
		namedParameters.addValue("sysId", distributeresourcerel.getSysId());
		namedParameters.addValue("resource", distributeresourcerel.getResource());
		namedParameters.addValue("createTime", distributeresourcerel.getCreateTime());
		namedParameters.addValue("status", distributeresourcerel.getStatus());
		namedParameters.addValue("extend1", distributeresourcerel.getExtend1());
		namedParameters.addValue("extend2", distributeresourcerel.getExtend2());
		namedParameters.addValue("extend3", distributeresourcerel.getExtend3());
		
		return estbaseNamedParameterJdbcTemplate.update(sql, namedParameters)>=1;
	}
	
	/**
	 * 查询返回单个对象
	 * @param relId
	 * @return DistributeResourceRel
	 */
	public DistributeResourceRel find(String relId){
		
		String sql="SELECT relId,sysId,resource,createTime,status,extend1,extend2,extend3 FROM DISTRIBUTERESOURCEREL "
				+" WHERE relId=:relId";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		namedParameters.addValue("relId", relId);
		// Rows are mapped onto DistributeResourceRel by matching column names to property names.
		List<DistributeResourceRel> list=estbaseNamedParameterJdbcTemplate.query(sql, namedParameters, BeanPropertyRowMapper.newInstance(DistributeResourceRel.class));
		// An empty result gives null instead of an element.
		if(list!=null && list.size()>0){
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 查询返回单个对象
	 * @param sysId
	 * @param status
	 * @return DistributeResourceRel
	 */
	public DistributeResourceRel find(String sysId,String status){
		
				// Both sysId and status must match; if several rows do, the first one the database
				// returns is used, since there is no ORDER BY.
				String sql="SELECT relId,sysId,resource,createTime,status,extend1,extend2,extend3 FROM DISTRIBUTERESOURCEREL "
						+" WHERE sysId=:sysId and status=:status";
				MapSqlParameterSource namedParameters=new MapSqlParameterSource();
				namedParameters.addValue("sysId", sysId);
				namedParameters.addValue("status", status);
				List<DistributeResourceRel> list=estbaseNamedParameterJdbcTemplate.query(sql, namedParameters, BeanPropertyRowMapper.newInstance(DistributeResourceRel.class));
				if(list!=null && list.size()>0){
					return list.get(0);
				}
				return null;
	}
	
	
}
