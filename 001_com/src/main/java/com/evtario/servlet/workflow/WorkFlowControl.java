package com.evtario.servlet.workflow;

/**
 * Conditions on requests that go through an approval flow (table work_flow_real_time: apply_no, processor,
 * status 0 unprocessed, 1 passed, 2 processing, 3 skipped, 4 rejected).
 */
public class WorkFlowControl {

	private static String quote(String s) {
		return s == null ? "" : s.replace("'", "''");
	}

	/** " and ...": requests outside any flow, or whose flow waits on this censor. */
	public String getWorkFlowWhereConditions(String censorId) {
		return " and (Uniqueid not in (select apply_no from work_flow_real_time) or Uniqueid in (select apply_no from work_flow_real_time"
				+ " where processor='" + quote(censorId) + "' and status in ('0','2')))";
	}

	/** The condition of the requests of a kind (relationship type, e.g. 102 offline) this censor has examined in a flow. */
	public String getCompleteWorkFlowWhereSql(String censorId, String appType) {
		return "Uniqueid in (select r.apply_no from work_flow_real_time r, work_flow_apply_list a where r.apply_no=a.apply_no"
				+ " and r.processor='" + quote(censorId) + "' and r.status in ('1','4') and a.relationship_type='" + quote(appType) + "')";
	}
}
