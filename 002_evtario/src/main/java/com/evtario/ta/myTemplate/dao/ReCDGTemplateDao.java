/*
 * Lists the user links of one template by its id, mapping each Re_CDGTemplet_User row to a
 * ReCDGTempletUserInfo by matching column and property names.
 */
package com.evtario.ta.myTemplate.dao;

import com.evtario.ta.base.dao.BasicDao;
import com.evtario.ta.myTemplate.entity.ReCDGTempletUserInfo;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

/** Which users the templates are given to (table Re_CDGTemplet_User). */
@Repository("reCDGTemplateDao")
public class ReCDGTemplateDao extends BasicDao {

	public List<ReCDGTempletUserInfo> queryTemUserByReTemId(String templetId) {
		// A new mapper is built on every call, and an unknown templetId yields an empty list.
		return estbaseNamedParameterJdbcTemplate.getJdbcOperations().query("select * from Re_CDGTemplet_User where TempletId=?",
				new BeanPropertyRowMapper<ReCDGTempletUserInfo>(ReCDGTempletUserInfo.class), templetId);
	}
}
