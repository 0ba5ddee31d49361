/*
 * Stores patch records in the ServerPatchRecord table through the named-parameter JDBC template
 * inherited from BasicDao, and checks a downloaded zip on disk. Every list sorts by createTime
 * descending, so PatchUpgradeListener's search and getUpdateVersion both meet the newest matching
 * record first. Status changes come in two forms: one row by id, or every row except that id.
 * checkZipDecode reads from PATCH_PATH, the folder HttpClientUtil saves downloads to.
 */
package com.evtario.ta.server.service.impl;

import com.evtario.ta.base.dao.BasicDao;
import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.server.entity.ServerPatchRecord;
import com.evtario.ta.server.service.ServerPatchRecordService;
import com.evtario.ta.server.util.InitConfig;

import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Service;

@Service("serverPatchRecordService")
public class ServerPatchRecordServiceImpl extends BasicDao implements ServerPatchRecordService {

	private static final Logger log = LoggerFactory.getLogger(ServerPatchRecordServiceImpl.class);

	public List<ServerPatchRecord> getPatchRecordListStatus() {
		return estbaseNamedParameterJdbcTemplate.query("select * from ServerPatchRecord order by createTime desc",
				new MapSqlParameterSource(), new BeanPropertyRowMapper<ServerPatchRecord>(ServerPatchRecord.class));
	}

	/**
	 * "id<>" leaves the given record alone and sets every other one; updateServerPatchRecord("7",
	 * "1") sets all rows but id 7 to "1". A null id matches no row, because "id<>NULL" is never
	 * true.
	 */
	public void updateServerPatchRecord(String id, String patchStatus) {
		estbaseNamedParameterJdbcTemplate.update("update ServerPatchRecord set patchStatus=:patchStatus where id<>:id",
				new MapSqlParameterSource("id", id).addValue("patchStatus", patchStatus));
	}

	public void updateServerPatchRecordByid(String id, String patchStatus) {
		estbaseNamedParameterJdbcTemplate.update("update ServerPatchRecord set patchStatus=:patchStatus where id=:id",
				new MapSqlParameterSource("id", id).addValue("patchStatus", patchStatus));
	}

	/**
	 * The query has no parameters, so null is passed as its source; BasicDao.queryPage applies
	 * pageInfo.
	 */
	public List<ServerPatchRecord> getPatchRecordList(PageInfo pageInfo) {
		return queryPage("select * from ServerPatchRecord order by createTime desc", ServerPatchRecord.class, null,
				pageInfo);
	}

	public Boolean isExistByPatchId(String patchId) {
		Integer n = estbaseNamedParameterJdbcTemplate.queryForObject(
				"select count(*) from ServerPatchRecord where patchId=:patchId",
				new MapSqlParameterSource("patchId", patchId), Integer.class);
		// count(*) always yields one row, so an unknown patchId gives 0 and false. The null test
		// guards only the boxed result.
		return n != null && n > 0;
	}

	public boolean checkZipDecode(String patchName) {
		File file = new File(InitConfig.getValue("PATCH_PATH"), patchName);
		// One 8 KB buffer serves every entry, since the data is only read and never kept.
		byte[] buf = new byte[8192];
		try (ZipFile zip = new ZipFile(file)) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			// An archive with no entries counts as bad, so an empty zip fails the check.
			if (!entries.hasMoreElements()) {
				return false;
			}
			while (entries.hasMoreElements()) {
				// reading an entry to its end checks its CRC
				try (InputStream in = zip.getInputStream(entries.nextElement())) {
					// Reading until read returns -1 forces each entry to be inflated in full, and
					// a corrupt or truncated entry throws, which ends in the catch below.
					while (in.read(buf) >= 0) {
					}
				}
			}
			return true;
		} catch (Exception e) {
			// A missing file, a file that is not a zip or a bad entry is each logged without a
			// stack trace and turned into false, so the caller sees only the boolean.
			log.error("patch " + file + " does not read back: " + e.getMessage());
			return false;
		}
	}

	public void insertServerPatchRecord(ServerPatchRecord record) {
		// BeanPropertySqlParameterSource fills each :name from the record's property of that name,
		// so every placeholder must match a ServerPatchRecord property. id and createTime come
		// from the caller as set.
		estbaseNamedParameterJdbcTemplate.update("insert into ServerPatchRecord(id, patchId, patchName, projectType,"
				+ " projectVersion, patchDesc, createTime, patchSize, suitMinVersion, suitMaxVersion, patchStatus)"
				+ " values (:id, :patchId, :patchName, :projectType, :projectVersion, :patchDesc, :createTime,"
				+ " :patchSize, :suitMinVersion, :suitMaxVersion, :patchStatus)", new BeanPropertySqlParameterSource(record));
	}

	public void deleteServerPatchRecord(String id) {
		estbaseNamedParameterJdbcTemplate.update("delete from ServerPatchRecord where id=:id",
				new MapSqlParameterSource("id", id));
	}

	public ServerPatchRecord getById(String id) {
		List<ServerPatchRecord> list = estbaseNamedParameterJdbcTemplate.query(
				"select * from ServerPatchRecord where id=:id", new MapSqlParameterSource("id", id),
				new BeanPropertyRowMapper<ServerPatchRecord>(ServerPatchRecord.class));
		// Returns null instead of throwing when no row has the id; if rows share an id, the first
		// returned is used.
		return list.isEmpty() ? null : list.get(0);
	}

	public String getUpdateVersion() {
		List<String> list = estbaseNamedParameterJdbcTemplate.queryForList(
				"select patchName from ServerPatchRecord where patchStatus='2' order by createTime desc",
				new MapSqlParameterSource(), String.class);
		// With records A (older) and B (newer) both at status "2", B's name is returned. With no
		// upgraded record the result is "", never null.
		return list.isEmpty() ? "" : list.get(0);
	}
}
