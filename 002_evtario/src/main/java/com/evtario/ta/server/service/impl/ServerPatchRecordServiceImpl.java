package com.evtario.ta.server.service.impl;

import com.evtario.ta.base.dao.BasicDao;
import com.evtario.ta.server.entity.ServerPatchRecord;
import com.evtario.ta.server.service.ServerPatchRecordService;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Service;

@Service("serverPatchRecordService")
public class ServerPatchRecordServiceImpl extends BasicDao implements ServerPatchRecordService {

	public List<ServerPatchRecord> getPatchRecordListStatus() {
		return estbaseNamedParameterJdbcTemplate.query("select * from ServerPatchRecord order by createTime desc",
				new MapSqlParameterSource(), new BeanPropertyRowMapper<ServerPatchRecord>(ServerPatchRecord.class));
	}

	public void updateServerPatchRecord(String id, String patchStatus) {
		estbaseNamedParameterJdbcTemplate.update("update ServerPatchRecord set patchStatus=:patchStatus where id<>:id",
				new MapSqlParameterSource("id", id).addValue("patchStatus", patchStatus));
	}

	public void updateServerPatchRecordByid(String id, String patchStatus) {
		estbaseNamedParameterJdbcTemplate.update("update ServerPatchRecord set patchStatus=:patchStatus where id=:id",
				new MapSqlParameterSource("id", id).addValue("patchStatus", patchStatus));
	}
}
