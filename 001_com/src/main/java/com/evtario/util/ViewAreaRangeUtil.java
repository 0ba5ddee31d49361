package com.evtario.util;

import com.common.dao.BaseDAO;
import com.evtario.dao.user.UserDao;
import com.org.User;

import java.util.List;

/** The users a user may see: the users of his departments and of the departments under them. */
public class ViewAreaRangeUtil {

	public static List<User> getUserInfoByRange(User user) throws Exception {
		return new BaseDAO().getBeanList("select distinct " + UserDao.COLUMNS + " from WF_USER u, Re_User_Organise r, OrganiseStruct o, Re_User_Organise m"
				+ " where r.UserEnterID=u.USER_NAME and r.OrganiseID=o.OrganiseId and m.UserEnterID=?"
				+ " and (o.OrganiseId=m.OrganiseID or o.DirectoryFlag like concat('%|', m.OrganiseID, '|%')) order by u.USER_NAME",
				new Object[] { user.getUserName() }, User.class);
	}
}
