/*
 * Reads and writes rows of the workflowTemplate table and looks up users in WF_USER, mapping each
 * template row to a Template object with up to ten approver slots (first through tenth). Most
 * methods get their own connection from DbConnectionManager, run one prepared statement, and close
 * everything in finally. The two overloads that take a Connection leave that connection open for
 * the caller, so several calls can share one connection. Almost every method catches SQLException,
 * prints it, and returns a default (null, 0, false, an empty string or an empty map) rather than
 * throwing.
 */
package com.evtario.workflow.dao;

import com.evtario.database.DbConnectionManager;
import com.evtario.workflow.po.Template;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no mutable state beyond the SQL strings, so one instance can serve any number of calls;
 * each call opens and closes its own statement and result set.
 */
public class TemplateDao {
	private static Log log = LogFactory.getLog(TemplateDao.class);
	/**
	 * The column order here must match the parameter indexes in addTemplate, and the read methods
	 * assume the same order when they read select * results by position 1 to 17.
	 */
	private final String ADD_TEMPLATE = "insert into workflowTemplate(ID,name,createTime,creator,formRelevance,detail,nodeCount,first,second,third,fourth,fifth,sixth,seventh,eighth,ninth,tenth) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";// 添加流程模板
	private final String DEL_TEMPLATE = "delete from workflowTemplate where ID=?"; // 删除流程模板
	private final String GET_ALL_TEMPLATE_PAGE = "select * from workflowTemplate order by id"; // 获得所有的流程模板
	private final String GET_TEMPLATE_BY_ID = "select * from workflowTemplate where ID=?"; // 根据ID获得流程模板
	/**
	 * Selects a constant instead of columns because getTemplateByName only needs to know whether a
	 * row exists.
	 */
	private final String GET_TEMPLATE_BY_NAME = "select 1 from workflowTemplate where name = ?"; // 根据模板名称获得流程模板
	/**
	 * ID is the 17th and last placeholder because it sits in the where clause, so both
	 * updateTemplate overloads bind it last.
	 */
	private final String UPDATE_TEMPLATE = "update workflowTemplate set name=?,createTime=?,creator=?,formRelevance=?,detail=?,nodeCount=?,first=?,second=?,third=?,fourth=?,fifth=?,sixth=?,seventh=?,eighth=?,ninth=?,tenth=? where ID=?";// 更新流程模板
	/**
	 * The caller wraps the form name in % so it matches anywhere inside formRelevance, not just an
	 * exact value.
	 */
	private final String GET_TEMP_BY_FORM = "select id, name,first,second,third,fourth,fifth,sixth,seventh,eighth,ninth,tenth from workflowTemplate where formRelevance like ?"; // 根据表单名称获得流程模板
	// getTempalteByForm1
	private final String GET_TEMP_BY_FORM1 = "select ID from workflowTemplate where formRelevance like ?"; // 根据表单名称获得流程模板
	/**
	 * The same user pattern is bound to all ten approver columns, so a template matches if the
	 * user appears in any slot.
	 */
	private final String GET_ALL_TEMPLATE_APPROVALUSER = "select * from workflowTemplate where first like ? or second like ? or third like ? or fourth like ? or fifth like ? or sixth like ? or seventh like ? or eighth like ? or ninth like ? or tenth like ? order by id"; // 根据审批人获得流程模板

	/**
	 * @Method: getTempalteByForm
	 * @Description: 根据表单名称获得流程模板
	 * @param formName
	 * @return
	 */
	public Template getTempalteByForm(String formName) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<String> list = null;
		Template temp = null;
		// Example: "leave" becomes "%leave%", which also matches a formRelevance value such as
		// "annual_leave_form".
		formName = "%" + formName + "%";
		try {
			conn = DbConnectionManager.getConnection();
			ps = conn.prepareStatement(GET_TEMP_BY_FORM);
			ps.setString(1, formName);
			rs = ps.executeQuery();
			// Each row replaces temp with a new object, so the method returns the last matching
			// row, or null when none match. Only id, name and the ten approver slots are filled
			// in.
			while (rs.next()) {
				temp = new Template();
				temp.setID(rs.getString("id"));
				temp.setName(rs.getString("name"));
				temp.setFirst(rs.getString("first"));
				temp.setSecond(rs.getString("second"));
				temp.setThird(rs.getString("third"));
				temp.setFourth(rs.getString("fourth"));
				temp.setFifth(rs.getString("fifth"));
				temp.setSixth(rs.getString("sixth"));
				temp.setSeventh(rs.getString("seventh"));
				temp.setEighth(rs.getString("eighth"));
				temp.setNinth(rs.getString("ninth"));
				temp.setTenth(rs.getString("tenth"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbConnectionManager.closeConnection(rs, ps, conn);
		}
		return temp;
	}

	public String getTempalteByForm1(String formName) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		// Starts as an empty string, so callers get "" both when no row matches and when the query
		// fails.
		String returnVal = "";
		formName = "%" + formName + "%";
		try {
			conn = DbConnectionManager.getConnection();
			ps = conn.prepareStatement(GET_TEMP_BY_FORM1);
			ps.setString(1, formName);
			rs = ps.executeQuery();
			// Each row overwrites returnVal, so the result is the ID of the last matching row.
			while (rs.next()) {
				returnVal = rs.getString(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbConnectionManager.closeConnection(rs, ps, conn);
		}
		return returnVal;
	}

	/**
	 * @Method: addTemplate
	 * @Description: 添加流程模板
	 * @param template
	 * @return
	 */
	public Integer addTemplate(Template template) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		// Stays 0 if an SQLException occurs, so a 0 result means either a failure or no rows
		// affected.
		Integer flag = 0;
		try {
			conn = DbConnectionManager.getConnection();
			ps = conn.prepareStatement(ADD_TEMPLATE);
			ps.setString(1, template.getID());
			ps.setString(2, template.getName());
			ps.setLong(3, template.getCreatTime());
			ps.setString(4, template.getCreator());
			ps.setString(5, template.getFormRelevance());
			ps.setString(6, template.getDetail());
			ps.setInt(7, template.getNodeCount());
			ps.setString(8, template.getFirst());
			ps.setString(9, template.getSecond());
			ps.setString(10, template.getThird());
			ps.setString(11, template.getFourth());
			ps.setString(12, template.getFifth());
			ps.setString(13, template.getSixth());
			ps.setString(14, template.getSeventh());
			ps.setString(15, template.getEighth());
			ps.setString(16, template.getNinth());
			ps.setString(17, template.getTenth());
			// executeUpdate returns the affected row count, normally 1 for a single insert.
			flag = ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// No result set is opened here, so only the statement and connection are closed.
			DbConnectionManager.closeConnection(ps, conn);
		}
		return flag;
	}

	/**
	 * @Method: updateTemplate
	 * @Description: 更新流程模板
	 * @param template
	 * @return
	 */
	public Integer updateTemplate(Template template) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		Integer flag = 0;
		try {
			conn = DbConnectionManager.getConnection();
			ps = conn.prepareStatement(UPDATE_TEMPLATE);
			ps.setString(1, template.getName());
			ps.setLong(2, template.getCreatTime());
			ps.setString(3, template.getCreator());
			ps.setString(4, template.getFormRelevance());
			ps.setString(5, template.getDetail());
			ps.setInt(6, template.getNodeCount());
			ps.setString(7, template.getFirst());
			ps.setString(8, template.getSecond());
			ps.setString(9, template.getThird());
			ps.setString(10, template.getFourth());
			ps.setString(11, template.getFifth());
			ps.setString(12, template.getSixth());
			ps.setString(13, template.getSeventh());
			ps.setString(14, template.getEighth());
			ps.setString(15, template.getNinth());
			ps.setString(16, template.getTenth());
			ps.setString(17, template.getID());
			// Returns 0 when no row has the given ID, which callers cannot tell apart from a
			// failed update.
			flag = ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbConnectionManager.closeConnection(ps, conn);
		}
		return flag;
	}

	/**
	 * @Method: delTemplate
	 * @Description: 删除流程模板
	 * @param ID
	 * @return
	 */
	public Integer delTemplate(String ID) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		Integer flag = 0;
		try {
			conn = DbConnectionManager.getConnection();
			ps = conn.prepareStatement(DEL_TEMPLATE);
			ps.setString(1, ID);
			// Returns the number of deleted rows, 0 if the ID was not found or the delete failed.
			flag = ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbConnectionManager.closeConnection(ps, conn);
		}
		return flag;
	}

	/**
	 * @Method: getTemplate
	 * @Description: 获得所有的流程模板
	 * @return
	 */
	public List<Template> getTemplate() {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<Template> list = null;
		try {
			conn = DbConnectionManager.getConnection();
			ps = conn.prepareStatement(GET_ALL_TEMPLATE_PAGE);
			rs = ps.executeQuery();
			// The list is created only after the query runs, so the method returns null if getting
			// the connection or running the query throws, and an empty list if the table has no
			// rows.
			list = new ArrayList<Template>();
			while (rs.next()) {
				Template temp = new Template();
				// Columns are read by position from select *, so this mapping is correct only
				// while the table's column order matches the insert column list.
				temp.setID(rs.getString(1));
				temp.setName(rs.getString(2));
				temp.setCreatTime(rs.getLong(3));
				temp.setCreator(rs.getString(4));
				temp.setFormRelevance(rs.getString(5));
				temp.setDetail(rs.getString(6));
				temp.setNodeCount(rs.getInt(7));
				temp.setFirst(rs.getString(8));
				temp.setSecond(rs.getString(9));
				temp.setThird(rs.getString(10));
				temp.setFourth(rs.getString(11));
				temp.setFifth(rs.getString(12));
				temp.setSixth(rs.getString(13));
				temp.setSeventh(rs.getString(14));
				temp.setEighth(rs.getString(15));
				temp.setNinth(rs.getString(16));
				temp.setTenth(rs.getString(17));
				list.add(temp);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbConnectionManager.closeConnection(rs, ps, conn);
		}
		return list;
	}

	/**
	 * @Method: getTemplateById
	 * @Description: 根据ID获得流程模板
	 * @param ID
	 * @return
	 */
	public Template getTemplateById(String ID) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<Template> list = null;
		// Created before the query, so when no row matches the caller gets an empty Template
		// rather than null; check a field such as the ID to detect a miss.
		Template temp = new Template();
		try {
			conn = DbConnectionManager.getConnection();
			ps = conn.prepareStatement(GET_TEMPLATE_BY_ID);
			ps.setString(1, ID);
			rs = ps.executeQuery();
			// ID is expected to be unique; if several rows matched, the last one's values would be
			// kept.
			while (rs.next()) {
				temp.setID(rs.getString(1));
				temp.setName(rs.getString(2));
				temp.setCreatTime(rs.getLong(3));
				temp.setCreator(rs.getString(4));
				temp.setFormRelevance(rs.getString(5));
				temp.setDetail(rs.getString(6));
				temp.setNodeCount(rs.getInt(7));
				temp.setFirst(rs.getString(8));
				temp.setSecond(rs.getString(9));
				temp.setThird(rs.getString(10));
				temp.setFourth(rs.getString(11));
				temp.setFifth(rs.getString(12));
				temp.setSixth(rs.getString(13));
				temp.setSeventh(rs.getString(14));
				temp.setEighth(rs.getString(15));
				temp.setNinth(rs.getString(16));
				temp.setTenth(rs.getString(17));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbConnectionManager.closeConnection(rs, ps, conn);
		}
		return temp;
	}

	/**
	 * @Method: getTemplateByName
	 * @Description: 根据流程模板名称判断流程模板是否存在
	 * @param name
	 * @return
	 */
	public boolean getTemplateByName(String name) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		boolean flag = false;
		try {
			conn = DbConnectionManager.getConnection();
			ps = conn.prepareStatement(GET_TEMPLATE_BY_NAME);
			ps.setString(1, name);
			rs = ps.executeQuery();
			// Any returned row sets the flag. The name comparison is exact, with no wildcards
			// added.
			while (rs.next()) {
				flag = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbConnectionManager.closeConnection(rs, ps, conn);
		}
		return flag;
	}

	/**
	 * @Method: getTemplateDaoListByApprovalUser
	 * @Description: 根据审批人实体列获得流程模版列表
	 * @param username
	 * @return
	 */
	public List<Template> getTemplateDaoListByApprovalUser(String username) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<Template> list = null;
		try {
			conn = DbConnectionManager.getConnection();
			ps = conn.prepareStatement(GET_ALL_TEMPLATE_APPROVALUSER);
			// Example: username "li" becomes "%li%" and also matches an approver value of "lily",
			// because the match is by substring.
			ps.setString(1, "%" + username + "%");
			ps.setString(2, "%" + username + "%");
			ps.setString(3, "%" + username + "%");
			ps.setString(4, "%" + username + "%");
			ps.setString(5, "%" + username + "%");
			ps.setString(6, "%" + username + "%");
			ps.setString(7, "%" + username + "%");
			ps.setString(8, "%" + username + "%");
			ps.setString(9, "%" + username + "%");
			ps.setString(10, "%" + username + "%");
			rs = ps.executeQuery();
			// As in getTemplate, a null return means the query never ran, while an empty list
			// means no template lists this user.
			list = new ArrayList<Template>();
			while (rs.next()) {
				Template temp = new Template();
				temp.setID(rs.getString(1));
				temp.setName(rs.getString(2));
				temp.setCreatTime(rs.getLong(3));
				temp.setCreator(rs.getString(4));
				temp.setFormRelevance(rs.getString(5));
				temp.setDetail(rs.getString(6));
				temp.setNodeCount(rs.getInt(7));
				temp.setFirst(rs.getString(8));
				temp.setSecond(rs.getString(9));
				temp.setThird(rs.getString(10));
				temp.setFourth(rs.getString(11));
				temp.setFifth(rs.getString(12));
				temp.setSixth(rs.getString(13));
				temp.setSeventh(rs.getString(14));
				temp.setEighth(rs.getString(15));
				temp.setNinth(rs.getString(16));
				temp.setTenth(rs.getString(17));
				list.add(temp);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbConnectionManager.closeConnection(rs, ps, conn);
		}
		return list;
	}

	/**
	 * @Method: getTemplateDaoListByApprovalUser
	 * @Description: 重载根据审批人实体列获得流程模版列表
	 * @param username
	 * @param conn
	 * @return
	 */
	public List<Template> getTemplateDaoListByApprovalUser(String username, Connection conn) {
		// The connection belongs to the caller and is not closed here; only the statement and
		// result set are released.
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<Template> list = null;
		try {
			ps = conn.prepareStatement(GET_ALL_TEMPLATE_APPROVALUSER);
			ps.setString(1, "%" + username + "%");
			ps.setString(2, "%" + username + "%");
			ps.setString(3, "%" + username + "%");
			ps.setString(4, "%" + username + "%");
			ps.setString(5, "%" + username + "%");
			ps.setString(6, "%" + username + "%");
			ps.setString(7, "%" + username + "%");
			ps.setString(8, "%" + username + "%");
			ps.setString(9, "%" + username + "%");
			ps.setString(10, "%" + username + "%");
			rs = ps.executeQuery();
			list = new ArrayList<Template>();
			while (rs.next()) {
				Template temp = new Template();
				temp.setID(rs.getString(1));
				temp.setName(rs.getString(2));
				temp.setCreatTime(rs.getLong(3));
				temp.setCreator(rs.getString(4));
				temp.setFormRelevance(rs.getString(5));
				temp.setDetail(rs.getString(6));
				temp.setNodeCount(rs.getInt(7));
				temp.setFirst(rs.getString(8));
				temp.setSecond(rs.getString(9));
				temp.setThird(rs.getString(10));
				temp.setFourth(rs.getString(11));
				temp.setFifth(rs.getString(12));
				temp.setSixth(rs.getString(13));
				temp.setSeventh(rs.getString(14));
				temp.setEighth(rs.getString(15));
				temp.setNinth(rs.getString(16));
				temp.setTenth(rs.getString(17));
				list.add(temp);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// closeQuietly from commons-dbutils ignores nulls and close errors, so cleanup also
			// runs after a failed prepare.
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(ps);
		}
		return list;
	}

	/**
	 * @Method: updateTemplate
	 * @Description: 使用外部连接更新流程模板，连接由调用方关闭
	 * @param template
	 * @param conn
	 * @return
	 * @throws Exception
	 */
	public Integer updateTemplate(Template template, Connection conn) throws Exception {
		PreparedStatement ps = null;
		Integer flag = 0;

		// Prepared outside the try, so if prepareStatement fails there is no statement to close
		// and the exception reaches the caller directly.
		ps = conn.prepareStatement(UPDATE_TEMPLATE);
		// Unlike the single-argument overload, this method does not catch SQLException; it
		// propagates to the caller. That lets a caller sharing the connection react to the
		// failure, for example by rolling back.
		try {
			ps.setString(1, template.getName());
			ps.setLong(2, template.getCreatTime());
			ps.setString(3, template.getCreator());
			ps.setString(4, template.getFormRelevance());
			ps.setString(5, template.getDetail());
			ps.setInt(6, template.getNodeCount());
			ps.setString(7, template.getFirst());
			ps.setString(8, template.getSecond());
			ps.setString(9, template.getThird());
			ps.setString(10, template.getFourth());
			ps.setString(11, template.getFifth());
			ps.setString(12, template.getSixth());
			ps.setString(13, template.getSeventh());
			ps.setString(14, template.getEighth());
			ps.setString(15, template.getNinth());
			ps.setString(16, template.getTenth());
			ps.setString(17, template.getID());
			flag = ps.executeUpdate();
		} finally {
			// Only the statement is closed. The connection stays open for the caller's further
			// work and is closed by the caller.
			DbUtils.closeQuietly(ps);
		}

		return flag;
	}

	/**
	 * Returns a map from user_name to SURNAME for the requested users. Names not found in WF_USER
	 * are simply absent from the map.
	 */
	public Map<String, String> getTemplateSurName(String userNames) {

		Map<String, String> map = new HashMap<String, String>();
		// user names are separated by ';', each one is bound as its own parameter
		String[] names = userNames != null ? userNames.split(";", -1) : new String[] { "" };
		StringBuilder placeholders = new StringBuilder();
		// Builds one placeholder per name. For three names this gives "?,?,?", which keeps the
		// placeholder count equal to the number of values bound below.
		for (int i = 0; i < names.length; i++) {
			placeholders.append(i == 0 ? "?" : ",?");
		}
		String sql = "SELECT user_name,SURNAME FROM WF_USER WHERE user_name in(" + placeholders + ")";
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			conn = DbConnectionManager.getConnection();
			ps = conn.prepareStatement(sql);
			for (int i = 0; i < names.length; i++) {
				// JDBC parameter indexes start at 1, so name i goes to placeholder i + 1.
				ps.setString(i + 1, names[i]);
			}
			rs = ps.executeQuery();
			while (rs != null && rs.next()) {
				// Keyed by user_name, so if the same name appears twice in the input, the IN
				// clause still returns that user's row only once.
				map.put(rs.getString("user_name"), rs.getString("SURNAME"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				// This DbUtils overload quietly closes the connection, the statement and the
				// result set together, so any of them may still be null here.
				DbUtils.closeQuietly(conn, ps, rs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return map;
	}
	
	/**
	 * Like getTemplateSurName, but returns, for each found user_name, a map with the keys USER_ID,
	 * user_name, SURNAME and approvalAutoctrl.
	 */
	public Map<String, Map<String, String>> getTemplateUserInfo(String userNames) {

		Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();
		// user names are separated by ';', each one is bound as its own parameter
		String[] names = userNames != null ? userNames.split(";", -1) : new String[] { "" };
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			placeholders.append(i == 0 ? "?" : ",?");
		}
		String sql = "SELECT USER_ID,user_name,SURNAME,approvalAutoctrl FROM WF_USER WHERE user_name in(" + placeholders + ")";
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			conn = DbConnectionManager.getConnection();
			ps = conn.prepareStatement(sql);
			for (int i = 0; i < names.length; i++) {
				ps.setString(i + 1, names[i]);
			}
			rs = ps.executeQuery();
			while (rs != null && rs.next()) {
			
				// A new map is created for each row, so each user's entry is independent of the
				// others.
				Map<String, String> usermap = new HashMap<String, String>();
				usermap.put("USER_ID", rs.getString("USER_ID") );
				usermap.put("user_name", rs.getString("user_name") );
				usermap.put("SURNAME", rs.getString("SURNAME") );
				usermap.put("approvalAutoctrl", rs.getString("approvalAutoctrl") );
			
				// The outer key repeats the inner user_name value, so callers can look a user up
				// directly by the name they passed in.
				map.put(rs.getString("user_name"), usermap);
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				// The connection is closed together with the statement and result set because this
				// method obtained the connection itself.
				DbUtils.closeQuietly(conn, ps, rs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return map;
	}
}
