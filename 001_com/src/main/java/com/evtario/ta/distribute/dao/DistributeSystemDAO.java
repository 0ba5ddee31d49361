/*
 * Persists DistributeSystem records in DISTRIBUTESYSTEM, keyed by sysId, and looks them up by
 * sysId, companyFlag or a list of ids. Writes bind columns from the object's getters, with
 * snake_case columns such as add_time fed by camelCase getters, and return true when at least one
 * row changed. Single lookups return the first mapped row or null. findByIds and getList assemble
 * their SQL from the input, and getList hands a filter of LIKE conditions to the inherited paged
 * query together with the caller's ordering.
 */
package com.evtario.ta.distribute.dao;

import com.evtario.ta.base.dao.BasicDao;
import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.distribute.entity.DistributeSystem;

import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class DistributeSystemDAO extends BasicDao {

	/**
	 * 新增
	 * @param distributesystem
	 * @return boolean
	 */
	public boolean save(DistributeSystem distributesystem){
		// Parameter names follow the column names, so add_time, last_modify_date, app_key and
		// app_secret are bound from getAddTime, getLastModifyDate, getAppKey and getAppSecret.
		String sql="INSERT INTO DISTRIBUTESYSTEM (sysId,name,ip,port,protocol,add_time,last_modify_date,app_key,app_secret,comment,companyFlag,cpAddress,importStatus) "
				+"VALUES(:sysId,:name,:ip,:port,:protocol,:add_time,:last_modify_date,:app_key,:app_secret,:comment,:companyFlag,:cpAddress,:importStatus)";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		namedParameters.addValue("sysId", distributesystem.getSysId());
		namedParameters.addValue("name", distributesystem.getName());
		namedParameters.addValue("ip", distributesystem.getIp());
		namedParameters.addValue("port", distributesystem.getPort());
		namedParameters.addValue("protocol", distributesystem.getProtocol());
		namedParameters.addValue("add_time", distributesystem.getAddTime());
		namedParameters.addValue("last_modify_date", distributesystem.getLastModifyDate());
		namedParameters.addValue("app_key", distributesystem.getAppKey());
		namedParameters.addValue("app_secret", distributesystem.getAppSecret());
		namedParameters.addValue("comment", distributesystem.getComment());
		namedParameters.addValue("companyFlag", distributesystem.getCompanyFlag());
		namedParameters.addValue("cpAddress", distributesystem.getCpAddress());
		namedParameters.addValue("importStatus", distributesystem.getImportStatus());
		return estbaseNamedParameterJdbcTemplate.update(sql, namedParameters)>=1;
	}
	
	/**
	 * 删除
	 * @param sysId
	 * @return boolean
	 */
	public boolean delete(String sysId){
		// Deletes from DISTRIBUTESYSTEM only, and returns false when no row has this sysId.
		String sql="DELETE FROM DISTRIBUTESYSTEM WHERE sysId=:sysId";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		namedParameters.addValue("sysId",sysId);
		return estbaseNamedParameterJdbcTemplate.update(sql, namedParameters)>=1;
	}
	
	/**
	 * 修改
	 * @param distributesystem
	 * @return boolean
	 */
	public boolean update(DistributeSystem distributesystem){
		// add_time, app_key and app_secret are left out of SET, so an update keeps their stored
		// values; the other columns are overwritten, nulls included.
		String sql="UPDATE DISTRIBUTESYSTEM SET "
				+"name=:name,ip=:ip,port=:port,protocol=:protocol,last_modify_date=:last_modify_date,comment=:comment,companyFlag=:companyFlag,cpAddress=:cpAddress,importStatus=:importStatus"
				+" WHERE sysId=:sysId";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		
		namedParameters.addValue("sysId", distributesystem.getSysId());
		namedParameters.addValue("name", distributesystem.getName());
		namedParameters.addValue("ip", distributesystem.getIp());
		namedParameters.addValue("port", distributesystem.getPort());
		namedParameters.addValue("protocol", distributesystem.getProtocol());
		namedParameters.addValue("last_modify_date", distributesystem.getLastModifyDate());
		namedParameters.addValue("comment", distributesystem.getComment());
		namedParameters.addValue("companyFlag", distributesystem.getCompanyFlag());
		namedParameters.addValue("cpAddress", distributesystem.getCpAddress());
		namedParameters.addValue("importStatus", distributesystem.getImportStatus());
		
		return estbaseNamedParameterJdbcTemplate.update(sql, namedParameters)>=1;
	}
	
	/**
	 * 更新导入状态
	 * @param sysId
	 * @param status
	 * @return boolean
	 */
	public boolean updateImportStatus(String sysId,String status){
		// Changes one column only and leaves the rest of the row as it is.
		String sql="UPDATE DISTRIBUTESYSTEM SET importStatus=:importStatus WHERE sysId=:sysId";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		namedParameters.addValue("importStatus", status);
		namedParameters.addValue("sysId", sysId);
		return estbaseNamedParameterJdbcTemplate.update(sql, namedParameters)>=1;
	}
	
	/**
	 * 查询返回单个对象
	 * @param sysId
	 * @return DistributeSystem
	 */
	public DistributeSystem find(String sysId){
		// Columns are read back by their table names; BeanPropertyRowMapper also matches
		// underscored names such as add_time to camelCase properties like addTime.
		String sql="SELECT sysId,name,ip,port,protocol,add_time,last_modify_date,app_key,app_secret,comment,companyFlag,cpAddress,importStatus FROM DISTRIBUTESYSTEM "
				+" WHERE sysId=:sysId";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		namedParameters.addValue("sysId", sysId);
		List<DistributeSystem> list=estbaseNamedParameterJdbcTemplate.query(sql, namedParameters, BeanPropertyRowMapper.newInstance(DistributeSystem.class));
		if(list!=null && list.size()>0){
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 查询返回单个对象
	 * @param companyFlag
	 * @return DistributeSystem
	 */
	public DistributeSystem findByCompanyFlag(String companyFlag){
		// companyFlag is compared for equality here, unlike the LIKE match in getList; if several
		// systems share a flag, the first row returned is used.
		String sql="SELECT sysId,name,ip,port,protocol,add_time,last_modify_date,app_key,app_secret,comment,companyFlag,cpAddress,importStatus FROM DISTRIBUTESYSTEM "
				+" WHERE companyFlag=:companyFlag";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		namedParameters.addValue("companyFlag", companyFlag);
		List<DistributeSystem> list=estbaseNamedParameterJdbcTemplate.query(sql, namedParameters, BeanPropertyRowMapper.newInstance(DistributeSystem.class));
		if(list!=null && list.size()>0){
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 查询返回对象列表
	 * @param sysId
	 * @return List<DistributeSystem>
	 */
	public List<DistributeSystem> findByIds(String...sysId){
		StringBuilder sql=new StringBuilder("SELECT sysId,name,ip,port,protocol,add_time,last_modify_date,app_key,app_secret,comment,companyFlag,cpAddress,importStatus FROM DISTRIBUTESYSTEM");
		// WHERE 1=1 lets the id filter be appended with and, or left off, without changing the
		// rest of the statement.
		sql.append(" WHERE 1=1");
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		// A call with no ids adds no filter, so every system is returned.
		if(sysId.length>0){
			sql.append(" and sysId in(");
			String paramName=null;
			// Each id gets its own numbered placeholder: for ids "a" and "b" the loop writes
			// :id0,:id1, and the final comma is then removed, giving sysId in(:id0,:id1).
			for (int i = 0; i < sysId.length; i++) {
				paramName="id"+i;
				sql.append(":").append(paramName).append(",");
				namedParameters.addValue(paramName, sysId[i]);
			}
			sql.deleteCharAt(sql.length()-1);
			sql.append(")");
		}
		
		return estbaseNamedParameterJdbcTemplate.query(sql.toString(), namedParameters, BeanPropertyRowMapper.newInstance(DistributeSystem.class));
	}
	
	
	/**
	 * 查询返回对象列表
	 * @param distributesystem
	 * @param pageInfo
	 * @param orderby
	 * @return List<DistributeSystem>
	 */
	public List<DistributeSystem> getList(DistributeSystem distributesystem,PageInfo pageInfo,LinkedHashMap<String, String> orderby){
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		
		// Starting with 1=1 lets each optional filter begin with and.
		StringBuilder condition=new StringBuilder(" 1=1 ");
		
		if(distributesystem!=null){
			// Blank or null fields add no filter, and a null distributesystem filters nothing.
			if(StringUtils.isNoneBlank(distributesystem.getName())){
				condition.append(" and name like :name");
				// The value is wrapped in % for a contains match, so name "app" matches "myapp1";
				// a % or _ inside the input still acts as a wildcard.
				namedParameters.addValue("name", "%"+distributesystem.getName()+"%");
			}
			if(StringUtils.isNoneBlank(distributesystem.getCompanyFlag())){
				condition.append(" and companyFlag like :companyFlag");
				namedParameters.addValue("companyFlag", "%"+distributesystem.getCompanyFlag()+"%");
			}
			if(StringUtils.isNoneBlank(distributesystem.getIp())){
				condition.append(" and ip like :ip");
				namedParameters.addValue("ip", "%"+distributesystem.getIp()+"%");
			}
		}
		// The condition and its bound parameters go to the inherited paged query along with the
		// caller's ordering and pageInfo.
		return queryPage("DISTRIBUTESYSTEM", "*", condition.toString(), "sysId", orderby, DistributeSystem.class, namedParameters, estbaseNamedParameterJdbcTemplate, pageInfo);
		
	}
	
}
