package com.evtario.dao.log;

import com.common.dao.BaseDAO;

/** The agents' operation log; its callers only create it. */
public class SystemLogDao extends BaseDAO {
}
