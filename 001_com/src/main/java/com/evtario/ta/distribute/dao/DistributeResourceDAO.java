/*
 * Maps DistributeResource objects to and from the DISTRIBUTERESOURCE table with named SQL
 * parameters, keyed by resId, with sysId as a second lookup key. Writes bind each column from the
 * matching getter and report success as at least one changed row, so a missing key gives false
 * rather than an error. Reads map rows to beans by column name and return the first match or null.
 * updateSafeCode builds its SET clause from only the non-blank fields it checks.
 */
package com.evtario.ta.distribute.dao;

import com.evtario.ta.base.dao.BasicDao;
import com.evtario.ta.distribute.entity.DistributeResource;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class DistributeResourceDAO extends BasicDao {

	/**
	 * 新增
	 * @param distributeresource
	 * @return boolean
	 */
	public boolean save(DistributeResource distributeresource){
		// Every column, including resId, comes from the object, and a null getter is inserted as
		// SQL NULL.
		String sql="INSERT INTO DISTRIBUTERESOURCE (sysId,resId,count,daylimit,comment,safecode,tmpcode,extend1,extend2,extend3) "
				+   "VALUES(:sysId,:resId,:count,:daylimit,:comment,:safecode,:tmpcode,:extend1,:extend2,:extend3)";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();

		namedParameters.addValue("sysId", distributeresource.getSysId());
		namedParameters.addValue("resId", distributeresource.getResId());
		namedParameters.addValue("count", distributeresource.getCount());
		namedParameters.addValue("daylimit", distributeresource.getDaylimit());
		namedParameters.addValue("comment", distributeresource.getComment());
		namedParameters.addValue("safecode", distributeresource.getSafecode());
		namedParameters.addValue("tmpcode", distributeresource.getTmpcode());
		namedParameters.addValue("extend1", distributeresource.getExtend1());
		namedParameters.addValue("extend2", distributeresource.getExtend2());
		namedParameters.addValue("extend3", distributeresource.getExtend3());
		
		
		return estbaseNamedParameterJdbcTemplate.update(sql, namedParameters)>=1;
	}
	
	/**
	 * 删除
	 * @param resId
	 * @return boolean
	 */
	public boolean delete(String resId){
		// Removes the rows with this resId and returns false when none matched.
		String sql="DELETE FROM DISTRIBUTERESOURCE WHERE resId=:resId";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		namedParameters.addValue("resId",resId);
		return estbaseNamedParameterJdbcTemplate.update(sql, namedParameters)>=1;
	}
	
	/**
	 * 删除
	 * @param sysId
	 * @return boolean
	 */
	public boolean deleteBySysId(String sysId){
		// All resources of one system are removed in one statement, so true means at least one row
		// was removed, not exactly one.
		String sql="DELETE FROM DISTRIBUTERESOURCE WHERE sysId=:sysId";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		namedParameters.addValue("sysId",sysId);
		return estbaseNamedParameterJdbcTemplate.update(sql, namedParameters)>=1;
	}
	
	/**
	 * 修改
	 * @param distributeresource
	 * @return boolean
	 */
	public boolean update(DistributeResource distributeresource){
		// Overwrites every column except resId, so a field left null on the object becomes NULL in
		// the row; updateSafeCode changes only some fields instead.
		String sql="UPDATE DISTRIBUTERESOURCE SET sysId=:sysId,count=:count,daylimit=:daylimit,"
				+ "comment=:comment,safecode=:safecode,tmpcode=:tmpcode,extend1=:extend1,extend2=:extend2,"
				+ "extend3=:extend3 WHERE resId=:resId";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		
		namedParameters.addValue("sysId", distributeresource.getSysId());
		namedParameters.addValue("resId", distributeresource.getResId());
		namedParameters.addValue("count", distributeresource.getCount());
		namedParameters.addValue("daylimit", distributeresource.getDaylimit());
		namedParameters.addValue("comment", distributeresource.getComment());
		namedParameters.addValue("safecode", distributeresource.getSafecode());
		namedParameters.addValue("tmpcode", distributeresource.getTmpcode());
		namedParameters.addValue("extend1", distributeresource.getExtend1());
		namedParameters.addValue("extend2", distributeresource.getExtend2());
		namedParameters.addValue("extend3", distributeresource.getExtend3());
		
		return estbaseNamedParameterJdbcTemplate.update(sql, namedParameters)>=1;
	}
	
	/**
	 * 修改非空的 safecode、tmpcode、extend1
	 * @param distributeresource
	 * @return boolean
	 */
	public boolean updateSafeCode(DistributeResource distributeresource){
		StringBuilder sql=new StringBuilder("UPDATE DISTRIBUTERESOURCE SET ");
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		// resId is bound before the optional fields, so the WHERE clause always has its value
		// whichever fields are appended.
		namedParameters.addValue("resId", distributeresource.getResId());
		// isNoneBlank with one argument skips null, empty and whitespace-only values, leaving
		// those columns unchanged. Example: safecode "x", tmpcode blank and extend1 "y" yield SET
		// safecode=:safecode, extend1=:extend1 once the trailing comma is removed.
		if(StringUtils.isNoneBlank(distributeresource.getSafecode())){
			sql.append(" safecode=:safecode,");
			namedParameters.addValue("safecode", distributeresource.getSafecode());
		}
		if(StringUtils.isNoneBlank(distributeresource.getTmpcode())){
			sql.append(" tmpcode=:tmpcode,");
			namedParameters.addValue("tmpcode", distributeresource.getTmpcode());
		}		
		if(StringUtils.isNoneBlank(distributeresource.getExtend1())){
			sql.append(" extend1=:extend1,");
			namedParameters.addValue("extend1", distributeresource.getExtend1());
		}	
		// Drops the trailing comma of the last appended assignment; with none appended there is
		// nothing to write.
		if(sql.charAt(sql.length()-1)!=','){
			return false;
		}
		sql.deleteCharAt(sql.length()-1);
		// The leading space keeps WHERE apart from the last assignment after its comma is gone.
		sql.append(" WHERE resId=:resId ");
		return estbaseNamedParameterJdbcTemplate.update(sql.toString(), namedParameters)>=1;
	}
	
	/**
	 * 查询返回单个对象
	 * @param resId
	 * @return DistributeResource
	 */
	public DistributeResource find(String resId){
		String sql="SELECT sysId,resId,count,daylimit,comment,safecode,tmpcode,extend1,extend2,extend3 FROM DISTRIBUTERESOURCE "
				+" WHERE resId=:resId";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		namedParameters.addValue("resId", resId);
		// BeanPropertyRowMapper fills the bean properties whose names match the selected column
		// names.
		List<DistributeResource> list=estbaseNamedParameterJdbcTemplate.query(sql, namedParameters, BeanPropertyRowMapper.newInstance(DistributeResource.class));
		// With no ORDER BY, a resId shared by several rows returns whichever row the database
		// lists first, and no match gives null.
		if(list!=null && list.size()>0){
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 查询返回单个对象
	 * @param sysId
	 * @return DistributeResource
	 */
	public DistributeResource findBySysId(String sysId){
		// tmpcode is not in this column list, so the returned object carries no tmpcode from the
		// row.
		String sql="SELECT sysId,resId,count,daylimit,comment,safecode,extend1,extend2,extend3 FROM DISTRIBUTERESOURCE "
				+" WHERE sysId=:sysId";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		namedParameters.addValue("sysId", sysId);
		List<DistributeResource> list=estbaseNamedParameterJdbcTemplate.query(sql, namedParameters, BeanPropertyRowMapper.newInstance(DistributeResource.class));
		if(list!=null && list.size()>0){
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 查询返回对象列表
	 * @return List<DistributeResource>
	 */	
	public List<DistributeResource> getList(){
		
		// No filter or paging is applied: every row is loaded, with columns mapped to properties
		// by name.
		String sql="SELECT * FROM DISTRIBUTERESOURCE";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		return estbaseNamedParameterJdbcTemplate.query(sql, namedParameters, BeanPropertyRowMapper.newInstance(DistributeResource.class));
	}
	
	
}
