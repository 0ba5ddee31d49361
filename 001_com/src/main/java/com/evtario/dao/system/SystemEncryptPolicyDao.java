/*
 * Keeps system encryption policy rows in the SystemEncryptPolicy table, where the priority column
 * sets the order. An insert gives each row a random key and a priority one higher than the current
 * maximum. The list and lookup methods read rows with BaseDAO helpers and pass each result map
 * through MapToInfo. getDriveParameter treats the row that sorts first by priority as the drive
 * encryption setting, and updateDriveParameter rewrites that row's editable columns by its key.
 */
package com.evtario.dao.system;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.system.SystemEncryptPolicyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/*
 * 系统加密策略
 */
public class SystemEncryptPolicyDao extends BaseDAO{
	/**
	 * Every statement concatenates this table name into its SQL.
	 */
	private static String tableName = "SystemEncryptPolicy";
	/**
	 * For each column the map contains, a null or empty value becomes "" (or 0 for priority), and
	 * any other value becomes its toString. Keys the map lacks leave the bean's defaults. HashMap
	 * lookups are case-sensitive, so the result maps must use exactly these key spellings, for
	 * example "policyType" and "priority" in lower case.
	 */
	public SystemEncryptPolicyInfo MapToInfo(HashMap map){
		SystemEncryptPolicyInfo systemEncryptPolicyInfo=new SystemEncryptPolicyInfo();
		if(map.containsKey("SystemEncryptPolicyId")){
			if(map.get("SystemEncryptPolicyId")!=null&&map.get("SystemEncryptPolicyId").toString().length()>0){
				systemEncryptPolicyInfo.setSystemEncryptPolicyId(map.get("SystemEncryptPolicyId").toString());
			}else{
				systemEncryptPolicyInfo.setSystemEncryptPolicyId("");
			}
		}
		if(map.containsKey("EncryptPolicyName")){
			if(map.get("EncryptPolicyName")!=null&&map.get("EncryptPolicyName").toString().length()>0){
				systemEncryptPolicyInfo.setEncryptPolicyName(map.get("EncryptPolicyName").toString());
			}else{
				systemEncryptPolicyInfo.setEncryptPolicyName("");
			}
		}
		if(map.containsKey("PolicyContent")){
			if(map.get("PolicyContent")!=null&&map.get("PolicyContent").toString().length()>0){
				systemEncryptPolicyInfo.setPolicyContent(map.get("PolicyContent").toString());
			}else{
				systemEncryptPolicyInfo.setPolicyContent("");
			}
		}
		if(map.containsKey("PolicyRelating")){
			if(map.get("PolicyRelating")!=null&&map.get("PolicyRelating").toString().length()>0){
				systemEncryptPolicyInfo.setPolicyRelating(map.get("PolicyRelating").toString());
			}else{
				systemEncryptPolicyInfo.setPolicyRelating("");
			}
		}
		if(map.containsKey("CypherKey")){
			if(map.get("CypherKey")!=null&&map.get("CypherKey").toString().length()>0){
				systemEncryptPolicyInfo.setCypherKey(map.get("CypherKey").toString());
			}else{
				systemEncryptPolicyInfo.setCypherKey("");
			}
		}
		if(map.containsKey("Active")){
			if(map.get("Active")!=null&&map.get("Active").toString().length()>0){
				systemEncryptPolicyInfo.setActive(map.get("Active").toString());
			}else{
				systemEncryptPolicyInfo.setActive("");
			}
		}
		if(map.containsKey("policyType")){
			if(map.get("policyType")!=null&&map.get("policyType").toString().length()>0){
				systemEncryptPolicyInfo.setPolicyType(map.get("policyType").toString());
			}else{
				systemEncryptPolicyInfo.setPolicyType("");
			}
		}
		
		// PolicyOption is read here, but neither addSystemEncryptPolicy nor updateDriveParameter
		// writes it.
		if(map.containsKey("PolicyOption")){
			if(map.get("PolicyOption")!=null&&map.get("PolicyOption").toString().length()>0){
				systemEncryptPolicyInfo.setPolicyOption(map.get("PolicyOption").toString());
			}else{
				systemEncryptPolicyInfo.setPolicyOption("");
			}
		}
		if(map.containsKey("priority")){
			if(map.get("priority")!=null&&map.get("priority").toString().length()>0){
				// This cast requires the driver to return priority as an Integer.
				systemEncryptPolicyInfo.setPrority((Integer)map.get("priority"));
			}else{
				systemEncryptPolicyInfo.setPrority(0);
			}
		}
		
		if(map.containsKey("ReserveField01")){
			if(map.get("ReserveField01")!=null&&map.get("ReserveField01").toString().length()>0){
				systemEncryptPolicyInfo.setReserveField01(map.get("ReserveField01").toString());
			}else{
				systemEncryptPolicyInfo.setReserveField01("");
			}
		}
		if(map.containsKey("ReserveField02")){
			if(map.get("ReserveField02")!=null&&map.get("ReserveField02").toString().length()>0){
				systemEncryptPolicyInfo.setReserveField02(map.get("ReserveField02").toString());
			}else{
				systemEncryptPolicyInfo.setReserveField02("");
			}
		}
		return systemEncryptPolicyInfo;
	}
	
	public void addSystemEncryptPolicy(SystemEncryptPolicyInfo systemEncryptPolicyInfo) throws Exception {
		// The key is a random UUID with its hyphens removed, which leaves 32 hex characters.
		String pk=UUID.randomUUID().toString().replace("-","");
		StringBuffer sql=new StringBuffer();
		sql.append("insert into "+tableName+"(SystemEncryptPolicyId,EncryptPolicyName,PolicyContent,PolicyRelating,");
		sql.append("Active,PolicyType,CypherKey,priority,ReserveField01,ReserveField02)");
		sql.append(" values(?,?,?,?,?,?,?,?,?,?)");
		// The indexes follow the column list, where Active comes before PolicyType.
		Object[] params = new Object[10];
		params[0] = pk;
		params[1] = systemEncryptPolicyInfo.getEncryptPolicyName();
		params[2] = systemEncryptPolicyInfo.getPolicyContent();
		params[3] = systemEncryptPolicyInfo.getPolicyRelating();
		params[4] = systemEncryptPolicyInfo.getActive();
		
		params[5] = systemEncryptPolicyInfo.getPolicyType();
		
		params[6] = systemEncryptPolicyInfo.getCypherKey();
		
		// The new row's priority comes from the current maximum, so each insert sorts after every
		// existing row.
		String prioritySql="select max(priority) as prio from "+tableName;
		
		HashMap map=this.getCommonResult(prioritySql);
		int priority=0;
		// On an empty table MAX gives null and the priority stays 0; if the maximum is 4, the new
		// row gets 5.
		if(map.get("prio")!=null){
			priority=(Integer)map.get("prio")+1;
		}
		
		params[7] = priority;
		
		params[8] = systemEncryptPolicyInfo.getReserveField01();
		params[9] = systemEncryptPolicyInfo.getReserveField02();
		this.updateCommon(sql.toString(), params);
	}
	
	//系统加密策略分页列表
		public PageUtil getSystemEncryptPolicyList(int currPage) throws Exception{
			List list = new ArrayList();
			StringBuffer sql = new StringBuffer();
			sql.append("select * from "+tableName+" where 1=1 order by priority");
			// PageFactory builds a query limited to one page from the base SQL, the key column and
			// the page number. getNewSql returns that query, and the mapped rows are then stored
			// back on the same PageUtil for the caller.
			PageUtil pageutil = PageFactory.getInstance(sql.toString(), "SystemEncryptPolicyId", currPage);
			HashMap[] maps=this.getCommonResults(pageutil.getNewSql());
			// If there are no rows, the page gets an empty record list.
			if(null!=maps&&maps.length>0){
				for(int i=0;i<maps.length;i++){
					SystemEncryptPolicyInfo systemEncryptPolicyInfo=MapToInfo(maps[i]);
					list.add(systemEncryptPolicyInfo);
				}
			}
			pageutil.setRecords(list);
			return pageutil;
		}
		
		/**
		 * Returns every policy in ascending priority, or an empty list when the table has none.
		 */
		public List<SystemEncryptPolicyInfo> getSystemEncryptPolicyList() throws Exception{
			List list = new ArrayList();
			String sql = "select * from "+tableName+" where 1=1 order by priority";
			HashMap[] maps=this.getCommonResults(sql);
			if(null!=maps&&maps.length>0){
				for(int i=0;i<maps.length;i++){
					SystemEncryptPolicyInfo systemEncryptPolicyInfo=MapToInfo(maps[i]);
					list.add(systemEncryptPolicyInfo);
				}
			}
			return list;
		}

		
		public SystemEncryptPolicyInfo getSystemEncryptPolicy(String ssyId) throws Exception{
			// The id is escaped and quoted into the statement; the method returns null when no row
			// matches.
			String sql="select * from "+tableName+" where systemEncryptPolicyId='"+escapeSql(ssyId)+"' order by priority";
			SystemEncryptPolicyInfo systemEncryptPolicyInfo=null;
			HashMap map=this.getCommonResult(sql);
			if(null!=map&&map.size()>0){
				systemEncryptPolicyInfo=MapToInfo(map);
			}
			return systemEncryptPolicyInfo;
		}
		
		public void delSystemEncryptPolicy(String systemEncryptPolicyId) throws Exception{
			// This deletes by key with a bound parameter, and an unknown id affects no rows.
			String sql="delete from "+tableName+" where SystemEncryptPolicyId = ? ";
			this.updateCommon(sql, new Object[]{systemEncryptPolicyId});
		}
		
		
		/**
		 * 获取硬盘加密系统参数设置
		 * @return 硬盘加密参数设置对象
		 */
		public SystemEncryptPolicyInfo getDriveParameter() throws Exception{
			// This instance is replaced by the mapped first row, or discarded when the table is
			// empty and the method returns null.
			SystemEncryptPolicyInfo systemEncryptPolicyInfo= new SystemEncryptPolicyInfo();
			// Ascending order means the row with the smallest priority number, usually the first
			// one inserted, is chosen.
			String sql="select * from "+tableName+" order by priority";
			HashMap[] maps=this.getCommonResults(sql);
			if(null!=maps&&maps.length>0){
				systemEncryptPolicyInfo=MapToInfo(maps[0]);
			}else{
			    return null;
			}
			
			return systemEncryptPolicyInfo;
		}
		
		/**
		 * 更新硬盘加密系统参数设置
		 */
		public void updateDriveParameter(SystemEncryptPolicyInfo systemEncryptPolicyInfo) throws Exception{
			// The update leaves priority and both reserve fields unchanged. The key is bound last
			// to fill the WHERE placeholder, so the seven values must keep this order.
			String sql="update "+tableName+" set EncryptPolicyName=?,PolicyContent=?,PolicyRelating=?,Active=?,CypherKey=?,PolicyType=? where SystemEncryptPolicyId=?";
			Object[] params= new Object[7];
			
			int i=0;
			params[i++]=systemEncryptPolicyInfo.getEncryptPolicyName();
			params[i++]=systemEncryptPolicyInfo.getPolicyContent();
			params[i++]=systemEncryptPolicyInfo.getPolicyRelating();
			
			params[i++]=systemEncryptPolicyInfo.getActive();
			
			params[i++]=systemEncryptPolicyInfo.getCypherKey();
			params[i++]=systemEncryptPolicyInfo.getPolicyType();
			
			params[i++]=systemEncryptPolicyInfo.getSystemEncryptPolicyId();
			this.updateCommon(sql, params);
		}

		// Doubles single quotes so a value cannot end the SQL string literal
		private static String escapeSql(String value){
			return value==null?null:value.replace("'","''");
		}

}
