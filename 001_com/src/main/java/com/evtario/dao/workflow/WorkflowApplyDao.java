/*
 * Reads and updates workflow applications in work_flow_apply_list and their per-node processing
 * rows in work_flow_real_time, using BaseDAO's query helpers and SQL Server functions such as
 * CONVERT and getdate. MapToInfo turns listed rows into WorkflowApplyListInfo beans. The paged
 * list converts status and relationship codes into display labels inside the SQL, so those bean
 * fields hold labels there rather than codes. Processor lookups join work_flow_real_time with
 * wf_user to show surnames. procOtherApply and isAllowEnd rely on the real-time status codes that
 * getFlowInstanceDetail labels: 1 approved, 2 being handled, 3 skipped.
 */
package com.evtario.dao.workflow;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.workflow.WorkflowApplyListInfo;
import com.evtario.util.CDGUtil;
import com.evtario.util.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkflowApplyDao extends BaseDAO{
	public WorkflowApplyDao(){
		tableName = "work_flow_apply_list";
	}
	
	/**
	 * @desc 根据数据表字段置,把HashMap转换为对应Bean实体类.
	 * @return WorkflowApplyListInfo
	 */
	public WorkflowApplyListInfo MapToInfo(HashMap map){
		WorkflowApplyListInfo info=new WorkflowApplyListInfo();
		// Same copying rule as in the template DAO: a null value becomes 0 or an empty string, and
		// the casts expect Integer or String according to the column.
		if(map.containsKey("apply_no")) info.setApplyNo(((Integer)map.get("apply_no")) != null ? ((Integer)map.get("apply_no")).intValue():0);
		if(map.containsKey("apply_name")) info.setApplyName(((String)map.get("apply_name")) != null ? (String)map.get("apply_name"):"");
		if(map.containsKey("model_id")) info.setModelId(((Integer)map.get("model_id")) != null ? ((Integer)map.get("model_id")).intValue():0);
		if(map.containsKey("apply_status")) info.setApplyStatus(((String)map.get("apply_status")) != null ? (String)map.get("apply_status"):"");
		if(map.containsKey("apply_user")) info.setApplyUser(((String)map.get("apply_user")) != null ? (String)map.get("apply_user"):"");
		if(map.containsKey("apply_time")) info.setApplyTime(((String)map.get("apply_time")) != null ? (String)map.get("apply_time"):"");
		if(map.containsKey("end_time")) info.setEndTime(((String)map.get("end_time")) != null ? (String)map.get("end_time"):"");
		if(map.containsKey("relationship_type")) info.setRelationshipType(((String)map.get("relationship_type")) != null ? (String)map.get("relationship_type"):"");
		return info;
	}
	
	/**
	 * @desc 获取申请单列表.
	 * @param map
	 * @param curPage
	 * @param isLike
	 */
	public PageUtil getApplyList(Map map, int curPage,boolean isLike) throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// A code outside the listed CASE values yields NULL, which MapToInfo turns into an empty
		// string. CONVERT style 120 returns the times as yyyy-mm-dd hh:mi:ss text, so the String
		// casts hold. apply_user is not selected, so that bean field keeps its default.
		sql.append("select apply_no,apply_name,model_id,(case when apply_status=0  then  '审批中'"+ 
" when apply_status=1 then  '审批通过'"+ 
" when apply_status=2 then  '否决' end )as apply_status ,CONVERT(varchar, apply_time, 120 ) as apply_time,CONVERT(varchar, end_time, 120 ) as end_time,"+ 
" (case when relationship_type=100 then '解密申请'"+ 
" when relationship_type=101 then '卸载申请'"+ 
" when relationship_type=102 then '离线申请'"+ 
" when relationship_type=103 then '邮件解密申请'"+ 
" when relationship_type=104 then '还原申请' end )as relationship_type from "+tableName );
		// The filter follows FROM, so its conditions compare stored codes, not the labels computed
		// in the select list.
		if (isLike) {
			sql.append(CDGUtil.getWhereClauseByLike(map));
		} else {
			sql.append(CDGUtil.getWhereClauseForString(map));
		}
		sql.append(" order by apply_time desc");
		// The ORDER BY is part of the text that PageFactory receives, with apply_no as the key
		// column.
		PageUtil pageutil = PageFactory.getInstance(sql.toString(), "apply_no",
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
	 * @desc 获取申请单列表
	 * @throws Exception
	 */
	public ArrayList<WorkflowApplyListInfo> getWorkflowApplyList() throws Exception{
		ArrayList<WorkflowApplyListInfo> list = new ArrayList<WorkflowApplyListInfo>();
		StringBuffer sql = new StringBuffer();
		// All columns are read raw, so status and type fields hold codes here, unlike in
		// getApplyList.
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
	 * 获取申请单各节点的处理明细,申请编号为空时返回null.
	 * @param applyNo
	 */
	public HashMap[] getFlowInstanceDetail(String applyNo) {
		if (applyNo == null || "".equals(applyNo)) {
			return null;
		}
		// The inner join drops real-time rows whose processor has no matching wf_user row, and
		// status codes are turned into labels.
		String sql = "select flow_id,surname,"
				+ "(case when status=0 then '未处理' when status=1 then '审批通过' when status=2 then '正在处理' when status=3 then '被略过' when status=4 then '否决' end ) as status,"
				+ "counter_sign from work_flow_real_time a,wf_user b where a.processor=b.user_name and apply_no=?";
		String[] params = new String[] { applyNo };
		HashMap[] maps = null;
		// A query failure is printed and caught again right away, so the method then returns null,
		// as it does for an empty id.
		try {
			maps = getCommonResults(sql, params);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				throw e;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return maps;
	}
	/**
	 * 获取申请类型.
	 * @param defaultValue
	 * @return
	 */
	public String getApplyTypeOptionList(String defaultValue){
		String sql="select apply_type as value,apply_type_name as name from work_flow_bind ";
		// ToolUtil.getListOptions builds the options from the value/name column pair and receives
		// defaultValue with it.
		return ToolUtil.getListOptions(sql, defaultValue);
	}
	
	/**
	 * 获取申请状态.
	 * @param defaultValue
	 * @return
	 */
	public String getApplyStatusOptionList(String defaultValue){
		// DISTINCT lists each stored status once.
		String sql="select distinct apply_status as value ," +
				"(case when apply_status=0  then  '审批中' " +
				"when apply_status=1 then  '审批通过' " +
				"when apply_status=2 then  '否决' end )as name from work_flow_apply_list";
		return ToolUtil.getListOptions(sql, defaultValue);
	}
	
	/**
	 * 获取当前正在处理该申请的处理人,以空格分隔.
	 */
	public String getCurrentProcessor(Integer applyNo){
		String sql="select surname from work_flow_real_time a,wf_user b " +
				" where a.processor=b.user_name and apply_no=? and status=?";
		// Status "2" selects the rows currently being handled.
		String[] params=new String[]{String.valueOf(applyNo),"2"};
		StringBuffer buffer=new StringBuffer();
		try {
			HashMap[] maps = getCommonResults(sql, params);
			if(maps != null && maps.length > 0){
				for(HashMap h : maps){
					// Each surname is followed by a space, so two processors give "A B " with a
					// trailing space. If an error occurs, it is printed and whatever was appended
					// so far is returned.
					buffer.append(h.get("surname")).append(" ");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				throw e;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return buffer.toString();
	}
	/**
	 * 审批其余的申请.
	 * @param applyNo 申请ID
	 * @param action 动作是"通过"还是"否决"
	 */
	public void procOtherApply(String applyNo, String action) throws Exception{
		if(applyNo == null || action == null)
			return;
		String status="";
		// Any action other than doPass counts as a rejection, status 2.
		if(action!=null&&"doPass".equals(action)){
			status="1";   //通过
		}else{
			status="2";  //否决
		}
		String sql="select relationship_type,apply_user from work_flow_apply_list where apply_no=?";
		try {
			HashMap map =getCommonResult(sql, new String[]{applyNo});
			// Only relationship types 102 and 101 are processed; other applications return
			// unchanged. The check expects relationship_type to be returned as a String.
			if(map!=null&&("102".equals(map.get("relationship_type"))||"101".equals(map.get("relationship_type")))){
				// Finds every pending application (status 0) by the same user with the same type,
				// including applyNo itself while it is still pending.
				sql="select apply_no from work_flow_apply_list where relationship_type=? and apply_user=? and apply_status=?";
				String[] params={(String)map.get("relationship_type"),(String)map.get("apply_user"),"0"};
				HashMap[] applyNoMap=getCommonResults(sql, params);
				if(applyNoMap!=null&&applyNoMap.length>0){
					//找出其他的申请ID,使其current_task处于略过状态.
					StringBuffer buffer=new StringBuffer();
					for(int i=0;i<applyNoMap.length;i++){
						buffer.append(applyNoMap[i].get("apply_no")+",");
					}
					//完成使其余的应用处于被略过的状态.
					String applyNos=buffer.substring(0, buffer.length()-1);
					// Every real-time row of those applications is marked 3.
					sql="update work_flow_real_time set status='3' where apply_no in("+applyNos+")";
					updateCommon(sql);
				}
				
				// All matching pending applications get the same final status and an end time.
				// This runs even when the select above found none.
				sql="update work_flow_apply_list set apply_status=?,end_time=getdate() where relationship_type=? and apply_user=? and apply_status=?";
				String[] params1={status,(String)map.get("relationship_type"),(String)map.get("apply_user"),"0"};
				updateCommon(sql, params1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Errors are printed and then rethrown to the caller.
			throw e;
		}
	}
	
	
	
	/**
	 * 判断当前处理节点是否为结束节点,且处理后可以结束流程.
	 * @param pId 申请编号
	 */
	public boolean isAllowEnd(String pId){
		// Reads flow_id, counter_sign and model_id of the row being handled (status 2).
		// getCommonResult yields one row map, so only one such row is considered.
		String sql="select distinct a.flow_id,a.counter_sign,b.model_id from work_flow_real_time a,work_flow_apply_list b" +
				" where a.apply_no=b.apply_no  and a.apply_no= ? and a.status=? ";
		String[] params={pId,"2"};
	
		try {
			HashMap<String,String> map = getCommonResult(sql, params);
			if(map==null||map.size()<=0){
				return false;
			}
			String flowId=String.valueOf(map.get("flow_id"));
			String modelId=String.valueOf(map.get("model_id"));
			String counterSign = map.get("counter_sign");
			if(flowId==null||flowId.equals("")){
				return false;
			}
			
			sql="select is_end from work_flow_node a where a.model_id=? and a.flow_id=?";
			String[] params1={modelId,flowId};
			map = getCommonResult(sql, params1);
			String isEnd=map.get("is_end");
			// is_end is trimmed, so a padded "1 " still marks an end node.
			if(isEnd!=null){
				isEnd=isEnd.trim();
			}
			if(!"1".equals(isEnd)){
				return false;
			}
			// A counter_sign that is null, empty, the text "null" or 1 means one approval is
			// enough to finish the node.
			if(counterSign==null||counterSign.equals("1")||"null".equals(counterSign)||"".equals(counterSign)){
				return true;
			}else{
				//多重签核的情况.
				//查询对应的签核的数量
				String currentHandleCount="select count(*) as count from work_flow_real_time a where a.apply_no= ? and a.flow_id=?";
				String[] params2={pId,flowId};
				map=getCommonResult(currentHandleCount, params2);
				String count=String.valueOf(map.get("count"));
				// The required count is capped at the number of rows for this node: a counter_sign
				// of 3 with only 2 rows needs 2.
				if(Integer.parseInt(count)<Integer.parseInt(counterSign)){
					counterSign=count;
				}
				//查询已经处理的个数
				String alreadyHandleCount = "select count(*) as count from work_flow_real_time a where a.apply_no= ? and a.flow_id=? and a.status=?";
				String[] params3={pId,flowId,"1"};
				map=getCommonResult(alreadyHandleCount, params3);
				String alreadyCount=String.valueOf(map.get("count"));
				// The approval in progress adds 1 to those already approved. With counter_sign 2
				// and one row at status 1, 1+1 equals 2 and the flow may end. Equality is
				// required, so a count already past the target returns false.
				if(Integer.parseInt(alreadyCount)+1==Integer.parseInt(counterSign)){
					return true;
				}
				return false;
			}
		} catch (Exception e) {
			// Every exception, including a NumberFormatException from parseInt, is printed and
			// results in false.
			e.printStackTrace();
		}
		return false;
	}

}
