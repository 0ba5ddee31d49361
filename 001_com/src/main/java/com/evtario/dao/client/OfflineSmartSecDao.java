/*
 * Reads and writes rows of the OfflineSmartSec table through the inherited BaseDAO helpers
 * updateCommon, updateBatch, getCommonResults, getSingleValue and getNum. Every read builds a
 * SELECT, runs it and turns each returned row map into an OfflineSmartSecInfo through MapToInfo.
 * The paged reads give their SQL to PageFactory, run the paged SQL it produces, and store the
 * converted beans back into the same PageUtil. Writes bind bean values positionally, so each
 * parameter array must follow its statement's column order. All statements share the single static
 * table name.
 */
package com.evtario.dao.client;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.client.OfflineSmartSecInfo;
import com.evtario.util.CDGUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OfflineSmartSecDao extends BaseDAO {
	private static final Log log = LogFactory.getLog(OfflineSmartSecDao.class);

	/**
	 * Concatenated into every statement in this class, so changing it retargets all reads, writes
	 * and deletes at once.
	 */
	private static String tableName = "OfflineSmartSec";

	public OfflineSmartSecDao() {

	}
	/**
	 * Copies only the keys present in the row map: an absent key leaves the bean field at its
	 * default, while a key present with a null value becomes "" for text columns or 0 for numeric
	 * ones. Keys are matched with exact casing, so a row whose keys come back in a different case
	 * fills nothing. For example, {"Ip": null} gives ip "" and leaves every other field untouched.
	 */
	public OfflineSmartSecInfo MapToInfo(HashMap map)
    {
		OfflineSmartSecInfo info = new OfflineSmartSecInfo();
		if (map.containsKey("Uniqueid"))
        {
			info.setUniqueid(map.get("Uniqueid") != null ? (String)map.get("Uniqueid") : "");
        }
		if (map.containsKey("Ip"))
        {
			info.setIp(map.get("Ip") != null ? (String)map.get("Ip") : "");
        }
		if (map.containsKey("MachineName"))
        {
			info.setMachineName(map.get("MachineName") != null ? (String)map.get("MachineName") : "");
        }
		if (map.containsKey("Reason"))
        {
			info.setReason(map.get("Reason") != null ? (String)map.get("Reason") : "");
        }
		if (map.containsKey("StartTime"))
        {
			info.setStartTime(map.get("StartTime") != null ? (String)map.get("StartTime") : "");
        }
		if (map.containsKey("EndTime"))
        {
			info.setEndTime(map.get("EndTime") != null ? (String)map.get("EndTime") : "");
        }
		if (map.containsKey("ExamPerson"))
        {
			info.setExamPerson(map.get("ExamPerson") != null ? (String)map.get("ExamPerson") : "");
        }
		if (map.containsKey("IsApproval"))
        {
			info.setIsApproval(map.get("IsApproval") != null ? (String)map.get("IsApproval") : "");
        }
		if (map.containsKey("StartTime"))
        {
			info.setStartTime(map.get("StartTime") != null ? (String)map.get("StartTime") : "");
        }
		if (map.containsKey("HasExam"))
        {
			info.setHasExam(map.get("HasExam") != null ? (String)map.get("HasExam") : "");
        }
		if (map.containsKey("MachineId"))
        {
			info.setMachineId(map.get("MachineId") != null ? (String)map.get("MachineId") : "");
        }
		if (map.containsKey("ExamTime"))
        {
			info.setExamTime(map.get("ExamTime") != null ? (String)map.get("ExamTime") : "");
        }
		if (map.containsKey("Field01"))
        {
			info.setField01(map.get("Field01") != null ? (String)map.get("Field01") : "");
        }
		if (map.containsKey("Field02"))
        {
			info.setField02(map.get("Field02") != null ? (String)map.get("Field02") : "");
        }
		if (map.containsKey("Field03"))
        {
			info.setField03(map.get("Field03") != null ? (String)map.get("Field03") : "");
        }
		if (map.containsKey("HasResponse"))
        {
			info.setHasResponse(map.get("HasResponse") != null ? (String)map.get("HasResponse") : "");
        }
		if (map.containsKey("ApplicateTime"))
        {
			info.setApplicateTime(map.get("ApplicateTime") != null ? (String)map.get("ApplicateTime") : "");
        }
		if (map.containsKey("UserName"))
        {
			info.setUserName(map.get("UserName") != null ? (String)map.get("UserName") : "");
        }
		if (map.containsKey("HasDeleted"))
        {
			info.setHasDeleted(map.get("HasDeleted") != null ? (String)map.get("HasDeleted") : "");
        }

		// Oracle returns numeric columns as BigDecimal, other databases as Integer
		if (map.containsKey("ApplyYear"))
        {
			// The database check is made for each numeric column. On Oracle the value is cast to
			// BigDecimal and truncated by intValue, so 7.9 becomes 7. Otherwise it is cast
			// straight to Integer, and a value of any other type throws ClassCastException.
			if(CDGUtil.isOracleDB()){
				info.setApplyYear(map.get("ApplyYear") != null ? ((BigDecimal)map.get("ApplyYear")).intValue() : new Integer(0));
			}else{
				info.setApplyYear(map.get("ApplyYear") != null ? (Integer)map.get("ApplyYear") : new Integer(0));
			}
        }

		if (map.containsKey("ApplyMonth"))
        {
			if(CDGUtil.isOracleDB()){
				info.setApplyMonth(map.get("ApplyMonth") != null ? ((BigDecimal)map.get("ApplyMonth")).intValue() : new Integer(0));
			}else{
				info.setApplyMonth(map.get("ApplyMonth") != null ? (Integer)map.get("ApplyMonth") : new Integer(0));
			}
        }
		if (map.containsKey("ApplyDay"))
        {
			if(CDGUtil.isOracleDB()){
				info.setApplyDay(map.get("ApplyDay") != null ? ((BigDecimal)map.get("ApplyDay")).intValue() : new Integer(0));
			}else{
				info.setApplyDay(map.get("ApplyDay") != null ? (Integer)map.get("ApplyDay") : new Integer(0));
			}
        }
		if (map.containsKey("ApplyHour"))
        {
			if(CDGUtil.isOracleDB()){
				info.setApplyHour(map.get("ApplyHour") != null ? ((BigDecimal)map.get("ApplyHour")).intValue() : new Integer(0));
			}else{
				info.setApplyHour(map.get("ApplyHour") != null ? (Integer)map.get("ApplyHour") : new Integer(0));
			}
        }
		if (map.containsKey("ApplyMin"))
        {
			if(CDGUtil.isOracleDB()){
				info.setApplyMin(map.get("ApplyMin") != null ? ((BigDecimal)map.get("ApplyMin")).intValue() : new Integer(0));
			}else{
				info.setApplyMin(map.get("ApplyMin") != null ? (Integer)map.get("ApplyMin") : new Integer(0));
			}
        }
		if (map.containsKey("ApplySec"))
        {
			if(CDGUtil.isOracleDB()){
				info.setApplySec(map.get("ApplySec") != null ? ((BigDecimal)map.get("ApplySec")).intValue() : new Integer(0));
			}else{
				info.setApplySec(map.get("ApplySec") != null ? (Integer)map.get("ApplySec") : new Integer(0));
			}
        }
		if (map.containsKey("YearMonthDay"))
        {
			if(CDGUtil.isOracleDB()){
				info.setYearMonthDay(map.get("YearMonthDay") != null ? ((BigDecimal)map.get("YearMonthDay")).intValue() : new Integer(0));
			}else{
				info.setYearMonthDay(map.get("YearMonthDay") != null ? (Integer)map.get("YearMonthDay") : new Integer(0));
			}
        }
        return info;
    }
	/**
	 * A new key from getUuid is always written as Uniqueid, so any Uniqueid already set on info is
	 * not stored, and the caller cannot learn the new key from this method.
	 */
	public void addOfflineSmartSec(OfflineSmartSecInfo info) throws Exception {
		String pk = CDGUtil.getUuid();
		StringBuffer sql = new StringBuffer();
	      sql.append("insert into " + OfflineSmartSecDao.tableName +
          "(Uniqueid,Ip,MachineName,Reason,StartTime,EndTime,ExamPerson,IsApproval,HasExam,ExamTime,Field01,Field02,Field03,MachineId,HasResponse,ApplicateTime,UserName,HasDeleted"
          );
         sql.append(",ApplyYear,ApplyMonth,ApplyDay,ApplyHour,ApplyMin,ApplySec,YearMonthDay)");
	      sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
	      // The column list holds 25 names: 18 text columns followed by 7 numeric ones. There are
	      // 25 placeholders, and this array must fill them in the same order. MachineId sits after
	      // Field03 here, not where MapToInfo reads it.
	      Object[] params = new Object[25];
	      int i =0;
	      params[i++] = pk;
	      params[i++] = info.getIp();
	      params[i++] = info.getMachineName();
	      params[i++] = info.getReason();
	      params[i++] = info.getStartTime();
	      params[i++] = info.getEndTime();
	      params[i++] = info.getExamPerson();
	      params[i++] = info.getIsApproval();
	      params[i++] = info.getHasExam();
	      params[i++] = info.getExamTime();
	      params[i++] = info.getField01();
	      params[i++] = info.getField02();
	      params[i++] = info.getField03();
	      params[i++] = info.getMachineId();
	      params[i++] = info.getHasResponse();
	      params[i++] = info.getApplicateTime();
	      params[i++] = info.getUserName();
	      params[i++] = info.getHasDeleted();
	      params[i++] = info.getApplyYear();
	      params[i++] = info.getApplyMonth();
	      params[i++] = info.getApplyDay();
	      params[i++] = info.getApplyHour();
	      params[i++] = info.getApplyMin();
	      params[i++] = info.getApplySec();
	      params[i++]= info.getYearMonthDay();
		  updateCommon(sql.toString(), params);
	}
	 /**
     * 获得离线审批申请
     *
     * @param map
     * @return
     * @throws Exception
     */
    public PageUtil getOfflineSmartSecList(Map map, int curPage) throws Exception
    {
        List list = new ArrayList();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from " + this.tableName);
        // The string returned for the filter map is appended straight after the table name, with
        // no WHERE added here.
        String where = CDGUtil.getWhereClauseByLike(map);
        sql.append(where);
        // Shows the newest YearMonthDay first and breaks ties by the latest ApplicateTime.
        sql.append(" order by YearMonthDay desc,ApplicateTime desc");
        // PageFactory receives the full ordered query, the key column and the page number. Only
        // the SQL returned by getNewSql is executed, so the page size and offset come from
        // PageUtil, not from this query.
        PageUtil pageutil = PageFactory
                .getInstance(sql.toString(), "Uniqueid", curPage);
        HashMap[] maps = this.getCommonResults(pageutil.getNewSql());
        // A null or empty result leaves the record list empty instead of failing, so the caller
        // always gets a PageUtil.
        if (maps != null && maps.length > 0)
        {
            for (int i = 0; i < maps.length; i++)
            {
                list.add(MapToInfo(maps[i]));
            }
        }
        pageutil.setRecords(list);
        return pageutil;
    }
    /**
     * 获得离线功能时间申请
     *
     * @param whereConditions
     * @return
     * @throws Exception
     */
	public PageUtil getOfflineSmartSecList(String whereConditions, int currPage)
    throws Exception
    {
        List list = new ArrayList();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from " + tableName);
        // whereConditions is inserted as raw SQL after " where ", so the caller must pass a
        // non-empty condition. An empty string produces "where  order by", which is invalid SQL.
        sql.append(" where ");
        sql.append(whereConditions);
        // Unlike the map-based overload, this one orders only by ExamTime, newest first.
        sql.append(" order by ExamTime desc");
        PageUtil pageutil = PageFactory
                .getInstance(sql.toString(), "Uniqueid", currPage);
        HashMap[] maps = this.getCommonResults(pageutil.getNewSql());
        if (maps != null && maps.length > 0)
        {
            for (int i = 0; i < maps.length; i++)
            {
                list.add(MapToInfo(maps[i]));
            }
        }
        pageutil.setRecords(list);
        return pageutil;

    }
	
	 /**
	  * Returns every matching row without paging. The filter is built with getWhereClauseForString
	  * rather than the LIKE-based builder that the paged overload uses.
	  */
	 public List getList(Map map) throws Exception
	    {
	        List list = new ArrayList();
	        StringBuffer sql = new StringBuffer();
	        sql.append("select * from " + tableName);
	        String where = CDGUtil.getWhereClauseForString(map);
	        sql.append(where);
	        HashMap[] maps = this.getCommonResults(sql.toString());
	        if (maps != null && maps.length > 0)
	        {
	            for (int i = 0; i < maps.length; i++)
	            {
	                list.add(MapToInfo(maps[i]));
	            }
	        }
	        return list;
	    }
	    public OfflineSmartSecInfo findById(String id) throws Exception
	    {
	        List list = new ArrayList();
	        StringBuffer sql = new StringBuffer();
	        sql.append("select * from " + tableName);
	        Map map = new HashMap();
	        map.put("Uniqueid", id);
	        String where = CDGUtil.getWhereClauseForString(map);
	        sql.append(where);
	        // Only the first returned row is converted. When no row matches, the method returns
	        // null, so callers must check for it.
	        HashMap[] maps = this.getCommonResults(sql.toString());
	        if (maps != null && maps.length > 0)
	        {
	        	OfflineSmartSecInfo info = MapToInfo(maps[0]);
	            return info;
	        }
	        return null;
	    }
	    public int getNum(String whereCondtions) throws Exception
	    {
	        // Delegates to the BaseDAO overload with this table's name. The condition string is
	        // passed on unchanged.
	        return this.getNum(whereCondtions,tableName);
	    }
	  
	    public void delOfflineSmartSec(String id) throws Exception
	    {
	        // The id is bound as a parameter, so it needs no escaping, unlike the batch form
	        // below.
	        String sql = "delete from " + tableName + " where Uniqueid = ? "; // 删除单条
	        this.updateCommon(sql, new Object[] { id });
	    }
    //批量删除
	    public void delOfflineSmartSec(String[] strs) throws Exception
	    {
	        List<String> sqls = new ArrayList<String>();
	        // Builds one DELETE per id, with the id escaped and embedded as a quoted literal, and
	        // runs them all through updateBatch. An empty array yields an empty batch, and a null
	        // array throws NullPointerException before any statement runs.
	        for (int i = 0; i < strs.length; i++)
	        {
	            String sql = "delete from " + tableName + " where Uniqueid='"
	                    + escapeSql(strs[i]) + "'"; // 批量删除
	            sqls.add(sql);
	        }
	        this.updateBatch(sqls);
	    }
	    /**
	     * Changes only the seven review-related columns of the single row keyed by Uniqueid. The
	     * applicant fields, the Apply* time parts and Field01/Field03 keep their stored values.
	     */
	    public void updateOfflineSmartSec(OfflineSmartSecInfo info) throws Exception {
	    	 StringBuilder sql = new StringBuilder();
		     sql.append("update " + tableName);
		     sql.append(" set ExamPerson=?,");
		     sql.append("  HasExam=?,");
		     sql.append(" IsApproval=? ,");
		     sql.append(" HasResponse=? ,");
		     sql.append(" HasDeleted=? ,");
		     sql.append(" ExamTime=?, ");
		     sql.append(" Field02=?");
		     sql.append(" where Uniqueid= ?");
		     // There are eight values in placeholder order, with Uniqueid last for the WHERE
		     // clause. Adding a SET column means inserting its value before it and growing the
		     // array.
		     Object[] params = new Object[8];
		     int i = 0;
		     params[i++] = info.getExamPerson();
		     params[i++] = info.getHasExam();
		     params[i++] = info.getIsApproval();
		     params[i++] = info.getHasResponse();
		     params[i++] = info.getHasDeleted();
		     params[i++] = info.getExamTime();
		     params[i++] = info.getField02();
		     params[i++] = info.getUniqueid();
		     updateCommon(sql.toString(), params);
	    }

	    /**
	     * Updates every row of appUserName that is neither deleted nor examined (HasDeleted='0'
	     * and HasExam='0'). Rows already examined are skipped. If info sets HasExam to a value
	     * other than '0', a repeated call matches none of the rows changed the first time.
	     */
	    public void updateOfflineSmartSec(OfflineSmartSecInfo info,String appUserName) throws Exception {
	    
	    String sql = "UPDATE " + tableName 
	    			+ " SET ExamPerson= ?" 
	    			+ ", HasExam=?" 
	    			+ " , " + "IsApproval=?" 
	    			+ ", HasResponse=?" 
	    			+ ", " + "ExamTime=?"
	    			+ " " + "WHERE userName =?" + " AND HasDeleted='0' AND HasExam='0'";
	    	// The values follow the five SET columns in order, and the user name fills the single
	    	// WHERE placeholder. info's Uniqueid, HasDeleted and Field02 are not used.
	    	Object[] params = new Object[] { info.getExamPerson(), info.getHasExam(), info.getIsApproval(),
	    			info.getHasResponse(), info.getExamTime(), appUserName };
	    	this.updateCommon(sql, params);
	    }
	    
	    /**
	     * 获取申请用户id
	     * @param id
	     * @return 申请用户id
	     * @throws Exception
	     */
	    public String getApplyUserId(String id) throws Exception{
	    	// A null or empty id returns null without querying, so callers cannot tell it apart
	    	// from a query that finds no value.
	    	if(id != null && !"".equals(id))
	    	{
	    		// Returns the userName column of the matching row as a single value, with the id
	    		// escaped inside the quoted literal.
	    		String sql = "select userName from " + tableName + " where uniqueid='" + escapeSql(id) + "'";
	    		return getSingleValue(sql);
	    	}
	    	return null;
	    }

	    // Doubles single quotes so a value can be embedded in a quoted SQL literal
	    private static String escapeSql(String value) {
	    	// Each single quote becomes two, so a'b becomes a''b and stays one literal inside
	    	// '...'. A null input is passed through as null.
	    	return value == null ? null : value.replace("'", "''");
	    }
}
