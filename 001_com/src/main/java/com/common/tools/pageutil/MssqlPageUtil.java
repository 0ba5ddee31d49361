/*
 * Builds SQL Server paging queries from a plain select statement, runs a count query once at
 * construction, and keeps the page number, page size, total records, page count and rewritten page
 * query in fields. Each constructor passes the statement to getQuerySql, which returns a page
 * query of the form "select top N ... where key not in (select top offset key ...)" and a count
 * query whose one column is aliased count1. getRecordNum runs the count through the inherited
 * getCommonResults, and countPageNum turns it into a page count. Callers then read getNewSql, run
 * it through getPageRecords and may keep the rows with setRecords. Any failure during construction
 * is logged and rethrown as PageUtilException.
 */
package com.common.tools.pageutil;

import com.common.dao.BaseDAO;
import com.common.logging.LogPrint;

import java.sql.Connection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MssqlPageUtil extends BaseDAO implements PageUtil
{
	private static final Log log=LogFactory.getLog(MssqlPageUtil.class);
	private static LogPrint logger=new LogPrint(MssqlPageUtil.class.getName());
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
	 * Closes the held connection and sets the field to null, so a second call does nothing; any
	 * exception from closing is ignored.
	 */
	public void close(){
		
		try
		{
			if(null!=conn){
				conn.close();
				conn=null;
			}
		}
		catch(Exception e)
		{
			
		}
		
	}
	/**
	 * Builds the same two queries as the four-argument constructor and fills the same fields.
	 */
	public MssqlPageUtil(boolean hisFlag,String sql,String sKey,int curPageNum,int perNum) throws PageUtilException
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
			// Either query string may still be null here if splitting the statement failed before
			// it was assigned.
			ex.printStackTrace();
	    	log.info("--MssqlPageUtil----MssqlPageUtil::"+sql_query+"-------");
			logger.error("系统分页错误：原因为记录查询语句－"+sql_query+";总条数查询语句－"+sql_count, ex);
			throw new PageUtilException("分页出现错误：原因请查看日志！");
		}

	}
	
	public MssqlPageUtil(String sql,String sKey,int curPageNum,int perNum) throws PageUtilException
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
			
			ex.printStackTrace();
	    	log.info("--MssqlPageUtil----MssqlPageUtil::"+sql_query+"-------");
			logger.error("系统分页错误：原因为记录查询语句－"+sql_query+";总条数查询语句－"+sql_count, ex);
			throw new PageUtilException("分页出现错误：原因请查看日志！");
		}

	}
	
	/**
	 * Example with sKey null, page 2 and 10 rows per page, on "select a,b from t where x=1 order
	 * by b": the key becomes id and 10 rows are skipped. The count query is "select count(0) as
	 * count1 from t where (x=1)". The page query is "select top 10  a,b from t where (x=1) and (id
	 * not in (select top 10 id from t where (x=1) order by b ,id desc)) order by b ,id desc".
	 */
	private static String[] getQuerySql(String querysql,String sKey,int curPageNum,int perNum){
		 if(sKey==null||sKey.equals("")){
			 sKey="id";
		 }
		 String[] sqls=new String[2];
		 // count_start is the 1-based position of the page's first row, and count_start_previous
		 // is the number of rows before it; page 3 of 10 gives 21 and 20.
		 int count_start=(curPageNum-1)*perNum+1;
		 int count_end=curPageNum*perNum;
		 int count_start_previous=count_start-1;
		
		 
		 // Keywords are located in the lowercased copy, and those indexes are applied to the
		 // trimmed original so that identifiers and literals keep their case.
		 String sql=querysql.toLowerCase().trim();
		 String sqlTemp=querysql.trim();
		 // Takes the text between the first "select" and the first " from "; with no " from " the
		 // index is -1, substring throws, and the constructor turns that into PageUtilException.
		 String select=sqlTemp.substring(sql.indexOf("select")+6,sql.indexOf(" from "));
		 String from=sqlTemp.substring(sql.indexOf(" from ")+6);
		 String querySql1="select top "+perNum+" "+select+" from "+from;
		 String order="";
		 String group="";
		 String group2="";
		 // A group clause takes precedence over an order clause: group holds " group by " and
		 // group2 holds everything after " by ", including any trailing order clause.
		 if(sql.indexOf(" group ")!=-1){
			 from=sqlTemp.substring(sql.indexOf(" from ")+6,sql.indexOf(" group "));
			 group=sqlTemp.substring(sql.indexOf(" group "),sql.indexOf(" by ")+4);
			 group2=sqlTemp.substring(sql.indexOf(" by ")+4);
		 }else if(sql.indexOf(" order ")!=-1){
			 from=sqlTemp.substring(sql.indexOf(" from ")+6,sql.indexOf(" order "));
			 order=sqlTemp.substring(sql.indexOf(" order ")+1);
			 // Adds the key as a descending tiebreaker unless the key already appears as a token
			 // of the order clause. The rows skipped by the inner top then follow the same full
			 // ordering as the outer query.
			 order=Arrays.asList(order.toLowerCase().split("[\\s,]+")).contains(sKey.toLowerCase())?order:order+" ,"+sKey+" desc" ;
		 }
		 from=bracketWhere(from);
		 // Without grouping the count runs on the from clause with its order clause removed. With
		 // grouping each group becomes one row of derived table t, and the text after a
		 // case-insensitive " order " is cut off.
		 String querySql2="select count(0) as count1 from "+(group.equals("")?from:"(select 1 as c from "+from+group+group2.split("(?i) order ")[0]+") t");
		 // When the statement has a where, the from text already ends in "where (...)", so the
		 // paging condition is joined with and; otherwise it opens a new where.
		 if(sql.indexOf(" group ")!=-1){
			 if(sql.indexOf(" where ")!=-1){
				 // The inner select groups by the key alone, and the outer query keeps the
				 // original grouping and any order after it.
				 querySql1="select top "+perNum+" "+select+" from "+from+" and ("+sKey+" not in "+"(select top "+count_start_previous+" "+sKey+" from "+from+" "+group+sKey+")"+") "+group+group2;
			 }else{
				 querySql1="select top "+perNum+" "+select +" from "+from+" where ("+sKey+" not in "+"(select top "+count_start_previous+" "+sKey+" from "+from+" "+group+sKey+")"+") "+group+group2;
			 }
		 }else if(sql.indexOf(" order ")!=-1){
			 if(sql.indexOf(" where ")!=-1){
				 querySql1="select top "+perNum+" "+select+" from "+from+" and ("+sKey+" not in "+"(select top "+count_start_previous+" "+sKey+" from "+from+" "+order+")"+") "+order;
			 }else{
				 querySql1="select top "+perNum+" "+select +" from "+from+" where ("+sKey+" not in "+"(select top "+count_start_previous+" "+sKey+" from "+from+" "+order+")"+") "+order;
			 }
		 }else if(sql.indexOf(" where ")!=-1){
			 querySql1="select top "+perNum+" "+select+" from "+from+" and ("+sKey+" not in "+"(select top "+count_start_previous+" "+sKey+" from "+from+" "+order+")"+") "+order;
		 }else{
			 querySql1="select top "+perNum+" "+select +" from "+from+" where ("+sKey+" not in "+"(select top "+count_start_previous+" "+sKey+" from "+from+" "+order+")"+") "+order;
		 }
		 
		 sqls[0]=querySql1;
		 sqls[1]=querySql2;
		 return sqls;
	}

	/**
	 * Uses the key-less getQuerySql, so the paging column is always id.
	 */
	public MssqlPageUtil(String sql,int curPageNum,int perNum) throws PageUtilException
	{

		this.curPageNum=curPageNum;
		this.perNum=perNum;
		String sql_count=null;
		String sql_query=null;
		
		try
		{
						
			String[] sqls=getQuerySql(sql,curPageNum,perNum);
			sql_count=sqls[1];
			sql_query=sqls[0];
			
			recordNum=this.getRecordNum(sql_count);
			pageNum=countPageNum(recordNum,perNum);
			newSql=sql_query;
			
			
		}
		catch(Exception ex)
		{
			
			ex.printStackTrace();
			logger.error("系统分页错误：原因为记录查询语句－"+sql_query+";总条数查询语句－"+sql_count, ex);
			throw new PageUtilException("分页出现错误：原因请查看日志！");
		}

	}

	/**
	 * Reads the count1 column of the first returned row; a null or empty result gives 0.
	 */
	private int getRecordNum(String sql) throws Exception
	{
		
		int recordnum=0;
		HashMap[] maps=getCommonResults(sql);
		if(maps!=null&&maps.length>0){
			recordnum=Integer.parseInt(maps[0].get("count1").toString());
		}
		return recordnum;
		
		
	}
	
	/**
	 * Same as the one-argument form but queries through the given connection.
	 */
	private int getRecordNum(Connection conn,String sql) throws Exception
	{

		
		int recordnum=0;
		HashMap[] maps=getCommonResults(conn,sql,null);
		if(maps!=null&&maps.length>0){
			recordnum=Integer.parseInt(maps[0].get("count1").toString());
		}
		return recordnum;

		
		
	}
	
	
	/**
	 * Ceiling division, for example 25 records at 10 per page give 3 pages, 20 give 2 and 0 give
	 * 0; pernum 0 throws ArithmeticException.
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
	 * Unlike the keyed form, this keeps the whole group tail, including any order, in one string,
	 * uses id as the key and adds no tiebreaker.
	 */
	private static String[] getQuerySql(String querysql,int curPageNum,int perNum){
		 
		 String[] sqls=new String[2];
		 int count_start=(curPageNum-1)*perNum+1;
		 int count_end=curPageNum*perNum;
		 int count_start_previous=count_start-1;
		
		 
		 String sql=querysql.toLowerCase().trim();
		 String sqlTemp=querysql.trim();
		 String select=sqlTemp.substring(sql.indexOf("select")+6,sql.indexOf(" from "));
		 String from=sqlTemp.substring(sql.indexOf(" from ")+6);
		 String querySql1="select top "+perNum+" "+select+" from "+from;
		 String order="";
		 String group="";
		 if(sql.indexOf(" group ")!=-1){
			 from=sqlTemp.substring(sql.indexOf(" from ")+6,sql.indexOf(" group "));
			 group=sqlTemp.substring(sql.indexOf(" group "));
		 }else if(sql.indexOf(" order ")!=-1){
			 from=sqlTemp.substring(sql.indexOf(" from ")+6,sql.indexOf(" order "));
			 order=sqlTemp.substring(sql.indexOf(" order ")+1);
		 }
		 from=bracketWhere(from);
		 String querySql2="select count(0) as count1 from "+(group.equals("")?from:"(select 1 as c from "+from+group.split("(?i) order ")[0]+") t");
		 if(sql.indexOf(" where ")!=-1){
			 // At most one of order and group is non-empty here, because the branches above are
			 // exclusive.
			 querySql1="select top "+perNum+" "+select+" from "+from+" and (id not in "+"(select top "+count_start_previous+" id from "+from+" "+order+")"+") "+order+group;
		 }else{
			 querySql1="select top "+perNum+" "+select +" from "+from+" where (id not in "+"(select top "+count_start_previous+" id from "+from+" "+order+")"+") "+order+group;
		 }
		 
		 sqls[0]=querySql1;
		 sqls[1]=querySql2;
		 return sqls;
	}
	/** Brackets the conditions of a from clause's where, so that a paging condition joined with and holds for all of them. */
	private static String bracketWhere(String from){
		int where=from.toLowerCase().indexOf(" where ");
		return where==-1?from:from.substring(0,where+7)+"("+from.substring(where+7)+")";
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
	/**
	 * Prints the page query and count query for page 2 at 10 rows per page of a sample statement.
	 */
	public static void main(String[] args){
		String[] sqls=getQuerySql("select  * from s_user u ,s_group_user g where id!=1 order by id desc ",2,10);
		log.info(sqls[0]);
		log.info( sqls[1]);

	}
	@Override
	public void setMaxCunt(int maxCount) {
		
	}
	@Override
	public void setMaxPage(int maxPage) {
		// Replaces the page count computed in the constructor.
		this.pageNum=maxPage;
		
	}
	@Override
	public HashMap[] getPageRecords(String sql) throws Exception {
		// Runs any statement through the inherited getCommonResults, normally the one returned by
		// getNewSql.
		return  getCommonResults(sql);
	}
}
