/*
 * Reads and writes rows of the DocInfo table through the base DAO's query and update helpers, and
 * turns each result row, given as a column-keyed HashMap, into a DocInfoInfo through MapToInfo.
 * Query methods build SELECT text from a condition map (via the CDGUtil where-clause builders),
 * from a raw condition string or with bound parameters. The paged variants pass that text to
 * PageFactory, run the page SQL it returns and store the converted rows back in the PageUtil.
 * Inserts, deletes and map-driven updates go through updateCommon, while updateState,
 * findSubFileId and getDocInfoFileByPath open their own JDBC connection and close it with DbUtils.
 * Numeric columns are cast to BigDecimal when the database is Oracle and to Integer otherwise, so
 * the configured database type must match the driver in use.
 */
package com.evtario.dao.document;

import com.common.dao.BaseDAO;
import com.common.tools.Constant;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.document.DocInfoInfo;
import com.evtario.util.CDGUtil;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.dbutils.DbUtils;

public class DocInfoDao extends BaseDAO {

	/**
	 * Table name spliced into every statement here, except getInfoByAuthor and
	 * getInfoByAuthorAndCond, which write docInfo literally.
	 */
	private static String tableName = "DocInfo";

	/**
	 * Map to DocInfoInfo
	 * 
	 * @param map
	 * @return DocInfoInfo
	 * */
	public DocInfoInfo MapToInfo(HashMap map) {
		// Only keys present in the map are copied, so a row from a narrower SELECT leaves the
		// other DocInfoInfo properties at their defaults. A key that is present with a null value
		// becomes "" for text properties and 0 for numeric ones.
		DocInfoInfo info = new DocInfoInfo();

		if (map.containsKey("DocInfoId")) {
			info.setDocInfoId(map.get("DocInfoId") != null ? (String) map
					.get("DocInfoId") : "");
		}
		if (map.containsKey("FileType")) {
			info.setFileType(map.get("FileType") != null ? (String) map
					.get("FileType") : "");
		}
		if (map.containsKey("FileName")) {
			info.setFileName(map.get("FileName") != null ? (String) map
					.get("FileName") : "");
		}
		if (map.containsKey("CreateTime")) {
			info.setCreateTime(map.get("CreateTime") != null ? (String) map
					.get("CreateTime") : "");
		}
		if (map.containsKey("LastUpdateTime")) {
			info.setLastUpdateTime(map.get("LastUpdateTime") != null ? (String) map
					.get("LastUpdateTime")
					: "");
		}
		if (map.containsKey("DocType")) {
			// DocType checks the configured DB_TYPE directly, while every other numeric column
			// asks CDGUtil.isOracleDB(). Oracle returns NUMBER columns as BigDecimal and other
			// drivers as Integer, so casting to the wrong type throws ClassCastException.
			if ("oracle".equalsIgnoreCase(Constant.instance.DB_TYPE.trim())) {
				info
						.setDocType(map.get("DocType") != null ? ((BigDecimal) map
								.get("DocType")).intValue()
								: new Integer(0).intValue());
			} else {
				info.setDocType(map.get("DocType") != null ? (Integer) map
						.get("DocType")
						: new Integer(0));
			}

		}
		if (map.containsKey("PDocId")) {
			info.setPdocId(map.get("PDocId") != null ? (String) map
					.get("PDocId") : "");
		}
		if (map.containsKey("HasUpload")) {
			if (CDGUtil.isOracleDB()) {
				info
						.setHasUpload(map.get("HasUpload") != null ? ((BigDecimal) map
								.get("HasUpload")).intValue()
								: new Integer(0).intValue());
			} else {
				info.setHasUpload(map.get("HasUpload") != null ? (Integer) map
						.get("HasUpload")
						: new Integer(0));
			}
		}
		if (map.containsKey("SecretLevelId")) {
			info.setSecretLevelId(map.get("SecretLevelId") != null ? (String) map
					.get("SecretLevelId")
					: "");
		}
		if (map.containsKey("KeyWords")) {
			info.setKeyWords(map.get("KeyWords") != null ? (String) map
					.get("KeyWords") : "");
		}
		if (map.containsKey("DirOrFile")) {
			if (CDGUtil.isOracleDB()) {
				info
						.setDirOrFile(map.get("DirOrFile") != null ? ((BigDecimal) map
								.get("DirOrFile")).intValue()
								: new Integer(0).intValue());
			} else {
				info.setDirOrFile(map.get("DirOrFile") != null ? (Integer) map
						.get("DirOrFile")
						: new Integer(0));
			}
		}
		if (map.containsKey("FileAbstract")) {
			info.setFileAbstract(map.get("FileAbstract") != null ? (String) map
					.get("FileAbstract")
					: "");
		}
		if (map.containsKey("HasDeleted")) {
			if (CDGUtil.isOracleDB()) {
				info
						.setHasDeleted(map.get("HasDeleted") != null ? ((BigDecimal) map
								.get("HasDeleted")).intValue()
								: new Integer(0).intValue());
			} else {
				info.setHasDeleted(map.get("HasDeleted") != null ? (Integer) map
						.get("HasDeleted")
						: new Integer(0));
			}
		}
		if (map.containsKey("IsSystemdefault")) {
			if (CDGUtil.isOracleDB()) {
				info
						.setIsSystemdefault(map.get("IsSystemdefault") != null ? ((BigDecimal) map
								.get("IsSystemdefault")).intValue()
								: new Integer(0).intValue());
			} else {
				info.setIsSystemdefault(map.get("IsSystemdefault") != null ? (Integer) map
						.get("IsSystemdefault")
						: new Integer(0));
			}
		}
		if (map.containsKey("EncryptKey")) {
			info.setEncryptKey(map.get("EncryptKey") != null ? (String) map
					.get("EncryptKey")
					: "");
		}
		if (map.containsKey("UploadTime")) {
			info.setUploadTime(map.get("UploadTime") != null ? (String) map
					.get("UploadTime")
					: "");
		}

		if (map.containsKey("Author")) {
			info.setAuthor(map.get("Author") != null ? (String) map
					.get("Author") : "");
		}
		if (map.containsKey("FileSize")) {
			info.setFileSize(map.get("FileSize") != null ? (String) map
					.get("FileSize") : "");
		}
		if (map.containsKey("FileRank")) {
			if (CDGUtil.isOracleDB()) {
				info.setFileRank(map.get("FileRank") != null ? ((BigDecimal) map
						.get("FileRank")).intValue() : new Integer(0)
						.intValue());
			} else {
				info.setFileRank(map.get("FileRank") != null ? (Integer) map
						.get("FileRank")
						: new Integer(0));
			}
		}
		if (map.containsKey("HasIndex")) {
			if (CDGUtil.isOracleDB()) {
				info
						.setHasIndex(map.get("HasIndex") != null ? ((BigDecimal) map
								.get("HasIndex")).intValue()
								: new Integer(0).intValue());
			} else {
				info.setHasIndex(map.get("HasIndex") != null ? (Integer) map
						.get("HasIndex")
						: new Integer(0));
			}
		}
		if (map.containsKey("PhysicalPath")) {
			info.setPhysicalPath(map.get("PhysicalPath") != null ? (String) map
					.get("PhysicalPath")
					: "");
		}
		if (map.containsKey("LogicPath")) {
			info.setLogicPath(map.get("LogicPath") != null ? (String) map
					.get("LogicPath") : "");
		}
		if (map.containsKey("DocTier")) {
			if (CDGUtil.isOracleDB()) {
				info
						.setDocTier(map.get("DocTier") != null ? ((BigDecimal) map
								.get("DocTier")).intValue() : new Integer(0)
								.intValue());
			} else {
				info.setDocTier(map.get("DocTier") != null ? (Integer) map
						.get("DocTier")
						: new Integer(0));
			}
		}
		if (map.containsKey("IdPaths")) {
			info.setIdPaths(map.get("IdPaths") != null ? (String) map
					.get("IdPaths") : "");
		}
		if (map.containsKey("HasCreateCDG")) {
			if (CDGUtil.isOracleDB()) {
				info
						.setHasCreateCdg(map.get("HasCreateCDG") != null ? ((BigDecimal) map
								.get("HasCreateCDG")).intValue()
								: new Integer(0).intValue());
			} else {
				info.setHasCreateCdg(map.get("HasCreateCDG") != null ? (Integer) map
						.get("HasCreateCDG")
						: new Integer(0));
			}
		}
		if (map.containsKey("WillEncrypt")) {
			if (CDGUtil.isOracleDB()) {
				info
						.setWillEncrypt(map.get("WillEncrypt") != null ? ((BigDecimal) map
								.get("WillEncrypt")).intValue()
								: new Integer(0).intValue());
			} else {
				info.setWillEncrypt(map.get("WillEncrypt") != null ? (Integer) map
						.get("WillEncrypt")
						: new Integer(0));
			}
		}
		if (map.containsKey("CYear")) {
			if (CDGUtil.isOracleDB()) {
				info.setCyear(map.get("CYear") != null ? ((BigDecimal) map
						.get("CYear")).intValue() : new Integer(0).intValue());
			} else {
				info.setCyear(map.get("CYear") != null ? (Integer) map
						.get("CYear")
						: new Integer(0));
			}
		}
		if (map.containsKey("CMonth")) {
			if (CDGUtil.isOracleDB()) {
				info.setCmonth(map.get("CMonth") != null ? ((BigDecimal) map
						.get("CMonth")).intValue() : new Integer(0).intValue());
			} else {
				info.setCmonth(map.get("CMonth") != null ? (Integer) map
						.get("CMonth")
						: new Integer(0));
			}
		}
		if (map.containsKey("CDay")) {
			if (CDGUtil.isOracleDB()) {
				info.setCday(map.get("CDay") != null ? ((BigDecimal) map
						.get("CDay")).intValue() : new Integer(0).intValue());
			} else {
				info.setCday(map.get("CDay") != null ? (Integer) map
						.get("CDay") : new Integer(0));
			}
		}

		if (map.containsKey("YearMonthDay")) {
			if (CDGUtil.isOracleDB()) {
				info.setYearMonthDay(map.get("YearMonthDay") != null ? ((BigDecimal) map
						.get("YearMonthDay")).intValue() : new Integer(0)
						.intValue());
			} else {
				info.setYearMonthDay(map.get("YearMonthDay") != null ? (Integer) map
						.get("YearMonthDay")
						: new Integer(0));
			}
		}
		if (map.containsKey("CreateAs")) {
			if (CDGUtil.isOracleDB()) {
				info
						.setCreateAs(map.get("CreateAs") != null ? ((BigDecimal) map
								.get("CreateAs")).intValue()
								: new Integer(0).intValue());
			} else {
				info.setCreateAs(map.get("CreateAs") != null ? (Integer) map
						.get("CreateAs")
						: new Integer(0));
			}
		}

		// Field01、Field02所有者有效期的生效、结束日期
		if (map.containsKey("Field01")) {
			// The Field01 column fills lifeStartTime rather than a property named after the
			// column. addDocInfo writes it back from getLifeStartTime, so the two methods must
			// stay paired.
			info.setLifeStartTime(map.get("Field01") != null ? (String) map
					.get("Field01") : "");
		}
		if (map.containsKey("Field02")) {
			info.setLifeEndTime(map.get("Field02") != null ? (String) map
					.get("Field02") : "");
		}
		// Field03状态
		if (map.containsKey("Field03")) {
			// Field03 is read into status, but addDocInfo writes the column from getField03.
			info.setStatus(map.get("Field03") != null ? (String) map
					.get("Field03") : "");
		}
		if (map.containsKey("Field04")) {
			info.setField04(map.get("Field04") != null ? (String) map
					.get("Field04") : "");
		}
		if (map.containsKey("Field05")) {
			info.setField05(map.get("Field05") != null ? (String) map
					.get("Field05") : "");
		}
		if (map.containsKey("Field06")) {
			info.setField06(map.get("Field06") != null ? (String) map
					.get("Field06") : "");
		}
		if (map.containsKey("Field07")) {
			if (CDGUtil.isOracleDB()) {
				// Field07 to Field09 are wrapped back into an Integer object after the BigDecimal
				// conversion, unlike the other numeric columns, which pass a primitive int.
				info
						.setField07(map.get("Field07") != null ? new Integer(
								((BigDecimal) map.get("Field07"))
										.intValue())
								: new Integer(0));
			} else {
				info.setField07(map.get("Field07") != null ? (Integer) map
						.get("Field07")
						: new Integer(0));
			}
		}
		if (map.containsKey("Field08")) {
			if (CDGUtil.isOracleDB()) {
				info
						.setField08(map.get("Field08") != null ? new Integer(
								((BigDecimal) map.get("Field08"))
										.intValue())
								: new Integer(0));
			} else {
				info.setField08(map.get("Field08") != null ? (Integer) map
						.get("Field08")
						: new Integer(0));
			}
		}
		if (map.containsKey("Field09")) {
			if (CDGUtil.isOracleDB()) {
				info
						.setField09(map.get("Field09") != null ? new Integer(
								((BigDecimal) map.get("Field09"))
										.intValue())
								: new Integer(0));
			} else {
				info.setField09(map.get("Field09") != null ? (Integer) map
						.get("Field09")
						: new Integer(0));
			}
		}
		// Field10存放目录ID
		if (map.containsKey("Field10")) {
			if (CDGUtil.isOracleDB()) {
				// Field10 fills catelogId, and addDocInfo writes the same column from
				// getCatelogId.
				info.setCatelogId(map.get("Field10") != null ? ((BigDecimal) map
						.get("Field10")).intValue() : new Integer(0).intValue());
			} else {
				info.setCatelogId(map.get("Field10") != null ? (Integer) map
						.get("Field10")
						: new Integer(0));
			}
		}

		if (map.containsKey("Field11")) {
			// Field11 to Field20 use toString instead of a cast, so any column type is accepted.
			// Null and empty values both end up as "".
			if (map.get("Field11") != null
					&& map.get("Field11").toString().length() > 0) {
				info.setField11(map.get("Field11").toString());
			} else {
				info.setField11("");
			}
		}
		if (map.containsKey("Field12")) {
			if (map.get("Field12") != null
					&& map.get("Field12").toString().length() > 0) {
				info.setField12(map.get("Field12").toString());
			} else {
				info.setField12("");
			}
		}
		if (map.containsKey("Field13")) {
			if (map.get("Field13") != null
					&& map.get("Field13").toString().length() > 0) {
				info.setField13(map.get("Field13").toString());
			} else {
				info.setField13("");
			}
		}
		if (map.containsKey("Field14")) {
			if (map.get("Field14") != null
					&& map.get("Field14").toString().length() > 0) {
				info.setField14(map.get("Field14").toString());
			} else {
				info.setField14("");
			}
		}
		if (map.containsKey("Field15")) {
			if (map.get("Field15") != null
					&& map.get("Field15").toString().length() > 0) {
				info.setField15(map.get("Field15").toString());
			} else {
				info.setField15("");
			}
		}
		if (map.containsKey("Field16")) {
			if (map.get("Field16") != null
					&& map.get("Field16").toString().length() > 0) {
				info.setField16(map.get("Field16").toString());
			} else {
				info.setField16("");
			}
		}
		if (map.containsKey("Field17")) {
			if (map.get("Field17") != null
					&& map.get("Field17").toString().length() > 0) {
				info.setField17(map.get("Field17").toString());
			} else {
				info.setField17("");
			}
		}
		if (map.containsKey("Field18")) {
			if (map.get("Field18") != null
					&& map.get("Field18").toString().length() > 0) {
				info.setField18(map.get("Field18").toString());
			} else {
				info.setField18("");
			}
		}
		if (map.containsKey("Field19")) {
			if (map.get("Field19") != null
					&& map.get("Field19").toString().length() > 0) {
				info.setField19(map.get("Field19").toString());
			} else {
				info.setField19("");
			}
		}
		if (map.containsKey("Field20")) {
			if (map.get("Field20") != null
					&& map.get("Field20").toString().length() > 0) {
				info.setField20(map.get("Field20").toString());
			} else {
				info.setField20("");
			}
		}

		return info;
	}

	/**
	 * 添加文档信息
	 * 
	 * @param info
	 * @throws Exception
	 */
	public void addDocInfo(DocInfoInfo info) throws Exception {

		// The generated UUID is used only when the caller left DocInfoId null. An empty-string id
		// is inserted as it is.
		String pk = CDGUtil.getUuid();
		StringBuffer sql = new StringBuffer();
		// The column order in this list fixes the order of the params array below: each getter
		// must sit at the same position as its column. For example, Field10 is the 35th column and
		// receives getCatelogId.
		sql
				.append("insert into ")
				.append(tableName)
				.append(
						"(DocInfoId,FileType,FileName,CreateTime,LastUpdateTime,DocType,PDocId,HasUpload,SecretLevelId")
				.append(
						",KeyWords,DirOrFile,FileAbstract,HasDeleted,IsSystemdefault,EncryptKey,UploadTime,Author")
				.append(
						",FileSize,FileRank,HasIndex,PhysicalPath,LogicPath,DocTier,IdPaths,Field01,Field02,Field03")
				.append(
						",Field04,Field05,Field06,Field07,Field08,Field09,Field10,HasCreateCDG,WillEncrypt,CYear,CMonth")
				.append(
						",CDay,YearMonthDay,CreateAs,Field11,Field12,Field13,Field14,Field15,Field16,Field17,Field18,Field19,Field20)");
		sql
				.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		// Fifty-one slots, one per column and placeholder. Adding a column means growing the
		// column list, the "?" list and this array together.
		Object[] params = new Object[51];
		int i = 0;
		if (info.getDocInfoId() != null) {
			params[i++] = info.getDocInfoId();
		} else {
			params[i++] = pk;
		}
		params[i++] = info.getFileType();
		params[i++] = info.getFileName();
		params[i++] = info.getCreateTime();
		params[i++] = info.getLastUpdateTime();
		params[i++] = info.getDocType();
		params[i++] = info.getPdocId();
		params[i++] = info.getHasUpload();
		params[i++] = info.getSecretLevelId();
		params[i++] = info.getKeyWords();
		params[i++] = info.getDirOrFile();
		params[i++] = info.getFileAbstract();
		params[i++] = info.getHasDeleted();
		params[i++] = info.getIsSystemdefault();
		params[i++] = info.getEncryptKey();
		params[i++] = info.getUploadTime();
		params[i++] = info.getAuthor();
		params[i++] = info.getFileSize();
		params[i++] = info.getFileRank();
		params[i++] = info.getHasIndex();
		params[i++] = info.getPhysicalPath();
		params[i++] = info.getLogicPath();
		params[i++] = info.getDocTier();
		params[i++] = info.getIdPaths();
		params[i++] = info.getLifeStartTime();
		params[i++] = info.getLifeEndTime();
		params[i++] = info.getField03();
		params[i++] = info.getField04();
		params[i++] = info.getField05();
		params[i++] = info.getField06();
		params[i++] = info.getField07();
		params[i++] = info.getField08();
		params[i++] = info.getField09();
		params[i++] = info.getCatelogId();
		params[i++] = info.getHasCreateCdg();
		params[i++] = info.getWillEncrypt();
		params[i++] = info.getCyear();
		params[i++] = info.getCmonth();
		params[i++] = info.getCday();
		params[i++] = info.getYearMonthDay();
		params[i++] = info.getCreateAs();
		params[i++] = info.getField11();
		params[i++] = info.getField12();
		params[i++] = info.getField13();
		params[i++] = info.getField14();
		params[i++] = info.getField15();
		params[i++] = info.getField16();
		params[i++] = info.getField17();
		params[i++] = info.getField18();
		params[i++] = info.getField19();
		params[i++] = info.getField20();
		updateCommon(sql.toString(), params);
	}

	/**
	 * 获得文档信息分页列表
	 * 
	 * @param map
	 *            查询条件
	 * @param curPage
	 *            当前页
	 * @param isLike
	 *            是否模糊查询
	 * @return PageUtil利用分页工厂获得
	 * @throws Exception
	 */
	public PageUtil getDocInfoList(Map map, int curPage, boolean isLike)
			throws Exception {
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// The where-clause builder output is appended straight after the table name, so it must
		// supply its own leading " where " when there are conditions.
		sql.append("select * from " + tableName);
		if (isLike)
			sql.append(CDGUtil.getWhereClauseByLike(map));
		else
			sql.append(CDGUtil.getWhereClauseForString(map));
		// "DocInfoId" is passed as the key column with the requested page. The SQL that is
		// actually run is the one the page helper returns from getNewSql, not the base query.
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),
				"DocInfoId", curPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if (maps != null && maps.length > 0) {
			for (int i = 0; i < maps.length; i++) {
				list.add(MapToInfo(maps[i]));
			}

		}
		// The page object returned to the caller carries the converted rows for this page only.
		pageutil.setRecords(list);
		return pageutil;
	}

	/**
	 * 根据where条件获得查询列表
	 * 
	 * @param whereConditions
	 * @return List<DocInfoInfo>
	 * @throws Exception
	 */
	public List<DocInfoInfo> findByWhereConditions(String whereConditions)
			throws Exception {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from " + tableName);
		// A null or empty condition string selects the whole table. Otherwise the text is placed
		// verbatim after " where ".
		if (whereConditions != null && !"".equals(whereConditions)) {
			sql.append(" where ");
			sql.append(whereConditions);
		}
		// Results are ordered by tree depth, so rows with a lower DocTier come first.
		sql.append(" order by DocTier asc");
		HashMap[] maps = getCommonResults(sql.toString());

		List<DocInfoInfo> list = new ArrayList<DocInfoInfo>();

		for (int i = 0; maps != null && i < maps.length; i++) {
			list.add(MapToInfo(maps[i]));
		}
		return list;
	}

	/**
	 * 查询
	 * 
	 * @param map
	 *            查询条件
	 * @return List 查询列表
	 * @throws Exception
	 */
	public List<DocInfoInfo> findByPrecise(Map map, boolean isLike)
			throws Exception {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from " + tableName);
		// With isLike the map values become LIKE conditions; otherwise they are equality tests.
		// Either way, results are ordered by DocTier ascending.
		if (isLike)
			sql.append(CDGUtil.getWhereClauseByLike(map));
		else
			sql.append(CDGUtil.getWhereClauseForString(map));
		sql.append(" order by DocTier asc");

		HashMap[] maps = getCommonResults(sql.toString());
		List<DocInfoInfo> list = new ArrayList<DocInfoInfo>();
		for (int i = 0; maps != null && i < maps.length; i++) {
			list.add(MapToInfo(maps[i]));
		}
		return list;
	}

	/**
	 * 根据Map查询
	 * 
	 * @param map
	 *            查询条件
	 * @return List 查询列表
	 * @throws Exception
	 */
	public List findByPrecise(Map map) throws Exception {
		// This exact-match overload adds no ORDER BY, so row order is whatever the database
		// returns. findById relies on it.
		StringBuffer sql = new StringBuffer();
		sql.append("select * from " + tableName);
		sql.append(CDGUtil.getWhereClauseForString(map));
		HashMap[] maps = getCommonResults(sql.toString());
		List list = new ArrayList();
		for (int i = 0; maps != null && i < maps.length; i++) {
			list.add(MapToInfo(maps[i]));
		}
		return list;
	}

	/**
	 * 根据主键查询信息
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public DocInfoInfo findById(String id) throws Exception {
		// A null id returns null without touching the database. The check also matters because
		// Hashtable rejects null values.
		if (id == null) {
			return null;
		}
		Map table = new Hashtable();
		table.put("DocInfoId", id);
		List list = findByPrecise(table);
		// Only the first matching row is returned; an empty result yields null.
		return (DocInfoInfo) (list.size() != 0 ? list.get(0) : null);
	}

	/**
	 * 删除文档信息
	 * 
	 * @param id
	 * @throws Exception
	 */
	public void delDocInfo(String id) throws Exception {
		// Removes a single row by primary key, with the id bound as a parameter.
		String sql = "delete from " + tableName + " where DocInfoId = ? ";
		updateCommon(sql, new Object[] { id });
	}

	/**
	 * 按条件删除（与/或）,条件无验证
	 * 
	 * @param map
	 *            删除条件
	 * @throws Exception
	 */
	public void delByAnd(Map map, boolean isAnd) throws Exception {
		String where = "";
		// isAnd chooses between a clause joining the map's conditions with AND and one joining
		// them with OR.
		if (isAnd) {
			where = CDGUtil.getWhereClauseForString(map);
		} else {
			where = CDGUtil.getOrWhereClauseForString(map);
		}

		String sql = "delete from " + tableName + where;
		updateCommon(sql);
	}

	/**
	 * 模糊删除,条件无验证
	 * 
	 * @param map
	 *            删除条件
	 * @throws Exception
	 */
	public void delByLike(Map map, boolean isLike) throws Exception {
		String where = "";
		if (isLike) {
			where = CDGUtil.getWhereClauseByLike(map);
		} else {
			where = CDGUtil.getWhereClauseForString(map);
		}

		// The where text comes from the map as built by CDGUtil and is appended without further
		// checks.
		String sql = "delete from " + tableName + where;
		updateCommon(sql);
	}

	/**
	 * 修改
	 * 
	 * @param setM
	 *            要修改的键值和内容
	 * @param updateM
	 *            修改条件
	 * @throws Exception
	 */
	public void update(Map setM, Map updateM) throws Exception {
		// Both buffers start with a space so the clause text does not run into "SET" or "where".
		StringBuffer toSetSb = new StringBuffer(" ");
		StringBuffer updateSb = new StringBuffer(" ");
		Set setMap = setM.entrySet();
		Set updateMap = updateM.entrySet();
		// If either map is empty, the method returns without issuing any statement.
		if (setMap == null || updateMap == null || setMap.size() == 0
				|| updateMap.size() == 0)
			return;

		List params = new ArrayList();
		Iterator iter = setMap.iterator();
		Map.Entry element = null;
		// Each SET column except the last gets "=?,", and the last gets "=? ". For example, setM
		// {Field06:"1"} with updateM {DocInfoId:"a", Author:"u"} gives "SET  Field06=?  where
		// DocInfoId=? and Author=? " with params ["1","a","u"].
		while (iter.hasNext()) {
			element = (Map.Entry) iter.next();
			if (iter.hasNext()) {
				toSetSb.append(element.getKey().toString()).append("=?,");
			} else {
				toSetSb.append(element.getKey().toString()).append("=? ");
			}
			// Every value is sent as a string, after verifyString has formatted any Date.
			params.add(verifyString(element).toString());
		}
		// WHERE values are added after all SET values, which matches the placeholder order in the
		// final statement.
		iter = updateMap.iterator();

		while (iter.hasNext()) {
			element = (Map.Entry) iter.next();
			if (iter.hasNext()) {
				updateSb.append(element.getKey().toString()).append("=? and ");
			} else {
				updateSb.append(element.getKey().toString()).append("=? ");
			}
			params.add(verifyString(element).toString());
		}

		String sql = "update " + tableName + " SET " + toSetSb.toString()
				+ " where " + updateSb.toString();
		updateCommon(sql, params);
	}

	/**
	 * Dates are formatted as MM/dd/yyyy HH:mm:ss text; any other value is passed through
	 * unchanged.
	 */
	private Object verifyString(Map.Entry element) {
		if (element.getValue() instanceof Date) {
			return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(element
					.getValue());
		} else {
			return element.getValue();
		}
	}

	/**
	 * Sets field06 to the same state for every id, as a single JDBC batch inside one transaction.
	 */
	public void updateState(String[] docID, String state) throws Exception {
		String sql = new StringBuilder().append("UPDATE ").append(tableName).append(" ").append(
				"SET field06=? ").append("WHERE DocInfoId =?").toString();
		Connection conn = null;
		PreparedStatement ps = null;
		boolean autoCommit = true;
		try {
			conn = super.getConnection();
			// The connection's autocommit setting is saved so the finally block can restore it
			// before the connection is closed.
			autoCommit = conn.getAutoCommit();
			conn.setAutoCommit(false);
			ps = conn.prepareStatement(sql);
			// An empty id array gives an empty batch, which still executes and commits.
			for (String id : docID) {
				ps.setString(1, state);
				ps.setString(2, id);
				ps.addBatch();
			}
			ps.executeBatch();
			conn.commit();
		} catch (SQLException e) {
			// On a SQLException the whole batch is rolled back, so no id is left half-updated. A
			// rollback failure is ignored so that the original exception is the one rethrown.
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException ignore) {
				}
			}
			throw e;
		} finally {
			if (conn != null) {
				try {
					conn.setAutoCommit(autoCommit);
				} catch (SQLException ignore) {
				}
			}
			DbUtils.closeQuietly(conn, ps, null);
		}
	}
    /***
     * 根据父文件查找子文件ID
     * @param PDocId
     * @return
     * @throws Exception
     */
	public List<String> findSubFileId(String PDocId) throws Exception {
		// Returns the ids of the direct children of one parent, in no set order. Null ids come
		// back as "".
		String sql = new StringBuilder().append("SELECT docInfoId FROM ").append(tableName).append(" ")
				.append("WHERE PDocId=?").toString();
		List<String> list = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = super.getConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, PDocId);
			rs = ps.executeQuery();
			while (rs.next()) {
				String id = rs.getString(1);
				list.add(id != null ? id : "");
			}
		} finally {
			// The connection, statement and result set are closed whether or not the query throws.
			DbUtils.closeQuietly(conn, ps, rs);
		}
		return list;
	}

	/**
	 * Wraps the value in single quotes and doubles each embedded quote. For example, b'c becomes
	 * 'b''c'.
	 */
	private static String toSqlLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * 根据作者分页查找文档
	 * @param auths
	 * @param curPage
	 * @return
	 * @throws Exception
	 */
	public PageUtil getInfoByAuthor(String[] auths,int curPage) throws Exception {
		StringBuilder sb=new StringBuilder();
		List<DocInfoInfo> list = new ArrayList<DocInfoInfo>();
		sb.append("select * from docInfo where author in(");
		// The closing parenthesis is added with the last element, so auths must hold at least one
		// name. For {"a","b'c"} the text becomes "author in( 'a',  'b''c')".
		for(int i=0;i<auths.length;i++){
			if(i==auths.length-1)
				sb.append(" "+toSqlLiteral(auths[i])+")");
			else
			    sb.append(" "+toSqlLiteral(auths[i])+", ");
		}
		sb.append("  order by createTime desc");
		// The base query is ordered by createTime newest first before the page helper wraps it.
		PageUtil pageutil = PageFactory.getInstance(sb.toString(),"DocInfoId", curPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if (maps != null && maps.length > 0) {
			for (int i = 0; i < maps.length; i++) {
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}

	/**
	 * 根据作者及附加条件分页查找文档
	 * @param auths
	 * @param cond
	 * @param curPage
	 * @return
	 * @throws Exception
	 */
	public PageUtil getInfoByAuthorAndCond(String[] auths, String cond,int curPage)
			throws Exception {
		StringBuilder sb=new StringBuilder();
		List<DocInfoInfo> list = new ArrayList<DocInfoInfo>();
		sb.append("select * from docInfo where author in(");
		for(int i=0;i<auths.length;i++){
			if(i==auths.length-1)
				sb.append(" "+toSqlLiteral(auths[i])+")");
			else
			    sb.append(" "+toSqlLiteral(auths[i])+", ");
		}
		// cond is raw SQL text joined with AND after the author list, so it must be a complete
		// condition.
		sb.append(" and "+cond);
		sb.append(" order by createTime desc");
		PageUtil pageutil = PageFactory.getInstance(sb.toString(),
				"DocInfoId", curPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if (maps != null && maps.length > 0) {
			for (int i = 0; i < maps.length; i++) {
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}

	/**
	 * 根据逻辑路径查询文档数量
	 * 
	 * @param logicPath
	 * @return count
	 */
	public int getDocInfoFileByPath(String logicPath) {
		int count = 0;
		// Counts rows whose logicpath starts with the given prefix and whose dirorfile is 0. The
		// "%" is appended to the bound value, not to the SQL.
		String sql = "select count(*) from " + tableName + " where logicpath like ?"
				+ " and dirorfile=0";
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = super.getConnection();

			ps = conn.prepareStatement(sql);
			ps.setString(1, logicPath + "%");
			rs = ps.executeQuery();
			if (rs.next()) {
				count = rs.getInt(1);
			}
		} catch (SQLException e) {
			// A SQLException is printed and the method returns 0, so callers cannot tell a failure
			// from an empty result.
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(conn, ps, rs);
		}
		return count;
	}

	/**
	 * 按条件分页查询文档，按创建时间倒序
	 * @param cond
	 * @param curPage
	 * @return
	 * @throws Exception
	 */
	public PageUtil getInfoes(String cond, int curPage) throws Exception {
		// The explicit column list includes Content, which MapToInfo does not read. The table is
		// aliased "a", so cond can qualify columns as a.xxx. WHERE is always emitted, so cond must
		// not be empty.
		String sql = new StringBuilder().append("SELECT DocInfoId, FileType, FileName, CreateTime, ")
				.append(
						"LastUpdateTime, DocType, PDocId, HasUpload, SecretLevelId, ").append(
						 "KeyWords, Content, DirOrFile, FileAbstract, ")
				.append(
						"HasDeleted, IsSystemdefault, EncryptKey, UploadTime,").append(
						"Author, FileSize, FileRank, HasIndex, PhysicalPath, ").append(
						"LogicPath, DocTier,IdPaths, Field01, Field02, ").append(
						"Field03, Field04, Field05, Field06, Field07, Field08, ").append(
						"Field09, Field10, HasCreateCDG, WillEncrypt, CYear, ").append(
						"CMonth, CDay, YearMonthDay, CreateAs, Field11, ").append(
						"Field12, Field13, Field14, Field15, Field16, ").append(
						"Field17, Field18, Field19, Field20 ").append("FROM ")
				.append(tableName).append(" a ").append("WHERE ").append(cond)
				.append(" ").append("ORDER BY CreateTime DESC").toString();
		List<DocInfoInfo> list = new ArrayList<DocInfoInfo>();
		PageUtil pageutil = PageFactory.getInstance(sql, "DocInfoId", curPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if (maps != null && maps.length > 0) {
			for (int i = 0; i < maps.length; i++) {
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}

	/**
	 * Same column list and condition rules as getInfoes, but without paging. The params fill any
	 * "?" placeholders in cond, in order.
	 */
	public List<DocInfoInfo> getAllInfoes(String cond, Object... params) throws Exception {
		String sql = new StringBuilder().append("SELECT DocInfoId, FileType, FileName, CreateTime, ")
				.append(
						"LastUpdateTime, DocType, PDocId, HasUpload, SecretLevelId, ").append(
						 "KeyWords, Content, DirOrFile, FileAbstract, ")
				.append(
						"HasDeleted, IsSystemdefault, EncryptKey, UploadTime,").append(
						"Author, FileSize, FileRank, HasIndex, PhysicalPath, ").append(
						"LogicPath, DocTier,IdPaths, Field01, Field02, ").append(
						"Field03, Field04, Field05, Field06, Field07, Field08, ").append(
						"Field09, Field10, HasCreateCDG, WillEncrypt, CYear, ").append(
						"CMonth, CDay, YearMonthDay, CreateAs, Field11, ").append(
						"Field12, Field13, Field14, Field15, Field16, ").append(
						"Field17, Field18, Field19, Field20 ").append("FROM ")
				.append(tableName).append(" a ").append("WHERE ").append(cond)
				.append(" ").append("ORDER BY CreateTime DESC").toString();
		HashMap[] maps = getCommonResults(sql.toString(), params);
		List<DocInfoInfo> list = new ArrayList<DocInfoInfo>();
		for (int i = 0; maps != null && i < maps.length; i++) {
			list.add(MapToInfo(maps[i]));
		}
		return list;
	}
	/**
	 * 检查此文件名在当前目录下是否已存在
	 * @param fileName
	 * @param docId
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public boolean isExistFileName(String fileName,String docId,String userId) throws Exception{
		// Looks for an existing row with the same name, parent and author where DirOrFile is 1.
		// The count is aliased c so it can be read by name from the result map.
		String sql =("select count(*) as c from " +tableName +" where FileName=? and PDocId=? and Author=? and DirOrFile=1 ");
		String[] params={fileName,docId,userId};
		HashMap map=getCommonResult(sql,params);
		if(map!=null){
			// The count is read through Number because its Java type depends on the driver, for
			// example BigDecimal on Oracle. Any count above 0 returns true, and a null result map
			// returns false.
			int count=((Number)map.get("c")).intValue();
			if(count==0)return false;
			else return true;
		}
		else
			return false;
	}
}
