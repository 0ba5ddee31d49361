/*
 * Maps rows of the CDGTempPermissions table to and from CDGTempPermissionsInfo objects, and runs
 * insert, select, delete and update statements through the inherited BaseDAO helpers updateCommon
 * and getCommonResults. Query results arrive as HashMap arrays, and both the paged and the
 * exact-match queries turn each row into an info object with MapToInfo. findById is built on top
 * of findByPrecise. Every statement is assembled from the inherited tableName, which the
 * constructor sets. Numeric columns are read as BigDecimal when CDGUtil.isOracleDB() is true and
 * as Integer otherwise.
 */
package com.evtario.batchApp.dao;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.batchApp.bean.CDGTempPermissionsInfo;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CDGTempPermissionsDao extends BaseDAO{

	private static final Log log = LogFactory.getLog(CDGTempPermissionsDao.class);

	public CDGTempPermissionsDao(){
		// Every SQL string below concatenates this inherited field, so all reads and writes go to
		// this one table.
		tableName = "CDGTempPermissions";
	}

	/**
	 * 根据数据库返回的Map，返回CDGTempPermissions对象
	 * @param map 数据库返回的Map对象
	 * @return return CDGTempPermissions对象
	 */
	public CDGTempPermissionsInfo MapToInfo(HashMap map){
		// Only keys present in the map are copied; an absent key leaves the info's own default. A
		// key that is present but maps to null becomes "" for string columns.
		CDGTempPermissionsInfo info = new CDGTempPermissionsInfo();
		if (map.containsKey("PermissionId"))
			info.setPermissionId(map.get("PermissionId")!=null?(String)map.get("PermissionId"):"");
		if (map.containsKey("ObjId"))
			info.setObjId(map.get("ObjId")!=null?(String)map.get("ObjId"):"");
		if (map.containsKey("UnitName"))
			info.setUnitName(map.get("UnitName")!=null?(String)map.get("UnitName"):"");
		if (map.containsKey("Permission"))
			info.setPermission(map.get("Permission")!=null?(String)map.get("Permission"):"");
		if (map.containsKey("AccreditId"))
			info.setAccreditId(map.get("AccreditId")!=null?(String)map.get("AccreditId"):"");
		if (map.containsKey("ReadTimes"))
			info.setReadTimes(map.get("ReadTimes")!=null?(String)map.get("ReadTimes"):"");
		if (map.containsKey("StartTime"))
			info.setStartTime(map.get("StartTime")!=null?(String)map.get("StartTime"):"");
		if(map.containsKey("EndTime")){
			info.setEndTime(map.get("EndTime")!=null?(String)map.get("EndTime"):"");
		}
		if (map.containsKey("AuthorizeTime"))
			info.setAuthorizeTime(map.get("AuthorizeTime")!=null?(String)map.get("AuthorizeTime"):"");

		if (map.containsKey("IsException")){
			// On Oracle the value is cast to BigDecimal and narrowed with intValue(); elsewhere it
			// is cast straight to Integer. A null becomes 0 in both cases, and a value of any
			// other runtime type throws ClassCastException.
			if(CDGUtil.isOracleDB()){
				info.setIsException(map.get("IsException")!=null?((BigDecimal)map.get("IsException")).intValue():new Integer(0).intValue());
			}else{
				info.setIsException(map.get("IsException")!=null?(Integer)map.get("IsException"):new Integer(0));
			}
		}
		if (map.containsKey("IsRoot")){
			if(CDGUtil.isOracleDB()){
				info.setIsRoot(map.get("IsRoot")!=null?((BigDecimal)map.get("IsRoot")).intValue():new Integer(0).intValue());
			}else{
				info.setIsRoot(map.get("IsRoot")!=null?(Integer)map.get("IsRoot"):new Integer(0));
			}
		}
		if (map.containsKey("UnitType")){
			if(CDGUtil.isOracleDB()){
				info.setUnitType(map.get("UnitType")!=null?((BigDecimal)map.get("UnitType")).intValue():new Integer(0).intValue());
			}else{
				info.setUnitType(map.get("UnitType")!=null?(Integer)map.get("UnitType"):new Integer(0));
			}
		}
		if (map.containsKey("IsDeleted")){
			if(CDGUtil.isOracleDB()){
				info.setIsDeleted(map.get("IsDeleted")!=null?((BigDecimal)map.get("IsDeleted")).intValue():new Integer(0).intValue());
			}else{
				info.setIsDeleted(map.get("IsDeleted")!=null?(Integer)map.get("IsDeleted"):new Integer(0));
			}
		}
		if (map.containsKey("Field01"))
			info.setField01(map.get("Field01")!=null?(String)map.get("Field01"):"");
		if (map.containsKey("Field02"))
			info.setField02(map.get("Field02")!=null?(String)map.get("Field02"):"");
		if (map.containsKey("Field03"))
			info.setField03(map.get("Field03")!=null?(String)map.get("Field03"):"");
		if (map.containsKey("Field04"))
			info.setField04(map.get("Field04")!=null?(String)map.get("Field04"):"");
		if (map.containsKey("Field05"))
			info.setField05(map.get("Field05")!=null?(String)map.get("Field05"):"");
		if (map.containsKey("Field06"))
			info.setField06(map.get("Field06")!=null?(String)map.get("Field06"):"");
		if (map.containsKey("Field07"))
			info.setField07(map.get("Field07")!=null?(String)map.get("Field07"):"");
		// Field08 to Field10 follow the same numeric rule as the flag columns above, so a null
		// column reads back as 0, not as null.
		if (map.containsKey("Field08")){
			if(CDGUtil.isOracleDB()){
				info.setField08(map.get("Field08")!=null?((BigDecimal)map.get("Field08")).intValue():new Integer(0));
			}else{
				info.setField08(map.get("Field08")!=null?(Integer)map.get("Field08"):new Integer(0));
			}
		}
		if (map.containsKey("Field09")){
			if(CDGUtil.isOracleDB()){
				info.setField09(map.get("Field09")!=null?((BigDecimal)map.get("Field09")).intValue():new Integer(0));
			}else{
				info.setField09(map.get("Field09")!=null?(Integer)map.get("Field09"):new Integer(0));
			}
		}
		if (map.containsKey("Field10")){
			if(CDGUtil.isOracleDB()){
				info.setField10(map.get("Field10")!=null?((BigDecimal)map.get("Field10")).intValue():new Integer(0));
			}else{
				info.setField10(map.get("Field10")!=null?(Integer)map.get("Field10"):new Integer(0));
			}
		}
		return info;
	}

	/**
	 * 添加CDGTempPermissions对象信息
	 * @param info CDGTempPermissions对象
	 * @throws Exception 添加CDGTempPermissions对象信息时可能抛出的异常
	 */
	public void addCDGTempPermissions(CDGTempPermissionsInfo info) throws Exception{
		// A fresh key is generated on every call, but it is used only when the info carries no
		// PermissionId or an empty one; a non-empty given id is kept as the primary key.
		String pk = CDGUtil.getUuid();
		StringBuffer sql = new StringBuffer();
		sql.append("insert into ").append(tableName).append("(PermissionId,ObjId,UnitName,Permission,IsDeleted,UnitType,AccreditId")
		.append(",IsException,IsRoot,ReadTimes,StartTime,EndTime,AuthorizeTime")
		.append(",Field01,Field02,Field03,Field04,Field05,Field06,Field07,Field08,Field09,Field10)");
		// The 23 placeholders match the 23 listed columns. Binding is positional, so the params
		// below must follow exactly this column order; reordering either side silently swaps
		// values between columns.
		sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		Object[] params=new Object[23];
		int i=0;

		if(info.getPermissionId()!=null && !"".equals(info.getPermissionId())){
			params[i++] = info.getPermissionId();
		}else{
			params[i++] = pk;
		}
		params[i++] = info.getObjId();
		params[i++] = info.getUnitName();
		params[i++] = info.getPermission();
		// IsDeleted and UnitType are bound before AccreditId to match the column list, not the
		// order in which MapToInfo reads them.
		params[i++] = info.getIsDeleted();
		params[i++] = info.getUnitType();
		params[i++] = info.getAccreditId();
		params[i++] = info.getIsException();
		params[i++] = info.getIsRoot();
		params[i++] = info.getReadTimes();
		params[i++] = info.getStartTime();
		params[i++] = info.getEndTime();
		params[i++] = info.getAuthorizeTime();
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
		
		this.updateCommon(sql.toString(),params);
	}


	/**
	 * 通过Map以及isLike返回CDGTempPermissions的分页结果
	 * @param map 搜索的where语句条件
	 * @param curPage 当前页码
	 * @param isLike 是否模糊查询
	 * @return return 包含CDGTempPermissions集合的分页对象
	 * @throws Exception 搜索List集合时可能抛出的异常
	 */
	public PageUtil getCDGTempPermissionsList(Map map, int curPage, boolean isLike) throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// select * makes every column available, so MapToInfo can fill each field whose key
		// appears in the row map.
		sql.append("select * from " + tableName);
		if(isLike){
			sql.append(CDGUtil.getWhereClauseByLike(map));
		}else{
			sql.append(CDGUtil.getWhereClauseForString(map));
		}
		// The page helper receives the base query, PermissionId as its key column and curPage.
		// getNewSql() returns the statement actually run for that page.
		PageUtil pageutil = PageFactory.getInstance(sql.toString(), "PermissionId", curPage);
		HashMap[] maps = this.getCommonResults(pageutil.getNewSql());
		// A null or empty result leaves the list empty, but setRecords is still called, so the
		// caller always gets a page with a non-null record list.
		if(maps!=null && maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}

		pageutil.setRecords(list);

		return pageutil;
	}

	/**
	 * 通过Map搜索CDGTempPermissions的List集合
	 * @param map 搜索的where语句条件
	 * @return return CDGTempPermissions的List集合
	 * @throws Exception 搜索List集合时可能抛出的异常
	 */
	@SuppressWarnings("unchecked")
	public List findByPrecise(Map map) throws Exception{
		StringBuffer sql = new StringBuffer();
		sql.append("select * from " + tableName);
		// Unlike getCDGTempPermissionsList, this method always uses the exact-match clause builder
		// and applies no paging.
		sql.append(CDGUtil.getWhereClauseForString(map));
		HashMap[] maps = this.getCommonResults(sql.toString());
		List<CDGTempPermissionsInfo> list = new ArrayList<CDGTempPermissionsInfo>();
		// The null check inside the loop condition means a null result yields an empty list rather
		// than an exception.
		for(int i=0;maps!=null && i<maps.length;i++){
			list.add(MapToInfo(maps[i]));
		}
		return list;
	}

	/**
	 * 根据CDGTempPermissionsId搜索出特定的CDGTempPermissions对象
	 * @param id CDGTempPermissionsInfo对象ID
	 * @return Info 返回CDGTempPermissionsInfo对象
	 * @throws Exception
	 */
	public CDGTempPermissionsInfo findById(String id) throws Exception {
		// A null id returns null without running a query; an empty string is still queried.
		if(id==null){
			return null;
		}
		Map table = new Hashtable();
		table.put("PermissionId", id);
		List list = findByPrecise(table);
		// When several rows share the id, only the first returned row is used; when no row
		// matches, the method returns null.
		return (CDGTempPermissionsInfo)(list.size()!=0?list.get(0):null);
	}

	/**
	 * 通过CDGTempPermissions的id删除CDGTempPermissions记录
	 * @param id CDGTempPermissions对象ID
	 * @throws Exception 删除CDGTempPermissions时可能抛出的异常
	 */
	public void delCDGTempPermissions(String id) throws Exception{
		String sql = "delete from " + tableName +" where PermissionId = ? ";
		// The id is bound as a parameter, so a nonexistent id simply deletes nothing.
		this.updateCommon(sql, new Object[]{id});
	}

	/**
	 * 通过条件删除CDGTempPermissions记录
	 * @param map where语句条件
	 * @param isAnd 是否用and的方式删除
	 * @throws Exception 删除CDGTempPermissions时可能抛出的异常
	 */
	public void delCDGTempPermissions(Map map, boolean isAnd) throws Exception{
		String where = "";
		// isAnd selects which of the two CDGUtil clause builders produces the WHERE text. That
		// text is appended as is, so updateCommon is called without parameters.
		if(isAnd){
			where = CDGUtil.getWhereClauseForString(map);
		}else{
			where = CDGUtil.getOrWhereClauseForString(map);
		}

		String sql = "delete from " + tableName +  where;
		this.updateCommon(sql);
	}

	/**
	 * 根据条件更新数据库里面的数据
	 * @param setM 想要更新的字段
	 * @param updateM where语句的条件
	 * @throws Exception 更新CDGTempPermissions时可能抛出的异常
	 */
	public void update(Map setM, Map updateM) throws Exception{
		StringBuffer toSetSb = new StringBuffer(" ");
		StringBuffer updateSb = new StringBuffer(" ");
		List params = new ArrayList();
		
		Set setMap = setM.entrySet();
		Set updateMap = updateM.entrySet();

		// An empty setM or updateM makes the method return with nothing executed, so an update
		// never runs without a WHERE condition.
		if( setMap==null || updateMap==null || setMap.size()==0 || updateMap.size()==0 ){
			return;
		}

		Iterator iter = setMap.iterator();

		// 值以参数方式绑定，SET部分的参数在前，WHERE部分的参数在后
		while(iter.hasNext()){
			Map.Entry element = (Map.Entry)iter.next();
			// Each value passes through verifyString and then toString, so every bound parameter
			// is a String; a null value throws NullPointerException here.
			params.add(verifyString(element).toString());
			// A comma follows every key except the last; for example, {A=1, B=2} builds " A=?,B=?
			// " with params ["1","2"].
			if(iter.hasNext()){
				toSetSb.append(element.getKey().toString()).append("=?,");
			}else{
				toSetSb.append(element.getKey().toString()).append("=? ");
			}

		}

		Iterator iter1 = updateMap.iterator();

		while(iter1.hasNext()){
			Map.Entry element = (Map.Entry)iter1.next();
			// Where values are appended after all SET values, matching the order of the
			// placeholders in the final SQL. Keys and values are added in the same loop, so they
			// stay paired whatever order the map iterates in.
			params.add(verifyString(element).toString());
			if(iter1.hasNext()){
				// Where keys are joined with "and"; for example, {PermissionId=x, ObjId=y} gives "
				// PermissionId=? and ObjId=? ".
				updateSb.append(element.getKey().toString()).append("=? and ");
			}else{
				updateSb.append(element.getKey().toString()).append("=? ");
			}

		}

		// For the examples above, the result is "update CDGTempPermissions SET  A=?,B=?  where
		// PermissionId=? and ObjId=? " with four bound strings.
		String sql = "update " + tableName + " SET " + toSetSb.toString() + " where " + updateSb.toString();
		this.updateCommon(sql, params.toArray());
	}

	/**
	 * 将日期类型的值转换为字符串，其他类型原样返回
	 * @param element Map中的键值对
	 * @return 转换后的值
	 */
	private Object verifyString(Map.Entry element){
		// Date values are formatted with the pattern MM/dd/yyyy HH:mm:ss using a new formatter on
		// each call, so no formatter is shared between threads. All other values are returned
		// unchanged.
		return element.getValue() instanceof Date?(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss")).format(element.getValue()):element.getValue();
	}


}
