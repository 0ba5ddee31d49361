/*
 * Stores protocol records as rows of the "Parmameter" table and reads them back through the query
 * and update helpers inherited from BaseDAO. add writes a row under a newly generated key.
 * getAllProtocol and findByProtocolName read only rows whose ParameterType is '0006', and they
 * turn each result map into a ProtocolInfo through MapToInfo. delProtocol removes a row by its
 * key.
 */
package com.evtario.dao.system;

import com.common.dao.BaseDAO;
import com.evtario.beans.system.ProtocolInfo;
import com.evtario.util.CDGUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProtocolDao extends BaseDAO{
	/**
	 * Every statement builds its SQL by concatenating this table name.
	 */
	private static String tableName = "Parmameter";
	public ProtocolDao() {
		super();
	}
	public void add(ProtocolInfo p) throws Exception {
		// The key comes from CDGUtil.getUuid, so callers never supply ParameterId; the bean's
		// status goes to cdgStatus and its type goes to Field02.
		String pk = CDGUtil.getUuid();
		StringBuffer sql = new StringBuffer();
		sql.append("insert into "+tableName+"(ParameterId,ParameterName,ParameterType,ParameterTypeName,identifier,cdgStatus,Field02)");
		sql.append(" values(?,?,?,?,?,?,?)");
		// i advances with each assignment, so the assignments must follow the column order of the
		// insert list.
		int i=0;
		Object[] params = new Object[7];
		params[i++] = pk;
		params[i++] = p.getParameterName();
		params[i++] = p.getParameterType();
		params[i++] = p.getParameterTypeName();
		params[i++] = p.getIdentifier();
		params[i++] = p.getStatus();
		params[i++] = p.getType();
		this.updateCommon(sql.toString(), params);
	}
	
	public List<ProtocolInfo> getAllProtocol() throws Exception{
		List<ProtocolInfo> list = new ArrayList<ProtocolInfo>();
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(tableName);
		sql.append(" where parameterType='0006'");
		HashMap[] maps=this.getCommonResults(sql.toString());
		// If there are no rows, the caller gets an empty list rather than null.
		if(null!=maps){
			for(int i=0;i<maps.length;i++){
				ProtocolInfo p=MapToInfo(maps[i]);
				list.add(p);
			}
			return list;
		}else{
			return list;
		}
	}
	
	
	public ProtocolInfo findByProtocolName(String protocolName) throws Exception{
		ProtocolInfo p = new ProtocolInfo();
		// The name is embedded as a quoted literal after escaping; for example, O'Neil becomes
		// O''Neil inside the quotes.
		String sql = "select * from "+tableName+" where parameterType='0006' and ParameterName=\'"+escapeSql(protocolName)+"\'";
		HashMap map = this.getCommonResult(sql.toString());
		// If no matching row is found the method returns null, so callers must check the result
		// before using it.
		if(map!=null&&map.size()>0){
			p = this.MapToInfo(map);
		}else{
			p = null;
		}
		return p;
	}
	
	public void delProtocol(String protocolId) throws Exception{
		String sql = "delete from "+tableName+" where ParameterId=?";
		this.updateCommon(sql, new Object[]{protocolId});
	}
	
	
	/**
	 * A column absent from the map leaves the bean's default. A column present with a null value
	 * becomes "", except identifier, which becomes -1. ParameterId fills protocolId and
	 * ParameterName fills protocolName.
	 */
	public ProtocolInfo MapToInfo(HashMap map){
		ProtocolInfo p = new ProtocolInfo();
		if(map.containsKey("ParameterId")){
			p.setProtocolId(map.get("ParameterId")!=null?(String)map.get("ParameterId"):"");
		}
		if(map.containsKey("ParameterName")){
			p.setProtocolName(map.get("ParameterName")!=null?(String)map.get("ParameterName"):"");
		}
		if(map.containsKey("ParameterType")){
			p.setParameterType(map.get("ParameterType")!=null?(String)map.get("ParameterType"):"");
		}
		if(map.containsKey("ParameterTypeName")){
			p.setParameterTypeName(map.get("ParameterTypeName")!=null?(String)map.get("ParameterTypeName"):"");
		}
		if(map.containsKey("identifier")){
			// On Oracle the numeric column comes back as BigDecimal, and intValue drops any
			// fraction; other databases are expected to return an Integer.
			if(CDGUtil.isOracleDB()){
				p.setIdentifier(map.get("identifier")!=null?((BigDecimal)map.get("identifier")).intValue():-1);
			}else{
				p.setIdentifier(map.get("identifier")!=null?(Integer)map.get("identifier"):-1);
			}
		}
		if(map.containsKey("cdgStatus")){
			p.setStatus(map.get("cdgStatus")!=null?(String)map.get("cdgStatus"):"");
		}
		if(map.containsKey("Field02")){
			p.setType(map.get("Field02")!=null?(String)map.get("Field02"):"");
		}
		return p;
	}

	// Doubles single quotes so a value cannot end the SQL string literal
	private static String escapeSql(String value){
		return value==null?null:value.replace("'","''");
	}

}
