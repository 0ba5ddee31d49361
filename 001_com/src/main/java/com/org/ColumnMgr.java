package com.org;

import com.common.dao.BaseDAO;

import java.util.HashMap;

/**
 * The pages that need a right (table SysColumn) and the users that hold it (table Re_User_Column).
 */
public class ColumnMgr extends BaseDAO {

	/** The pages that need a right, separated by commas. */
	public static String findAllString() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (HashMap row : new ColumnMgr().getCommonResults("select JspName from SysColumn")) {
			sb.append(row.get("JspName")).append(',');
		}
		return sb.toString();
	}

	/** True when the user holds no right to the page that the path's last part names: access is refused. */
	public boolean getAuthorizedAccess(String userName, String[] pathParts) throws Exception {
		String page = pathParts[pathParts.length - 1];
		HashMap row = getCommonResult("select count(*) as num from SysColumn c, Re_User_Column r"
				+ " where c.ColumnId=r.ColumnId and r.UserName=? and c.JspName=?", new Object[] { userName, page });
		return Integer.parseInt(row.get("num").toString()) == 0;
	}
}
