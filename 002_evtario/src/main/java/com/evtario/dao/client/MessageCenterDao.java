/*
 * Maps MessageCenter rows to beans and back through the base DAO's generic query and update calls.
 * Reads pass through list and toBean; writes bind bean getters to positional placeholders in
 * matching order. The insert and the batch update write only some columns, while
 * updateMessageCenterById writes every non-id column, so only that method changes the reminder
 * fields.
 */
package com.evtario.dao.client;

import com.common.dao.BaseDAO;
import com.evtario.ta.server.bean.MessageCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message centre (table MessageCenter).
 */
public class MessageCenterDao extends BaseDAO {

	/**
	 * The insert leaves out reminderUsername and nextReminderTime, so new rows get the table's
	 * defaults for them.
	 */
	private static final String INSERT = "insert into MessageCenter(id, title, message_type, message_info, extend3)"
			+ " values (?, ?, ?, ?, ?)";
	/**
	 * This update leaves the reminder fields and extend3 as they are.
	 */
	private static final String UPDATE = "update MessageCenter set title=?, message_type=?, message_info=? where id=?";

	/**
	 * Columns are read by their exact key, so a missing key gives null, and a value that is not a
	 * String fails its cast with ClassCastException.
	 */
	private static MessageCenter toBean(HashMap row) {
		MessageCenter m = new MessageCenter();
		m.setId((String) row.get("id"));
		m.setTitle((String) row.get("title"));
		m.setMessage_type((String) row.get("message_type"));
		m.setMessage_info((String) row.get("message_info"));
		m.setReminderUsername((String) row.get("reminderUsername"));
		m.setNextReminderTime((String) row.get("nextReminderTime"));
		m.setExtend3((String) row.get("extend3"));
		return m;
	}

	private List<MessageCenter> list(String sql, Object[] params) throws Exception {
		List<MessageCenter> list = new ArrayList<MessageCenter>();
		for (HashMap row : getCommonResults(sql, params)) {
			list.add(toBean(row));
		}
		return list;
	}

	/** All messages by id. */
	public Map<String, MessageCenter> getAllMessageCenterList() throws Exception {
		Map<String, MessageCenter> map = new LinkedHashMap<String, MessageCenter>();
		// The LinkedHashMap keeps the order in which the query returns rows; a repeated id
		// replaces the earlier bean.
		for (MessageCenter m : list("select * from MessageCenter", null)) {
			map.put(m.getId(), m);
		}
		return map;
	}

	public void addCenterMessage(MessageCenter m) throws Exception {
		updateCommon(INSERT, new Object[] { m.getId(), m.getTitle(), m.getMessage_type(), m.getMessage_info(), m.getExtend3() });
	}

	public void batchAddCenterMessage(List<MessageCenter> list) throws Exception {
		// Each message gets its own insert, and an exception ends the loop, so messages after the
		// failing one are not added.
		for (MessageCenter m : list) {
			addCenterMessage(m);
		}
	}

	/** Updates title, type and text of each message. */
	public void batchUpdateCenterMessage(List<MessageCenter> list) throws Exception {
		for (MessageCenter m : list) {
			updateCommon(UPDATE, new Object[] { m.getTitle(), m.getMessage_type(), m.getMessage_info(), m.getId() });
		}
	}

	public MessageCenter getMessageCenterById(String id) throws Exception {
		HashMap row = getCommonResult("select * from MessageCenter where id=?", new Object[] { id });
		// When no row matches, the method returns null rather than throwing.
		return row == null ? null : toBean(row);
	}

	public void updateMessageCenterById(MessageCenter m) throws Exception {
		updateCommon("update MessageCenter set title=?, message_type=?, message_info=?, reminderUsername=?,"
				+ " nextReminderTime=?, extend3=? where id=?", new Object[] { m.getTitle(), m.getMessage_type(),
				m.getMessage_info(), m.getReminderUsername(), m.getNextReminderTime(), m.getExtend3(), m.getId() });
	}

	/** The messages a user has read (their reader is set), to report to the service centre. */
	public List<MessageCenter> getMessageCenterListCount() throws Exception {
		// Null and empty reader names are both excluded, and the result is ordered by id.
		return list("select * from MessageCenter where reminderUsername is not null and reminderUsername<>'' order by id",
				null);
	}
}
