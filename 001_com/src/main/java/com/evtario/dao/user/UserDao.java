package com.evtario.dao.user;

import com.common.dao.BaseDAO;

/** The users (table WF_USER). */
public class UserDao extends BaseDAO {
}
