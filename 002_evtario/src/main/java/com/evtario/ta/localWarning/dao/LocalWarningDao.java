/*
 * Reads and writes local alert definitions in EstAlertLocal and the objects each alert targets in
 * EstAlertObjDetail, and appends EarlyWarningDetail and EarlyWarningLog rows. Most methods run SQL
 * through the named-parameter JDBC template inherited from BasicDao. The two counting methods
 * instead go through getCommonResults, which opens and closes its own DbConnectionManager
 * connection for each query. Constant.instance.DB_TYPE picks the SQL dialect at call time: oracle
 * wraps date strings in to_date, postgre compares alertType as text in the group queries, and
 * other types bind values as given. In both counting methods, the alert's alertObj value chooses a
 * global count, a count for one applicant or user name, or a count for one organisation, and
 * monitoring supplies that name or organisation.
 */
package com.evtario.ta.localWarning.dao;

import com.common.tools.Constant;
import com.evtario.database.DbConnectionManager;
import com.evtario.ta.base.dao.BasicDao;
import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.localWarning.entity.EarlyWarningDetail;
import com.evtario.ta.localWarning.entity.EarlyWarningLog;
import com.evtario.ta.localWarning.entity.EstAlertObjDetail;
import com.evtario.ta.localWarning.entity.LocalWarning;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.dbutils.handlers.MapListHandler;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * Every call through estbaseNamedParameterJdbcTemplate uses the template inherited from BasicDao.
 * upadteLocalPrintEnable and getCommonResults instead take a raw connection from
 * DbConnectionManager and close it in a finally block.
 */
@Repository
public class LocalWarningDao extends BasicDao{

	/**
	 * The insert methods and upadteLocalPrintEnable log their exceptions here and then return
	 * normally instead of rethrowing.
	 */
	private static Logger log = LoggerFactory.getLogger(LocalWarningDao.class);

	/**
	 * Sorting is fixed to id descending. The condition text, column list and table name go to
	 * BasicDao.queryPage unchanged, with an empty parameter source, so the condition text has no
	 * bound values.
	 */
	public List<LocalWarning> search(LocalWarning local, PageInfo pageInfo, String coditions,String colName,String tableName) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		// A LinkedHashMap keeps insertion order, so any sort keys put after id would apply after
		// it.
		map.put("id", "desc");
		String pkColumn = "id";
		return queryPage(tableName, colName, coditions, pkColumn,map, LocalWarning.class, new MapSqlParameterSource(),estbaseNamedParameterJdbcTemplate, pageInfo);
	}

	/**
	 * Returns false both when the insert changes no row and when it throws, because the exception
	 * is only logged; callers cannot tell the two cases apart.
	 */
	public boolean addLocalWaring(LocalWarning localWarning) {
		int count = 0;
		try {
			// Each :name placeholder needs a matching addValue below; if one is missing Spring
			// throws, the catch logs it, and the method returns false.
			String sql = "insert into EstAlertLocal (id,alertName,alertType,alertWay,alertObj,alertUser,alertDept,alertDay,alertWeek,alertMonth,alertRate,alertStatus,alertFrequency,createtime,printStatus) "
					+ "values (:id,:alertName,:alertType,:alertWay,:alertObj,:alertUser,:alertDept,:alertDay,:alertWeek,:alertMonth,:alertRate,:alertStatus,:alertFrequency,:createtime,:printStatus)";
			MapSqlParameterSource namedParameters = new MapSqlParameterSource();
			namedParameters.addValue("id", localWarning.getId());
			namedParameters.addValue("alertName", localWarning.getAlertName());
			namedParameters.addValue("alertType", localWarning.getAlertType());
			namedParameters.addValue("alertWay", localWarning.getAlertWay());
			namedParameters.addValue("alertObj", localWarning.getAlertObj());
			namedParameters.addValue("alertUser", localWarning.getAlertUser());
			namedParameters.addValue("alertDept", localWarning.getAlertDept());
			namedParameters.addValue("alertDay", localWarning.getAlertDay());
			namedParameters.addValue("alertWeek", localWarning.getAlertWeek());
			namedParameters.addValue("alertMonth", localWarning.getAlertMonth());
			namedParameters.addValue("alertRate", localWarning.getAlertRate());
			namedParameters.addValue("alertStatus", localWarning.getAlertStatus());
			namedParameters.addValue("alertFrequency", localWarning.getAlertFrequency());
			namedParameters.addValue("createtime", localWarning.getCreatetime());
			namedParameters.addValue("printStatus", localWarning.getPrintStatus());
			count = estbaseNamedParameterJdbcTemplate.update(sql, namedParameters);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return count > 0;
	}

	/**
	 * Runs one batched statement per id. An empty list gives an empty batch, and a null list
	 * throws NullPointerException at size(). Only EstAlertLocal rows are deleted here; the alert's
	 * EstAlertObjDetail rows are removed separately by deleteLocalDtetial.
	 */
	public void deletePackage(List<String> alertIdList) {
		  String sql = "DELETE FROM EstAlertLocal where id=?";
		  List<Object[]> args = new ArrayList<Object[]>();
			// The pre-increment form visits indexes 0 through len-1, the same as a plain counting
			// loop; for ["a","b"] it adds {"a"} and then {"b"}.
			for(int i = -1, len = alertIdList.size(); ++i < len;) {
				String alertId = alertIdList.get(i);
				args.add(new Object[]{alertId});
			}
			estbaseNamedParameterJdbcTemplate.getJdbcOperations().batchUpdate(sql, args);
	}

	/**
	 * Uses the same batching as deletePackage but sets the status column to '1' for each id; an id
	 * with no row updates nothing.
	 */
	public void upadteLocalEnableOn(List<String> alertIdList) {
		String sql = "UPDATE EstAlertLocal SET ALERTSTATUS='1' WHERE id=?";
		  List<Object[]> args = new ArrayList<Object[]>();
			for(int i = -1, len = alertIdList.size(); ++i < len;) {
				String alertId = alertIdList.get(i);
				args.add(new Object[]{alertId});
			}
			estbaseNamedParameterJdbcTemplate.getJdbcOperations().batchUpdate(sql, args);
	}

	/**
	 * Mirror of upadteLocalEnableOn that writes '0' instead.
	 */
	public void upadteLocalEnableOff(List<String> alertIdList) {
		String sql = "UPDATE EstAlertLocal SET ALERTSTATUS='0' WHERE id=?";
		List<Object[]> args = new ArrayList<Object[]>();
		for(int i = -1, len = alertIdList.size(); ++i < len;) {
			String alertId = alertIdList.get(i);
			args.add(new Object[]{alertId});
		}
		estbaseNamedParameterJdbcTemplate.getJdbcOperations().batchUpdate(sql, args);
	}

	/**
	 * Overwrites every column from the bean, including createtime and printStatus, so callers must
	 * supply current values for fields they want to keep. Unlike addLocalWaring, exceptions
	 * propagate. Returns true when at least one row with the id changed.
	 */
	public boolean updateLocal(LocalWarning localWarning) {
		String sql = "UPDATE EstAlertLocal SET ALERTNAME=:alertName,ALERTTYPE=:alertType,ALERTWAY=:alertWay,ALERTOBJ=:alertObj,ALERTUSER=:alertUser,"
				+ "ALERTDEPT=:alertDept,ALERTDAY=:alertDay,ALERTWEEK=:alertWeek,ALERTMONTH=:alertMonth,ALERTRATE=:alertRate,"
				+ "ALERTSTATUS=:alertStatus,ALERTFREQUENCY=:alertFrequency,CREATETIME=:createtime,PRINTSTATUS=:printStatus WHERE ID=:id";
		MapSqlParameterSource namedParameters = new MapSqlParameterSource();
		namedParameters.addValue("id", localWarning.getId());
		namedParameters.addValue("alertName", localWarning.getAlertName());
		namedParameters.addValue("alertType", localWarning.getAlertType());
		namedParameters.addValue("alertWay", localWarning.getAlertWay());
		namedParameters.addValue("alertObj", localWarning.getAlertObj());
		namedParameters.addValue("alertUser", localWarning.getAlertUser());
		namedParameters.addValue("alertDept", localWarning.getAlertDept());
		namedParameters.addValue("alertDay", localWarning.getAlertDay());
		namedParameters.addValue("alertWeek", localWarning.getAlertWeek());
		namedParameters.addValue("alertMonth", localWarning.getAlertMonth());
		namedParameters.addValue("alertRate", localWarning.getAlertRate());
		namedParameters.addValue("alertStatus", localWarning.getAlertStatus());
		namedParameters.addValue("alertFrequency", localWarning.getAlertFrequency());
		namedParameters.addValue("createtime", localWarning.getCreatetime());
		namedParameters.addValue("printStatus", localWarning.getPrintStatus());
		return estbaseNamedParameterJdbcTemplate.update(sql, namedParameters) > 0;
	}

	/**
	 * BeanPropertyRowMapper fills LocalWarning properties whose names match the column labels. If
	 * several rows share the id, only the first is returned; null means no row was found.
	 */
	public LocalWarning getLocalById(String Id) {
		   Map<String,Object> map = new HashMap<String,Object>();
		  String sql = "SELECT * FROM EstAlertLocal WHERE ID=:ID";
		  map.put("ID", Id);
		  List<LocalWarning> locals = this.estbaseNamedParameterJdbcTemplate.query(sql, map, new BeanPropertyRowMapper(LocalWarning.class));
		  if (!locals.isEmpty()) {
			  return locals.get(0);
		  }
		  return null;
	}

	/**
	 * Works as an existence test: it returns true when the name query yields at least one row,
	 * even if several alerts share that name.
	 */
	public boolean getLocalByName(String name) {
		 Map<String,Object> map = new HashMap<String,Object>();
		  String sql = "SELECT * FROM EstAlertLocal WHERE ALERTName=:ALERTName";
		  map.put("ALERTName", name);
		  List<LocalWarning> locals = this.estbaseNamedParameterJdbcTemplate.query(sql, map, new BeanPropertyRowMapper(LocalWarning.class));
		  if (!CollectionUtils.isEmpty(locals)) {
			  return true;
		  }
		  return false;
	}

	/**
	 * Returns null, never an empty list, when no alert has that name, so callers must null-check
	 * before iterating.
	 */
	public List<LocalWarning> getLocal(String name) {
		 Map<String,Object> map = new HashMap<String,Object>();
		  String sql = "SELECT * FROM EstAlertLocal WHERE ALERTName=:ALERTName";
		  map.put("ALERTName", name);
		  List<LocalWarning> locals = this.estbaseNamedParameterJdbcTemplate.query(sql, map, new BeanPropertyRowMapper(LocalWarning.class));
		  if (!locals.isEmpty() ) {
			  return locals;
		  }
		  return null;
	}

	/**
	 * Reads only printStatus and id from the argument and binds both as strings. Any failure,
	 * including failing to get a connection, is logged and swallowed, so the caller gets no signal
	 * when nothing was updated.
	 */
	public void upadteLocalPrintEnable(LocalWarning local) {
		String sql  = "UPDATE EstAlertLocal SET PRINTSTATUS = ? WHERE id =?";
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = DbConnectionManager.getConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, local.getPrintStatus());
			ps.setString(2, local.getId());
			ps.executeUpdate();
		}catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			// Runs even when prepareStatement or executeUpdate throws, releasing whatever was
			// opened; closeQuietly accepts null for objects that were never created.
			DbUtils.closeQuietly(conn, ps, null);
		}
	}

	/*
	 *  统计时间段内已审批的文档解密流程数
	 */
	public double getcount(String beginTime,String now,String monitoring,LocalWarning local)
			throws Exception {
		// "1" counts only flows whose apperName equals monitoring, "2" counts only applicants
		// linked to organisation monitoring through Re_User_Organise, and "0" ignores monitoring.
		// With any other alertObj value, sql and params stay null, the query fails inside
		// getCommonResults, and 0 is returned.
		String sql = null;
		// On Oracle, to_date converts the 'yyyy-mm-dd hh24:mi:ss' strings to dates; the mssql and
		// default branches bind the strings as they are. So beginTime and now must be in that text
		// form.
		String dbType = Constant.instance.DB_TYPE;
		Object[] params = null;
		if ("0".equals(local.getAlertObj())) {
			params = new Object[2];
			if (dbType != null && dbType.equals("oracle")) {
				// The inner query gives one row per flowID and applicant, holding the latest
				// appDate among that flow's details. The outer filter keeps rows whose latest date
				// falls in the window, so a flow is counted once however many detail rows it has.
				// Grouping by state, which is always '1' here, gives one result row, or none when
				// no flow matches.
				sql = "SELECT COUNT (*) FROM ( SELECT f.apperName,"
						+" fd.flowID, f.state, MAX (fd.appDate) AS appdate"
						+" FROM workflowFlow f"
						+" LEFT JOIN workflowDetail fd ON f.id = fd.flowID"
						+" WHERE f.state = '1' AND f.formType = '文档解密流程表单'"
						+" GROUP BY fd.flowID, apperName, state )"
						+" tab1 WHERE tab1.appdate"
						+" BETWEEN to_date(?,'yyyy-mm-dd hh24:mi:ss') AND to_date(?,'yyyy-mm-dd hh24:mi:ss')"
						+"  GROUP BY tab1.state";
			} else if ("mssql".equals(dbType)) {
				sql = "SELECT COUNT (*) FROM ( SELECT f.apperName,"
						+ " fd.flowID, f.state, MAX (fd.appDate) AS 'appdate'"
						+ " FROM workflowFlow f"
						+ " LEFT JOIN workflowDetail fd ON f.id = fd.flowID"
						+ " WHERE f.state = '1' AND f.formType = '文档解密流程表单'"
						+ " GROUP BY fd.flowID, apperName, state )"
						+ " tab1 WHERE tab1.appdate"
						+ " BETWEEN ? AND ?"
						+ "  GROUP BY tab1.state";
			} else {
				sql = "SELECT COUNT(*) FROM ( SELECT f.apperName,"
						+" fd.flowID, f.state, MAX(fd.appDate) AS appdate"
						+" FROM workflowFlow f"
						+" LEFT JOIN workflowDetail fd ON f.id = fd.flowID"
						+" WHERE f.state = '1' AND f.formType = '文档解密流程表单'"
						+" GROUP BY fd.flowID, apperName, state )"
						+" tab1 WHERE tab1.appdate"
						+" BETWEEN ? AND ?"
						+"  GROUP BY tab1.state";
			}
			params[0] = beginTime;
			params[1] = now;
		}else if("1".equals(local.getAlertObj())) {
			// Same inner query without state. Grouping by the single filtered apperName gives at
			// most one row; for example, three matching flows for monitoring give one row holding
			// 3.
			params = new Object[3];
			if (dbType != null && dbType.equals("oracle")) {
				sql = "SELECT COUNT (*) FROM ( SELECT f.apperName,"
						+ " fd.flowID, MAX (fd.appDate) AS appdate"
						+ " FROM workflowFlow f"
						+ " LEFT JOIN workflowDetail fd ON f.id = fd.flowID"
						+ " WHERE f.state = '1' AND f.formType = '文档解密流程表单'"
						+ " GROUP BY fd.flowID, apperName )"
						+ " tab1 WHERE tab1.appdate BETWEEN to_date(?,'yyyy-mm-dd hh24:mi:ss') AND to_date(?,'yyyy-mm-dd hh24:mi:ss')"
						+ " AND apperName = ?"
						+ " GROUP BY apperName";
			} else if ("mssql".equals(dbType)) {
				sql = "SELECT COUNT (*) FROM ( SELECT f.apperName,"
						+ " fd.flowID, MAX (fd.appDate) AS 'appdate'"
						+ " FROM workflowFlow f"
						+ " LEFT JOIN workflowDetail fd ON f.id = fd.flowID"
						+ " WHERE f.state = '1' AND f.formType = '文档解密流程表单'"
						+ " GROUP BY fd.flowID, apperName )"
						+ " tab1 WHERE tab1.appdate"
						+ " BETWEEN ? AND ?"
						+ " AND apperName = ?"
						+ " GROUP BY apperName";
			} else {
				sql = "SELECT COUNT(*) FROM ( SELECT f.apperName,"
						+ " fd.flowID, MAX(fd.appDate) AS appdate"
						+ " FROM workflowFlow f"
						+ " LEFT JOIN workflowDetail fd ON f.id = fd.flowID"
						+ " WHERE f.state = '1' AND f.formType = '文档解密流程表单'"
						+ " GROUP BY fd.flowID, apperName )"
						+ " tab1 WHERE tab1.appdate"
						+ " BETWEEN ? AND ?"
						+ " AND apperName = ?"
						+ " GROUP BY apperName";
			}
			params[0] = beginTime;
			params[1] = now;
			params[2] = monitoring;
		} else if ("2".equals(local.getAlertObj())) {
			// Applicants are joined to organisations only after the window filter, so each
			// resulting flow-and-membership pair with that organiseID adds one to the count.
			params = new Object[3];
			if (dbType != null && dbType.equals("oracle")) {
				sql = "SELECT COUNT (*) FROM ( SELECT tab1.apperName FROM ( SELECT f.apperName,"
						+" fd.flowID, MAX (fd.appDate) AS appdate"
						+" FROM workflowFlow f"
						+" LEFT JOIN workflowDetail fd ON f.id = fd.flowID"
						+" WHERE f.state = '1' AND f.formType = '文档解密流程表单'"
						+" GROUP BY fd.flowID, apperName )"
						+" tab1 WHERE tab1.appdate BETWEEN to_date(?,'yyyy-mm-dd hh24:mi:ss') AND to_date(?,'yyyy-mm-dd hh24:mi:ss')) tab2"
						+" LEFT JOIN Re_User_Organise ruo ON tab2.appername = ruo.userenterid"
						+" WHERE organiseID = ?"
						+" GROUP BY ruo.organiseid";
			} else if ("mssql".equals(dbType)) {
				sql = "SELECT COUNT (*) FROM ( SELECT tab1.apperName FROM ( SELECT f.apperName,"
						+ " fd.flowID, MAX (fd.appDate) AS 'appdate'"
						+ " FROM workflowFlow f"
						+ " LEFT JOIN workflowDetail fd ON f.id = fd.flowID"
						+ " WHERE f.state = '1' AND f.formType = '文档解密流程表单'"
						+ " GROUP BY fd.flowID, apperName )"
						+ " tab1 WHERE tab1.appdate BETWEEN ? AND ?) tab2"
						+ " LEFT JOIN Re_User_Organise ruo ON tab2.appername = ruo.userenterid"
						+ " WHERE organiseID = ?"
						+ " GROUP BY ruo.organiseid";
			} else {
				sql = "SELECT COUNT(*) FROM ( SELECT tab1.apperName FROM ( SELECT f.apperName,"
						+ " fd.flowID, MAX(fd.appDate) AS appdate"
						+ " FROM workflowFlow f"
						+ " LEFT JOIN workflowDetail fd ON f.id = fd.flowID"
						+ " WHERE f.state = '1' AND f.formType = '文档解密流程表单'"
						+ " GROUP BY fd.flowID, apperName )"
						+ " tab1 WHERE tab1.appdate BETWEEN ? AND ?) tab2"
						+ " LEFT JOIN Re_User_Organise ruo ON tab2.appername = ruo.userenterid"
						+ " WHERE organiseID = ?"
						+ " GROUP BY ruo.organiseid";
			}
			params[0] = beginTime;
			params[1] = now;
			params[2] = monitoring;
		}
		int result = 0;
		// Reads only the first value of the first row; when there is no row, the method falls
		// through to 0. The count is parsed through its string form, so a value printing as "4" is
		// returned as 4.0.
		HashMap[] maps = getCommonResults(sql, params);
		if (maps != null && maps.length > 0) {
			HashMap map = maps[0];
			Collection<String> values = map.values();
			// The loop returns on its first pass, so it only takes the first value if one exists.
			for (Iterator iterator = values.iterator(); iterator.hasNext();) {
				return Integer.parseInt(iterator.next().toString());
			}
		}
		return result;
	}


	/*
	 * 查询方法
	 */
	public HashMap[] getCommonResults(String sql) throws Exception {
		// An empty list becomes a null array in the next overload, so the statement runs with no
		// parameters.
		List params = new ArrayList();
		return getCommonResults(sql, params);
	}

	/**
	 * A null list stays null. A non-empty list becomes an array in list order, matching the ?
	 * placeholders from left to right.
	 */
	public HashMap[] getCommonResults(String sql, List params) throws Exception {
		Object[] paramArray = null;
		if (params != null) {
			paramArray = params.size() == 0 ? null : params.toArray();
		}
		return getCommonResults(sql, paramArray);
	}

	/**
	 * Opens a new connection for each call and closes it in finally. MapListHandler turns each row
	 * into a map keyed by column label, and the rows are copied into an array that has length 0
	 * when nothing matches. Any exception, including one caused by a null sql, returns null
	 * instead of propagating, so null means failure and an empty array means no rows.
	 */
	public HashMap[] getCommonResults(String sql, Object[] params) throws Exception {
		long begin = System.currentTimeMillis();
		Connection conn = null;
    	long endconn = 0;
		try {
			// 建立连接
			conn = getConnection();
			endconn = System.currentTimeMillis();
			// 查询
			QueryRunner qr = new QueryRunner();
			ResultSetHandler handler = new MapListHandler();
			Object rows = qr.query(conn, sql, params, handler);

			// If the handler's result or a row is not of the cast type, the ClassCastException is
			// caught below and the method returns null.
			ArrayList list = (ArrayList) rows;
			int size = list.size();
			HashMap[] maps;
			if (size != 0) {
				maps = new HashMap[size];
				for (int i = 0; i < size; i++) {
					maps[i] = (HashMap) list.get(i);
				}
			} else {
				maps = new HashMap[0];
			}

			return maps;
		} catch (Exception ex) {
			return null;
		} finally {
			// 关闭连接
			DbUtils.closeQuietly(conn);

		}
	}
	/**
	 * Static, so it can be called without an instance; each call hands out a connection that the
	 * caller must close.
	 */
	public static Connection getConnection() throws SQLException {
		return DbConnectionManager.getConnection();
	}
	/**
	 * Follows the same log-and-return-false pattern as addLocalWaring. getTqjmCount later sums
	 * warnCount over these rows for alertType 2.
	 */
	public boolean addEarlyWarningDetail(EarlyWarningDetail earlyWarningDetail) {
		int count = 0;
		try {
			String sql = "insert into EarlyWarningDetail(id,alertType,userName,userSurName,orgId,orgName,warnCount,warnTime) "
					+ "values (:id,:alertType,:userName,:userSurName,:orgId,:orgName,:warnCount,:warnTime)";
			MapSqlParameterSource namedParameters = new MapSqlParameterSource();
			namedParameters.addValue("id", earlyWarningDetail.getId());
			namedParameters.addValue("alertType", earlyWarningDetail.getAlertType());
			namedParameters.addValue("userName", earlyWarningDetail.getUserName());
			namedParameters.addValue("userSurName", earlyWarningDetail.getUserSurName());
			namedParameters.addValue("orgId", earlyWarningDetail.getOrgId());
			namedParameters.addValue("orgName", earlyWarningDetail.getOrgName());
			namedParameters.addValue("warnCount", earlyWarningDetail.getWarnCount());
			namedParameters.addValue("warnTime", earlyWarningDetail.getWarnTime());
			count = estbaseNamedParameterJdbcTemplate.update(sql, namedParameters);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return count > 0;
	}
	/**
	 * Sums warnCount over EarlyWarningDetail rows with alertType 2 whose warnTime lies between
	 * beginTime and now. "0" takes all such rows, "1" adds userName = monitoring, and "2" adds
	 * orgId = monitoring. Any other alertObj value leaves sql null, so 0 comes back.
	 */
	public double getTqjmCount(String beginTime, String now, String monitoring,
			LocalWarning local) throws Exception {
		String sql = null;
		String dbType = Constant.instance.DB_TYPE;
		Object[] params = null;
		if ("0".equals(local.getAlertObj())) {
			params = new Object[2];
			if (dbType != null && dbType.equals("oracle")) {
				sql = "SELECT SUM(ewd.warnCount) FROM EarlyWarningDetail ewd WHERE ewd.alertType = 2"
						+" and ewd.warnTime BETWEEN to_date(?, 'yyyy-mm-dd hh24:mi:ss') AND to_date(?, 'yyyy-mm-dd hh24:mi:ss')";
			} else if (dbType != null && dbType.equals("mssql")){
				sql = "SELECT SUM(ewd.warnCount) FROM EarlyWarningDetail ewd WHERE ewd.alertType = 2"
						+ " and ewd.warnTime BETWEEN ? AND ?";
			}	else {
				// The default dialect compares alertType with the quoted '2', while the Oracle and
				// mssql branches use the bare number 2.
				sql = "SELECT SUM(ewd.warnCount) FROM EarlyWarningDetail ewd WHERE ewd.alertType = '2'"
						+ " and ewd.warnTime BETWEEN ? AND ?";
			}
			params[0] = beginTime;
			params[1] = now;
	}else if("1".equals(local.getAlertObj())) {
		params = new Object[3];
		if (dbType != null && dbType.equals("oracle")) {
			sql = "SELECT SUM(ewd.warnCount) FROM EarlyWarningDetail ewd WHERE ewd.alertType = 2"
					+" and ewd.warnTime BETWEEN to_date(?, 'yyyy-mm-dd hh24:mi:ss') AND to_date(?, 'yyyy-mm-dd hh24:mi:ss') AND ewd.userName = ?";
		}else if (dbType != null && dbType.equals("mssql")){
			sql = "SELECT SUM(ewd.warnCount) FROM EarlyWarningDetail ewd WHERE ewd.alertType = 2"
					+" and ewd.warnTime BETWEEN ? AND ? AND ewd.userName = ?";
		} else {
			sql = "SELECT SUM(ewd.warnCount) FROM EarlyWarningDetail ewd WHERE ewd.alertType = '2'"
					+" and ewd.warnTime BETWEEN ? AND ? AND ewd.userName = ?";
		}
		params[0] = beginTime;
		params[1] = now;
		params[2] = monitoring;
		} else if ("2".equals(local.getAlertObj())) {
			params = new Object[3];
			if (dbType != null && dbType.equals("oracle")) {
				sql = "SELECT SUM(ewd.warnCount) FROM EarlyWarningDetail ewd WHERE ewd.alertType = 2"
						+" and ewd.warnTime BETWEEN to_date(?, 'yyyy-mm-dd hh24:mi:ss') AND to_date(?, 'yyyy-mm-dd hh24:mi:ss') AND ewd.orgId = ?";
			} else if (dbType != null && dbType.equals("mssql")){
				sql = "SELECT SUM(ewd.warnCount) FROM EarlyWarningDetail ewd WHERE ewd.alertType = 2"
						+ " and ewd.warnTime BETWEEN ? AND ? AND ewd.orgId = ?";
			}	else {
				sql = "SELECT SUM(ewd.warnCount) FROM EarlyWarningDetail ewd WHERE ewd.alertType = '2'"
						+ " and ewd.warnTime BETWEEN ? AND ? AND ewd.orgId = ?";
			}
			params[0] = beginTime;
			params[1] = now;
			params[2] = monitoring;
		}
		int result = 0;
			// An ungrouped SUM yields exactly one row, so maps[0] exists whenever the query
			// succeeds. A null maps after a failure also gives 0.
			HashMap[] maps = getCommonResults(sql, params);
			if (maps != null && maps.length > 0) {
				HashMap map = maps[0];
				Collection<String> values = map.values();
				for (Iterator iterator = values.iterator(); iterator.hasNext();) {
					Object next = iterator.next();
					// 无记录时SUM返回null
					if (next == null) {
						return result;
					}
					// The sum is parsed through its string form; for example, rows with warnCount
					// 2 and 3 give "5", and the method returns 5.
					return Integer.parseInt(next.toString());
				}
			}
		return result;
	}
	/**
	 * Writes one EarlyWarningLog row. A false result covers both a zero update count and a logged
	 * exception.
	 */
	public boolean addEarlyWarningLog(EarlyWarningLog earlyWarningLog) {
		int count = 0;
		try {
			String sql = "insert into EarlyWarningLog(id,alertType,alertObjType,alertObj,alertTime,alertDesc) "
					+ "values (:id,:alertType,:alertObjType,:alertObj,:alertTime,:alertDesc)";
			MapSqlParameterSource namedParameters = new MapSqlParameterSource();
			namedParameters.addValue("id", earlyWarningLog.getId());
			namedParameters.addValue("alertType", earlyWarningLog.getAlertType());
			namedParameters.addValue("alertObjType", earlyWarningLog.getAlertObjType());
			namedParameters.addValue("alertObj", earlyWarningLog.getAlertObj());
			namedParameters.addValue("alertTime", earlyWarningLog.getAlertTime());
			namedParameters.addValue("alertDesc", earlyWarningLog.getAlertDesc());
			count = estbaseNamedParameterJdbcTemplate.update(sql, namedParameters);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return count > 0;
	}

	/**
	 * Lists the alert's type-2 targets joined to OrganiseStruct, so a detail whose objId has no
	 * matching OrganiseId row is left out. The postgre branch compares alertType with '2' as text;
	 * the other branch uses the number 2.
	 */
	public List<EstAlertObjDetail> getAlertGroupTreeList(String alertId, String queryGroupName, PageInfo pageInfo) {
		StringBuffer sql = new StringBuffer();
		MapSqlParameterSource map= new MapSqlParameterSource();
		if("postgre".equals(Constant.instance.DB_TYPE)){
			sql =new StringBuffer("SELECT de.id ,de.alertId ,de.objId ,de.objName ,o.directoryFlag FROM EstAlertObjDetail de, OrganiseStruct o "
					+ "WHERE de.objId = o.OrganiseId AND de.alertType = '2' AND  de.alertId = :alertId");
		}else{
			sql =new StringBuffer("SELECT de.id ,de.alertId ,de.objId ,de.objName ,o.directoryFlag FROM EstAlertObjDetail de, OrganiseStruct o "
				+ "WHERE de.objId = o.OrganiseId AND de.alertType = 2 AND  de.alertId = :alertId");
		}
		map.addValue("alertId", alertId);
		if (StringUtils.isNotBlank(queryGroupName)) {
			// Tests whether the fixed label contains the search text, not the reverse. So any
			// substring of the label, such as its first character, also brings in the row whose
			// organiseName equals the fixed key, alongside the objName matches.
			if ("组织架构".contains(queryGroupName)) {
				sql.append(" AND (de.objName like :queryGroupName or o.organiseName='zzry.zzjg') ");
				// The wildcards are added to the bound value, not to the SQL, so the text matches
				// anywhere in objName; % or _ inside the search text still act as wildcards.
				map.addValue("queryGroupName", "%" + queryGroupName + "%");
			} else {
				sql.append(" AND de.objName like :queryGroupName");
				map.addValue("queryGroupName", "%" + queryGroupName + "%");
			}
		}
		// This queryPage overload takes finished SQL, its parameters and the caller's page info.
		return queryPage(sql.toString(), EstAlertObjDetail.class, map, pageInfo);
	}


	/**
	 * ids is a comma-separated list; for example, "a,b" gives two deletes. split drops trailing
	 * empty items, and an empty string still yields one delete, for id ''.
	 */
	public void deleteAlertGroupTreeList(String ids) {
		String sql  = "DELETE FROM EstAlertObjDetail WHERE id=:id";
		String[] idArray = ids.split(",");
		SqlParameterSource[] batch = new SqlParameterSource[idArray.length];

		for (int i = 0; i< idArray.length; i++ ){
			MapSqlParameterSource namedParameters = new MapSqlParameterSource();
			namedParameters.addValue("id", idArray[i]);
			batch[i] = namedParameters;
		}
		estbaseNamedParameterJdbcTemplate.batchUpdate(sql, batch);
	}

	/**
	 * The map acts as a set of the alert's type-2 objIds, with each objId as both key and value.
	 * Duplicate objIds collapse to one entry, and a key lookup tells whether an objId is already
	 * linked to the alert.
	 */
	public Map<String, String> getAllSelectGroup(String alertId) {
		String sql ="";
		if("postgre".equals(Constant.instance.DB_TYPE)){
			 sql = "SELECT objId FROM EstAlertObjDetail  WHERE alertId=:alertId AND alertType = '2' ";
		}else{
			sql  = "SELECT objId FROM EstAlertObjDetail  WHERE alertId=:alertId AND alertType = 2";
		}
		MapSqlParameterSource map = new MapSqlParameterSource();
		map.addValue("alertId", alertId);
		List<String> list = estbaseNamedParameterJdbcTemplate.queryForList(sql, map, String.class);
		Map<String, String> groupMap = new HashMap<String, String>();
		if (!list.isEmpty()) {
			for (String gkey : list) {
				groupMap.put(gkey, gkey);
			}
		}
		return groupMap;
	}


	/**
	 * Each array must hold exactly five values, in the order id, alertId, alertType, objId,
	 * objName, to match the ? placeholders. No type filter or duplicate check is applied.
	 */
	public void insertAlertGroupTreeList(List<Object[]> listObj) {
		String sql  = "INSERT INTO EstAlertObjDetail (id,alertId,alertType,objId,objName) values(?,?,?,?,?)";
		estbaseNamedParameterJdbcTemplate.getJdbcOperations().batchUpdate(sql, listObj);
	}


	/**
	 * Builds one named placeholder per id so every value is bound rather than spliced into the
	 * SQL. For example, "a,b,c" gives IN (:userName0, :userName1, :userName2), with userName0
	 * bound to "a", and so on.
	 */
	public List<EstAlertObjDetail> getAlertDetailByIds(String ids) {
		MapSqlParameterSource map = new MapSqlParameterSource();
		String[] idArray = ids.split(",");
		StringBuilder sql = new StringBuilder( "SELECT id,alertId,alertType,objId,objName FROM EstAlertObjDetail WHERE id IN (");
		for(int i = 0; i < idArray.length; i++){
			if (i == 0) {
				sql.append(":userName"+i);
			} else {
				sql.append(", :userName" + i);
			}

			map.addValue("userName" + i, idArray[i]);
		}
		sql.append(")");
		// Passes null as the page info to the shared queryPage helper.
		return queryPage(sql.toString(), EstAlertObjDetail.class, map,null);
	}


	/**
	 * Removes every target detail of each alert, of any alertType, using one batched statement per
	 * alertId.
	 */
	public void deleteLocalDtetial(List<String> alertIdList) {
			  String sql = "DELETE FROM EstAlertObjDetail where alertId=?";
			  List<Object[]> args = new ArrayList<Object[]>();
				for(int i = -1, len = alertIdList.size(); ++i < len;) {
					String alertId = alertIdList.get(i);
					args.add(new Object[]{alertId});
				}
				estbaseNamedParameterJdbcTemplate.getJdbcOperations().batchUpdate(sql, args);

	}

	/**
	 * Unlike getAllSelectGroup and getAlertGroupTreeList, this applies no alertType filter, so
	 * details of every type for the alert are returned. No match gives an empty list rather than
	 * null.
	 */
	public List<EstAlertObjDetail> getAlertDetailByAlertId(String alertId) {
		Map<String, Object> map = new HashMap<String, Object>();
		String sql = "SELECT id,alertId,alertType,objId,objName FROM EstAlertObjDetail WHERE alertId = :alertId ";
		map.put("alertId", alertId);
		return this.estbaseNamedParameterJdbcTemplate.query(sql, map, BeanPropertyRowMapper.newInstance(EstAlertObjDetail.class));

	}

}
