/*
 * Reads, inserts and updates Notice rows through one shared BaseDAO. Both write statements are
 * built from the same column list, so params lines up its thirteen values with the placeholders.
 * insertDB first gives the notice a generated id when it has none; updateNotice needs the id
 * already set.
 */
package com.evtario.model.pubinfo;

import com.common.dao.BaseDAO;
import com.evtario.beans.pubinfo.NoticeInfo;
import com.evtario.util.CDGUtil;

import java.util.List;

/**
 * Notices and their attachments (table Notice).
 */
public class NoticeModel {
	/**
	 * The order must match the values array in params; updateNotice turns each comma into "=?," to
	 * build its set list.
	 */
	private static final String COLUMNS = "noticeTitle,noticeKey,subhead,createPersonId,accessoriesName,accessoriesSuffix,accessoriesSize,"
			+ "hasDeleted,hasRelease,isRelease,isTimer,createTime,noticeContent";
	private final BaseDAO dao = new BaseDAO();

	/** The notice of this id, or null. */
	public NoticeInfo findById(String noticeId) throws Exception {
		List<NoticeInfo> list = dao.getBeanList("select * from Notice where noticeId=?", new Object[] { noticeId }, NoticeInfo.class);
		return list.isEmpty() ? null : list.get(0);
	}

	public void insertDB(NoticeInfo info) throws Exception {
		if (info.getNoticeId() == null || info.getNoticeId().length() == 0) {
			info.setNoticeId(CDGUtil.getUuid());
		}
		dao.updateCommon("insert into Notice(noticeId," + COLUMNS + ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)", params(info, true));
	}

	public void updateNotice(NoticeInfo info) throws Exception {
		dao.updateCommon("update Notice set " + COLUMNS.replace(",", "=?,") + "=? where noticeId=?", params(info, false));
	}

	private static Object[] params(NoticeInfo i, boolean idFirst) {
		Object[] values = { i.getNoticeTitle(), i.getNoticeKey(), i.getSubhead(), i.getCreatePersonId(), i.getAccessoriesName(),
				i.getAccessoriesSuffix(), i.getAccessoriesSize(), i.getHasDeleted(), i.getHasRelease(), i.getIsRelease(), i.getIsTimer(),
				i.getCreateTime(), i.getNoticeContent() };
		Object[] all = new Object[values.length + 1];
		// For insert the id takes slot 0 and the values slots 1 to 13, matching noticeId listed
		// first; for update the values fill slots 0 to 12 and the id goes last for "where
		// noticeId=?".
		System.arraycopy(values, 0, all, idFirst ? 1 : 0, values.length);
		all[idFirst ? 0 : values.length] = i.getNoticeId();
		return all;
	}
}
