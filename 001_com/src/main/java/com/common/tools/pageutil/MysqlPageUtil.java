/*
 * Builds MySQL paging queries that add "limit offset,count" to the caller's statement, runs a
 * count query aliased count1 at construction, and keeps page state in fields. The construction
 * path and accessors match the SQL Server variant: split the statement, count, compute pages, then
 * store the page query for getNewSql and getPageRecords.
 */
package com.common.tools.pageutil;

import com.common.dao.BaseDAO;
import com.common.logging.LogPrint;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;

public class MysqlPageUtil extends BaseDAO implements PageUtil{
	private static LogPrint logger=new LogPrint(MysqlPageUtil.class.getName());
	private int   curPageNum=0;
	private int pageNum = 0;
	private int recordNum=0;
	private int perNum=0;
	private String newSql="";
	private List   recordList=null;
	protected Connection conn=null;
	public Connection getConn() {
		return conn;
	}

	/**
	 * Closes the connection but leaves the field set.
	 */
	public void close(){
		
		try
		{
			if(null!=conn){
				conn.close();
			}
		}
		catch(Exception e)
		{
			
		}
		
	}
	/**
	 * Any failure in splitting, counting or dividing is logged with both query strings and
	 * rethrown as PageUtilException.
	 */
	public MysqlPageUtil(String sql,String sKey,int curPageNum,int perNum) throws PageUtilException
	{

		this.curPageNum=curPageNum;
		this.perNum=perNum;
		String sql_count=null;
		String sql_query=null;
		
		try
		{
						
			String[] sqls=getQuerySql(sql,sKey,curPageNum,perNum);
			sql_count=sqls[1];
			sql_query=sqls[0];
			
			recordNum=this.getRecordNum(sql_count);
			pageNum=countPageNum(recordNum,perNum);
			newSql=sql_query;			
		}
		catch(Exception ex)
		{
			logger.error("系统分页错误：原因为记录查询语句－"+sql_query+";总条数查询语句－"+sql_count, ex);
			
			throw new PageUtilException("分页出现错误：原因请查看日志！");
		}

	}

	/**
	 * Reads count1 from the first returned row, giving 0 when nothing comes back.
	 */
	private int getRecordNum(String sql) throws Exception
	{
		
		int recordnum=0;
		HashMap[] maps=this.getCommonResults(sql);
		if(maps!=null&&maps.length>0){
			recordnum=Integer.parseInt(maps[0].get("count1").toString());
		}
		return recordnum;		
	}
	
	
	/**
	 * Rounds up, for example 25 records at 10 per page give 3 pages; pernum 0 throws
	 * ArithmeticException.
	 */
	private static int countPageNum(int recordnum,int pernum)
	{
		
		int pagenum=0;
		if(recordnum%pernum==0)
		{
			pagenum=recordnum/pernum;
		}
		else
		{
			pagenum=recordnum/pernum+1;
		}
		
		return pagenum;
		
	}
	/**
	 * Example, page 2 at 10 per page on "select * from t where a=1 order by b": the offset is 10,
	 * giving "select * from t where a=1 order by b limit 10,10" and "select count(0) as count1
	 * from t where a=1".
	 */
	private static String[] getQuerySql(String querysql,String sKey,int curPageNum,int perNum){
		 
		 String[] sqls=new String[2];
		 int count_start=(curPageNum-1)*perNum;
		 int count_end=perNum;
		 
		 String sql=querysql.toLowerCase().trim();
		 String sqlTemp=querysql.trim();
		 // Keeps the select keyword and column list, meaning everything before the first " from ".
		 String select=sqlTemp.substring(0,sql.indexOf(" from "));
		 String from=sqlTemp.substring(sql.indexOf(" from ")+6);
		 String querySql1=select+" from "+from+" limit "+count_start+","+perNum;
		 if(sql.indexOf(" group ")!=-1){
			 // Grouped results are counted as rows of derived table t, and the whole tail,
			 // including any order clause, stays inside it.
			 from="(select 1 as c from "+from+") t";
		 }else if(sql.indexOf(" order ")!=-1){
			 // The order clause is dropped from the count query.
			 from=sqlTemp.substring(sql.indexOf(" from ")+6,sql.indexOf(" order "));
		 }
		 String querySql2="select count(0) as count1 from "+from;
		 sqls[0]=querySql1;
		 sqls[1]=querySql2;
		 return sqls;
	}
	public int getPerNum() {
		return perNum;
	}
	public int getCurPageNum()
	{
		return curPageNum;
	}
	public int getPageNum()
	{
		return pageNum;
	}
	public int getRecordNum()
	{
		return recordNum;
	}
	public List getRecords()
	{
		return recordList;
	}
	public void setRecords(List recordList)
	{
		this.recordList=recordList;
	}
	
	public String getNewSql()
	{
		return newSql;
	}
	@Override
	public void setMaxCunt(int maxCount) {
		// Overrides the total computed in the constructor, as setMaxPage does for the page count.
		this.recordNum=maxCount;
		
	}
	@Override
	public void setMaxPage(int maxPage) {
		this.pageNum=maxPage;
		
	}
	/**
	 * Builds the queries for a sample statement without printing them.
	 */
	public static void main(String[] args){
		getQuerySql("select  * from s_user u ,s_group_user g where (u.id = g.user_id and g.relation='orgTouser')"
				,"",2,10);
		

	}
	@Override
	public HashMap[] getPageRecords(String sql) throws Exception {
		return  getCommonResults(sql);
	}
}
