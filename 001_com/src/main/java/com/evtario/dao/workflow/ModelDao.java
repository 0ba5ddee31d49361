/*
 * Reads and writes workflow template rows in work_flow_template using BaseDAO's query helpers
 * (getCommonResults, getCommonResult, getSingleValue, updateCommon). Each query builds SQL text,
 * runs it, and turns every returned HashMap row into a ModelInfo through MapToInfo, so a new
 * column only reaches callers once MapToInfo copies it. The paged listing hands its base query to
 * PageFactory, runs the SQL that PageFactory produces, and stores the converted rows back on the
 * same PageUtil. The two deletion checks read work_flow_node rows that share the template's
 * model_id.
 */
package com.evtario.dao.workflow;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.workflow.ModelInfo;
import com.evtario.util.CDGUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModelDao extends BaseDAO{
	public ModelDao(){
		// tableName is inherited from BaseDAO and is concatenated into every statement below, so
		// the constructor must set it before any method runs.
		tableName = "work_flow_template";
	}
	
	/**
	 * @desc 根据数据表字段置,把HashMap转换为对应Bean实体类.
	 * @return ModelInfo
	 */
	public ModelInfo MapToInfo(HashMap map){
		ModelInfo info=new ModelInfo();
		// A column is copied only when the row map has that key; a present but null value becomes
		// 0 or an empty string, and an absent key leaves the bean's default. The casts assume
		// model_id arrives as Integer and the other columns as String; any other type throws
		// ClassCastException.
		if(map.containsKey("model_id")) info.setModelId(((Integer)map.get("model_id")) != null ? ((Integer)map.get("model_id")).intValue():0);
		if(map.containsKey("model_name")) info.setModelName(((String)map.get("model_name")) != null ? (String)map.get("model_name"):"");
		if(map.containsKey("create_user")) info.setCreateUser(((String)map.get("create_user")) != null ? (String)map.get("create_user"):"");
		if(map.containsKey("modi_time")) info.setModiTime(((String)map.get("modi_time")) != null ? (String)map.get("modi_time"):"");
		if(map.containsKey("model_remark")) info.setModelRemark(((String)map.get("model_remark")) != null ? (String)map.get("model_remark"):"");
		return info;
	}
	/**
	 * @desc 在数据库中，增加模板信息.
	 * @throws Exception 
	 */
	public void addModel(ModelInfo info) throws Exception{
		StringBuffer sql=new StringBuffer();
		// model_id is not supplied, so the database must provide its value.
		sql.append("insert into "+tableName +"(model_name,create_user,modi_time,model_remark)");
		sql.append(" values(?,?,?,?)");
		Object[] params=new Object[4];
		// The index advances in placeholder order: name, creator, modification time, remark.
		int i=0;
		params[i++]=info.getModelName();
		params[i++]=info.getCreateUser();
		params[i++]=info.getModiTime();
		params[i++]=info.getModelRemark();
		updateCommon(sql.toString(), params);
	}
	
	
	/**
	 * @desc 修改模板表信息.
	 * @throws Exception
	 */
	public void updateModel(ModelInfo info) throws Exception{
		StringBuffer sql=new StringBuffer();
		// Only name and remark change; create_user and modi_time keep their stored values.
		sql.append("update "+tableName +" set model_name=?,model_remark=? where model_id=?");
		Object[] params=new Object[3];
		int i=0;
		params[i++]=info.getModelName();
		params[i++]=info.getModelRemark();
		params[i++]=info.getModelId();
		updateCommon(sql.toString(), params);
	}
	/**
	 * @desc 获取模板列表.
	 * @param map
	 * @param curPage
	 * @param isLike
	 */
	public PageUtil getModelList(Map map, int curPage,boolean isLike) throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		sql.append("select * from "+tableName );
		// isLike chooses between CDGUtil's LIKE-based and exact-match WHERE builders, and the
		// map's entries supply the column conditions.
		if (isLike) {
			sql.append(CDGUtil.getWhereClauseByLike(map));
		} else {
			sql.append(CDGUtil.getWhereClauseForString(map));
		}
		// PageFactory gets model_id as the key column and the requested page; getNewSql returns
		// the statement actually run.
		PageUtil pageutil = PageFactory.getInstance(sql.toString(), "model_id",
				curPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if (maps != null && maps.length > 0) {
			for (int i = 0; i < maps.length; i++) {
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	/**
	 * @desc 获取模板列表.不分页
	 */
	public ArrayList<ModelInfo> getModelList() throws Exception{
		ArrayList<ModelInfo> list = new ArrayList<ModelInfo>();
		StringBuffer sql = new StringBuffer();
		// There is no WHERE clause, so every template row is returned.
		sql.append("select * from "+tableName);
		HashMap[] maps = getCommonResults(sql.toString());
		if (maps != null && maps.length > 0) {
			for (int i = 0; i < maps.length; i++) {
				list.add(MapToInfo(maps[i]));
			}
		}
		return list;
	}
	
	/**
	 * 判断该模板id是不是可以删除：如果该模板下已经有子节点的话，则不能删除.
	 * @param modelId
	 * @return 可以删除返回true,否则返回false
	 * @throws Exception
	 */
	public boolean isCanbeDel(String modelId) throws Exception{
		String sql = " select * from work_flow_node where model_id=?";
		// Any node row with this model_id makes the template undeletable; a null or empty row map
		// means there are no nodes, so the result is true.
		HashMap map = getCommonResult(sql, new String[]{modelId});
		if(map!=null&&map.size()>0){
			return false;
		}else{
			return true;
		}	
	}
	
	/**
	 * 判断该子节点是不是可以删除：只有该模板下最大的节点号才可以删除.
	 * @param modelId
	 * @param flowId
	 * @return 可以删除返回true,否则返回false
	 * @throws Exception
	 */
	public boolean isDelOfFlowId(String modelId,String flowId) throws Exception{
		// Quotes are doubled before the id is placed inside a string literal, for example 1'2
		// becomes 1''2.
		String safeModelId = modelId != null ? modelId.replace("'", "''") : null;
		String sql = " select max(flow_id) from work_flow_node where model_id='"+safeModelId+"'";
		String maxFlowId = getSingleValue(sql);
		// Only the highest flow_id matches: with nodes 1, 2 and 3, only flowId "3" gives true. A
		// template with no nodes yields null and gives false. The comparison is textual, so "03"
		// does not match "3".
		if(maxFlowId!=null&&maxFlowId.equals(flowId)){
			return true;
		}else{
			return false;
		}
	}
	
	public List<ModelInfo> findByPrecise(Map map) throws Exception{
		StringBuffer sql=new StringBuffer();
		sql.append("select * from "+tableName);
		sql.append(CDGUtil.getWhereClauseForString(map));
		HashMap[] maps=getCommonResults(sql.toString());
		List<ModelInfo> list=new ArrayList<ModelInfo>();
		// Exact-match search without paging; a null result array gives an empty list.
		for (int i = 0; maps != null && i < maps.length; i++) {
			list.add(MapToInfo(maps[i]));
		}
		return list;
	}
	
	
	/**
	 * 根据模板id获取模板名称,id为空或0时返回空串.
	 */
	public String getModelName(Integer modelId) throws Exception {
		// A null or zero id returns an empty string without querying.
		if(modelId==null||"".equals(modelId)||modelId.intValue()==0){
			return "";
		}
		String sql="select model_name from "+tableName+" where model_id = " + modelId+" ";
		return getSingleValue(sql);
	}
	
	
	/**
	 * 删除模板.
	 */
	public void delModel(final String id) throws Exception{
		String sql = "delete from "+tableName+" where model_id = ? ";
		// No work_flow_node rows are removed here; isCanbeDel reports whether any exist.
		updateCommon(sql, new Object[]{id});
	}
	
	/**
	 * 按条件删除记录.
	 * @param map
	 * @param isAnd
	 * @throws Exception
	 */
	public void delLoginRegister(Map map, boolean isAnd) throws Exception {
		String where = "";
		// isAnd chooses between joining the map's conditions with AND or with OR.
		if (isAnd) {
			where = CDGUtil.getWhereClauseForString(map);
		} else {
			where = CDGUtil.getOrWhereClauseForString(map);
		}
		String sql = "delete from " + tableName + where;
		
		updateCommon(sql);
	}
	/**
	 * 单体更新
	 * @param setM
	 * @param updateM
	 * @throws Exception
	 */
	public void update(Map setM, Map updateM) throws Exception {
		
		// SET and WHERE texts are built separately, while params collects all SET values first and
		// then all WHERE values, which matches the placeholder order in the final statement.
		StringBuffer toSetSb = new StringBuffer(" ");
		StringBuffer updateSb = new StringBuffer(" ");
		List<Object> params = new ArrayList<Object>();
		

		Set setMap = setM.entrySet();
		Set updateMap = updateM.entrySet();

		// If either map is empty, nothing runs, so no statement is issued without a SET list or a
		// WHERE condition.
		if(setMap == null || updateMap == null || setMap.size() == 0 || updateMap.size() == 0)
			return;		

		Iterator iter = setMap.iterator();
		while (iter.hasNext()) {
			Map.Entry element = (Map.Entry) iter.next();
			// A null SET value is bound as null. Any other value goes through verifyString and is
			// sent as its toString text.
			params.add(element.getValue() == null ? null : verifyString(element).toString());
			// The last entry ends with a space instead of a comma, so {a=1, b=2} gives " a=?,b=?
			// ".
			if(iter.hasNext()){
				toSetSb.append(element.getKey().toString()).append("=").append("?").append(",");
			}else{
				toSetSb.append(element.getKey().toString()).append("=").append("?").append(" ");
			}			
		}

		Iterator iter1 = updateMap.iterator();
		while (iter1.hasNext()) {
			Map.Entry element = (Map.Entry) iter1.next();
			// WHERE values must be non-null, because toString is called on each one.
			params.add(verifyString(element).toString());
			// Conditions are joined with "and", so {x=1, y=2} gives " x=? and y=? ".
			if(iter1.hasNext()){
				updateSb.append(element.getKey().toString()).append("=").append("?")
				.append(" ").append("and").append(" ");
			}else{
				updateSb.append(element.getKey().toString()).append("=").append("?")
				.append(" ");
			}			
		}

		String sql = "update " + this.tableName + " SET " + toSetSb.toString() + " where " + updateSb.toString();
		updateCommon(sql, params.toArray());
	}

	private Object verifyString(Map.Entry element) {
		// Date values become text in MM/dd/yyyy HH:mm:ss form; every other value is returned
		// unchanged.
		return element.getValue() instanceof Date ? new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(element.getValue()) : element.getValue();
	}


}
