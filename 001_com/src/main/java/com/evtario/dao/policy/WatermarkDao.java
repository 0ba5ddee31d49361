package com.evtario.dao.policy;

import com.common.dao.BaseDAO;
import com.evtario.beans.policy.WatermarkInfo;

import java.util.List;

/**
 * The watermark of each policy (table Watermark).
 */
public class WatermarkDao extends BaseDAO {
	private static String tableName = "Watermark";

	/** The first row that matches, or null. */
	public WatermarkInfo findByPolicyId(String policyId) throws Exception {
		List list = getBeanList("select * from " + tableName + " where PolicyId=?", new Object[] { policyId }, WatermarkInfo.class);
		return list.isEmpty() ? null : (WatermarkInfo) list.get(0);
	}
}
