/*
 * Stores and reads records of the CDGImpressApplication table through the query helpers inherited
 * from BaseDAO, converting every result row into a CDGImpressApplicationInfo with MapToInfo. add
 * and update bind values as positional parameters, while the finders and list methods splice
 * arguments into SQL text after escapeSql doubles their single quotes. Each list method follows
 * the same path: build a SELECT, hand it to PageFactory with ApplicationId as the paging key and
 * the requested page, run the SQL that pager returns, convert the rows and store them back on the
 * pager as its records. The getNum overloads count rows under the same filters the list methods
 * use.
 */
package com.evtario.dao.document;

import com.common.dao.BaseDAO;
import com.common.tools.pageutil.PageFactory;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.document.CDGImpressApplicationInfo;
import com.evtario.model.document.DocInfoModel;
import com.evtario.ta.util.MathUtils;
import com.evtario.util.CDGUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Most list methods filter on ApplicationStatus values 'U', 'P' and 'V' and on the marker 'D' in
 * Field01, which add never writes because it sets Field01 to "A".
 */
public class CDGImpressApplicationDao extends BaseDAO{
	/**
	 * Table name spliced into every statement here except the two
	 * getDownLoadImpressApplicationFileList joins, which name CDGImpressApplication directly.
	 */
	private static String TABLENAME = "CDGImpressApplication";

	private static final Log log = LogFactory.getLog(CDGImpressApplicationDao.class);
	public CDGImpressApplicationDao() {
		
	}
	/**
	 * 转义单引号，避免值闭合SQL字符串
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value){
		// A null value is returned unchanged, and string concatenation then writes the four
		// letters null between the quotes of the query. A value such as O'Brien becomes O''Brien,
		// so the quote stays inside the SQL literal.
		if(value==null){
			return null;
		}
		return value.replace("'", "''");
	}
	/**
	 * 对象赋值
	 * @param map
	 * @return
	 */
	public CDGImpressApplicationInfo MapToInfo(HashMap map){
		// Copies each known column key from a result row onto the new object as text. Keys missing
		// from the map leave that property untouched. For example, the narrower column lists of
		// the download queries leave all mail fields unset. Keys present with a null or empty
		// value become "". For example, {"FileId": null} calls setFileId(""), and {"FileId": 42}
		// calls setFileId("42").
		CDGImpressApplicationInfo impressApplicationInfo = new CDGImpressApplicationInfo();
		// HashMap lookups are case sensitive, so these keys must match the column names exactly as
		// the query helper reports them.
		if(map.containsKey("ApplicationId")){
			if(map.get("ApplicationId")!=null&&map.get("ApplicationId").toString().length()>0){
				impressApplicationInfo.setApplicationId(map.get("ApplicationId").toString());
			}else{
				impressApplicationInfo.setApplicationId("");
			}
		}
		if(map.containsKey("FileId")){
			if(map.get("FileId")!=null&&map.get("FileId").toString().length()>0){
				impressApplicationInfo.setFileId(map.get("FileId").toString());
			}else{
				impressApplicationInfo.setFileId("");
			}
		}
		if(map.containsKey("FileName")){
			if(map.get("FileName")!=null&&map.get("FileName").toString().length()>0){
				impressApplicationInfo.setFileName(map.get("FileName").toString());
			}else{
				impressApplicationInfo.setFileName("");
			}
		}
		if(map.containsKey("ApplicationUserId")){
			if(map.get("ApplicationUserId")!=null&&map.get("ApplicationUserId").toString().length()>0){
				impressApplicationInfo.setApplicationUserId(map.get("ApplicationUserId").toString());
			}else{
				impressApplicationInfo.setApplicationUserId("");
			}
		}
		if(map.containsKey("ApplicationIP")){
			if(map.get("ApplicationIP")!=null&&map.get("ApplicationIP").toString().length()>0){
				impressApplicationInfo.setApplicationIP(map.get("ApplicationIP").toString());
			}else{
				impressApplicationInfo.setApplicationIP("");
			}
		}
		if(map.containsKey("ApplicationMachineId")){
			if(map.get("ApplicationMachineId")!=null&&map.get("ApplicationMachineId").toString().length()>0){
				impressApplicationInfo.setApplicationMachineId(map.get("ApplicationMachineId").toString());
			}else{
				impressApplicationInfo.setApplicationMachineId("");
			}
		}
		if(map.containsKey("ApplicationMachineName")){
			if(map.get("ApplicationMachineName")!=null&&map.get("ApplicationMachineName").toString().length()>0){
				impressApplicationInfo.setApplicationMachineName(map.get("ApplicationMachineName").toString());
			}else{
				impressApplicationInfo.setApplicationMachineName("");
			}
		}
		if(map.containsKey("ApplicationTime")){
			if(map.get("ApplicationTime")!=null&&map.get("ApplicationTime").toString().length()>0){
				impressApplicationInfo.setApplicationTime(map.get("ApplicationTime").toString());
			}else{
				impressApplicationInfo.setApplicationTime("");
			}
		}
		if(map.containsKey("ApplicationReason")){
			if(map.get("ApplicationReason")!=null&&map.get("ApplicationReason").toString().length()>0){
				impressApplicationInfo.setApplicationReason(map.get("ApplicationReason").toString());
			}else{
				impressApplicationInfo.setApplicationReason("");
			}
		}
		if(map.containsKey("ExamUserId")){
			if(map.get("ExamUserId")!=null&&map.get("ExamUserId").toString().length()>0){
				impressApplicationInfo.setExamUserId(map.get("ExamUserId").toString());
			}else{
				impressApplicationInfo.setExamUserId("");
			}
		}
		if(map.containsKey("ExamTime")){
			if(map.get("ExamTime")!=null&&map.get("ExamTime").toString().length()>0){
				impressApplicationInfo.setExamTime(map.get("ExamTime").toString());
			}else{
				impressApplicationInfo.setExamTime("");
			}
		}
		if(map.containsKey("Field01")){
			if(map.get("Field01")!=null&&map.get("Field01").toString().length()>0){
				impressApplicationInfo.setField01(map.get("Field01").toString());
			}else{
				impressApplicationInfo.setField01("");
			}
		}
		if(map.containsKey("Field02")){
			if(map.get("Field02")!=null&&map.get("Field02").toString().length()>0){
				impressApplicationInfo.setField02(map.get("Field02").toString());
			}else{
				impressApplicationInfo.setField02("");
			}
		}
		if(map.containsKey("Field03")){
			if(map.get("Field03")!=null&&map.get("Field03").toString().length()>0){
				impressApplicationInfo.setField03(map.get("Field03").toString());
			}else{
				impressApplicationInfo.setField03("");
			}
		}
		if(map.containsKey("Field04")){
			if(map.get("Field04")!=null&&map.get("Field04").toString().length()>0){
				impressApplicationInfo.setField04(map.get("Field04").toString());
			}else{
				impressApplicationInfo.setField04("");
			}
		}
		if(map.containsKey("Field05")){
			if(map.get("Field05")!=null&&map.get("Field05").toString().length()>0){
				impressApplicationInfo.setField05(map.get("Field05").toString());
			}else{
				impressApplicationInfo.setField05("");
			}
		}
		if(map.containsKey("ApplicationStatus")){
			if(map.get("ApplicationStatus")!=null&&map.get("ApplicationStatus").toString().length()>0){
				impressApplicationInfo.setApplicationStatus(map.get("ApplicationStatus").toString());
			}else{
				impressApplicationInfo.setApplicationStatus("");
			}
		}
		
		if(map.containsKey("SendName")){
			if(map.get("SendName")!=null&&map.get("SendName").toString().length()>0){
				impressApplicationInfo.setSendName(map.get("SendName").toString());
			}else{
				impressApplicationInfo.setSendName("");
			}
		}
		if(map.containsKey("SenderMail")){
			if(map.get("SenderMail")!=null&&map.get("SenderMail").toString().length()>0){
				impressApplicationInfo.setSenderMail(map.get("SenderMail").toString());
			}else{
				impressApplicationInfo.setSenderMail("");
			}
		}
		if(map.containsKey("MailSubject")){
			if(map.get("MailSubject")!=null&&map.get("MailSubject").toString().length()>0){
				impressApplicationInfo.setMailSubject(map.get("MailSubject").toString());
			}else{
				impressApplicationInfo.setMailSubject("");
			}
		}
		if(map.containsKey("MailContent")){
			if(map.get("MailContent")!=null&&map.get("MailContent").toString().length()>0){
				impressApplicationInfo.setMailContent(map.get("MailContent").toString());
			}else{
				impressApplicationInfo.setMailContent("");
			}
		}
		if(map.containsKey("ReceiverNames")){
			if(map.get("ReceiverNames")!=null&&map.get("ReceiverNames").toString().length()>0){
				impressApplicationInfo.setReceiverNames(map.get("ReceiverNames").toString());
			}else{
				impressApplicationInfo.setReceiverNames("");
			}
		}
		if(map.containsKey("ReceiverMailBoxs")){
			if(map.get("ReceiverMailBoxs")!=null&&map.get("ReceiverMailBoxs").toString().length()>0){
				impressApplicationInfo.setReceiverMailBoxs(map.get("ReceiverMailBoxs").toString());
			}else{
				impressApplicationInfo.setReceiverMailBoxs("");
			}
		}
		if(map.containsKey("ReceiverCompName")){
			if(map.get("ReceiverCompName")!=null&&map.get("ReceiverCompName").toString().length()>0){
				impressApplicationInfo.setReceiverCompName(map.get("ReceiverCompName").toString());
			}else{
				impressApplicationInfo.setReceiverCompName("");
			}
		}
		if(map.containsKey("CcNames")){
			if(map.get("CcNames")!=null&&map.get("CcNames").toString().length()>0){
				impressApplicationInfo.setCcNames(map.get("CcNames").toString());
			}else{
				impressApplicationInfo.setCcNames("");
			}
		}
		if(map.containsKey("BccNames")){
			if(map.get("BccNames")!=null&&map.get("BccNames").toString().length()>0){
				impressApplicationInfo.setBccNames(map.get("BccNames").toString());
			}else{
				impressApplicationInfo.setBccNames("");
			}
		}
		if(map.containsKey("MailTime")){
			if(map.get("MailTime")!=null&&map.get("MailTime").toString().length()>0){
				impressApplicationInfo.setMailTime(map.get("MailTime").toString());
			}else{
				impressApplicationInfo.setMailTime("");
			}
		}
		if(map.containsKey("HasHandled")){
			if(map.get("HasHandled")!=null&&map.get("HasHandled").toString().length()>0){
				impressApplicationInfo.setHasHandled(map.get("HasHandled").toString());
			}else{
				impressApplicationInfo.setHasHandled("");
			}
		}
		if(map.containsKey("DelTime")){
			if(map.get("DelTime")!=null&&map.get("DelTime").toString().length()>0){
				impressApplicationInfo.setDelTime(map.get("DelTime").toString());
			}else{
				impressApplicationInfo.setDelTime("");
			}
		}
		if(map.containsKey("VerifyInfo")){
			if(map.get("VerifyInfo")!=null&&map.get("VerifyInfo").toString().length()>0){
				impressApplicationInfo.setVerifyInfo(map.get("VerifyInfo").toString());
			}else{
				impressApplicationInfo.setVerifyInfo("");
			}
		}
		if(map.containsKey("Reasons")){
			if(map.get("Reasons")!=null&&map.get("Reasons").toString().length()>0){
				impressApplicationInfo.setReasons(map.get("Reasons").toString());
			}else{
				impressApplicationInfo.setReasons("");
			}
		}
		// These three keys begin with a lowercase b, unlike the other keys.
		if(map.containsKey("bModify")){
			if(map.get("bModify")!=null&&map.get("bModify").toString().length()>0){
				impressApplicationInfo.setBModify(map.get("bModify").toString());
			}else{
				impressApplicationInfo.setBModify("");
			}
		}
		if(map.containsKey("bDelete")){
			if(map.get("bDelete")!=null&&map.get("bDelete").toString().length()>0){
				impressApplicationInfo.setBDelete(map.get("bDelete").toString());
			}else{
				impressApplicationInfo.setBDelete("");
			}
		}
		if(map.containsKey("bPrint")){
			if(map.get("bPrint")!=null&&map.get("bPrint").toString().length()>0){
				impressApplicationInfo.setBPrint(map.get("bPrint").toString());
			}else{
				impressApplicationInfo.setBPrint("");
			}
		}
		if(map.containsKey("ReadNum")){
			if(map.get("ReadNum")!=null&&map.get("ReadNum").toString().length()>0){
				impressApplicationInfo.setReadNum(map.get("ReadNum").toString());
			}else{
				impressApplicationInfo.setReadNum("");
			}
		}
		if(map.containsKey("TimeSpan")){
			if(map.get("TimeSpan")!=null&&map.get("TimeSpan").toString().length()>0){
				impressApplicationInfo.setTimeSpan(map.get("TimeSpan").toString());
			}else{
				impressApplicationInfo.setTimeSpan("");
			}
		}
		if(map.containsKey("WatermarkText")){
			if(map.get("WatermarkText")!=null&&map.get("WatermarkText").toString().length()>0){
				impressApplicationInfo.setWatermarkText(map.get("WatermarkText").toString());
			}else{
				impressApplicationInfo.setWatermarkText("");
			}
		}
		if(map.containsKey("Pwd")){
			if(map.get("Pwd")!=null&&map.get("Pwd").toString().length()>0){
				impressApplicationInfo.setPwd(map.get("Pwd").toString());
			}else{
				impressApplicationInfo.setPwd("");
			}
		}
		if(map.containsKey("AuthenticationType")){
			if(map.get("AuthenticationType")!=null&&map.get("AuthenticationType").toString().length()>0){
				impressApplicationInfo.setAuthenticationType(map.get("AuthenticationType").toString());
			}else{
				impressApplicationInfo.setAuthenticationType("");
			}
		}
		if(map.containsKey("Field11")){
			if(map.get("Field11")!=null&&map.get("Field11").toString().length()>0){
				impressApplicationInfo.setField11(map.get("Field11").toString());
			}else{
				impressApplicationInfo.setField11("");
			}
		}
		if(map.containsKey("Field12")){
			if(map.get("Field12")!=null&&map.get("Field12").toString().length()>0){
				impressApplicationInfo.setField12(map.get("Field12").toString());
			}else{
				impressApplicationInfo.setField12("");
			}
		}
		if(map.containsKey("Field13")){
			if(map.get("Field13")!=null&&map.get("Field13").toString().length()>0){
				impressApplicationInfo.setField13(map.get("Field13").toString());
			}else{
				impressApplicationInfo.setField13("");
			}
		}
		if(map.containsKey("Field14")){
			if(map.get("Field14")!=null&&map.get("Field14").toString().length()>0){
				impressApplicationInfo.setField14(map.get("Field14").toString());
			}else{
				impressApplicationInfo.setField14("");
			}
		}
		if(map.containsKey("Field15")){
			if(map.get("Field15")!=null&&map.get("Field15").toString().length()>0){
				impressApplicationInfo.setField15(map.get("Field15").toString());
			}else{
				impressApplicationInfo.setField15("");
			}
		}
		if(map.containsKey("Field16")){
			if(map.get("Field16")!=null&&map.get("Field16").toString().length()>0){
				impressApplicationInfo.setField16(map.get("Field16").toString());
			}else{
				impressApplicationInfo.setField16("");
			}
		}
		if(map.containsKey("Field17")){
			if(map.get("Field17")!=null&&map.get("Field17").toString().length()>0){
				impressApplicationInfo.setField17(map.get("Field17").toString());
			}else{
				impressApplicationInfo.setField17("");
			}
		}
		if(map.containsKey("Field18")){
			if(map.get("Field18")!=null&&map.get("Field18").toString().length()>0){
				impressApplicationInfo.setField18(map.get("Field18").toString());
			}else{
				impressApplicationInfo.setField18("");
			}
		}
		if(map.containsKey("Field19")){
			if(map.get("Field19")!=null&&map.get("Field19").toString().length()>0){
				impressApplicationInfo.setField19(map.get("Field19").toString());
			}else{
				impressApplicationInfo.setField19("");
			}
		}
		if(map.containsKey("Field20")){
			if(map.get("Field20")!=null&&map.get("Field20").toString().length()>0){
				impressApplicationInfo.setField20(map.get("Field20").toString());
			}else{
				impressApplicationInfo.setField20("");
			}
		}
		
		// Unknown keys in the map are ignored, so extra joined columns do no harm.
		return impressApplicationInfo;
	}
	/**
	 * 添加
	 * @param impressApplicationInfo
	 * @throws Exception
	 */
	public void add(CDGImpressApplicationInfo impressApplicationInfo)throws Exception{
		StringBuffer querySql = new StringBuffer();
		// The INSERT names no columns, so the 49 placeholders bind by position to the table's
		// column order. Adding, removing or reordering a column in the table, or a line below,
		// shifts every later value.
		querySql.append("insert into "+TABLENAME+" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		// The array size must equal the placeholder count: 10 values before ExamTime, 1 for
		// ExamTime, 18 more up to DelTime, 10 up to AuthenticationType and Field11 through Field20
		// (10), giving 49.
		Object[] params = new Object[49];
		int i=0;
		// A fresh UUID is always used as the key, so any ApplicationId already on the info object
		// is ignored, and the caller cannot learn the new id from this method.
		params[i++] = CDGUtil.getUuid();//ApplicationId
		params[i++] = impressApplicationInfo.getFileId();//FileId
		params[i++] = impressApplicationInfo.getFileName();//FileName
		params[i++] = impressApplicationInfo.getApplicationUserId();//ApplicationUserId
		params[i++] = impressApplicationInfo.getApplicationIP();//ApplicationIP
		params[i++] = impressApplicationInfo.getApplicationMachineId();//ApplicationMachineId
		params[i++] = impressApplicationInfo.getApplicationMachineName();//ApplicationMachineName
		params[i++] = impressApplicationInfo.getApplicationTime();//ApplicationTime
		params[i++] = impressApplicationInfo.getApplicationReason();//ApplicationReason
		params[i++] = impressApplicationInfo.getExamUserId();//ExamUserId
		// When CDGUtil.isCheckupForGF() is true, ExamTime is filled with the application time
		// instead of the object's own ExamTime.
		if(CDGUtil.isCheckupForGF()){
			params[i++] = impressApplicationInfo.getApplicationTime();//ExamTime
		}
		else{
			params[i++] = impressApplicationInfo.getExamTime();//ExamTime
		}
		
		// Every new row starts with Field01 "A", whatever the object holds. The deleted lists and
		// counts look for 'D' in this column.
		params[i++] = "A";//Field01
		params[i++] = impressApplicationInfo.getField02();//Field02
		params[i++] = impressApplicationInfo.getField03();//Field03
		params[i++] = impressApplicationInfo.getField04();//Field04
		params[i++] = impressApplicationInfo.getField05();//Field05
		params[i++] = impressApplicationInfo.getApplicationStatus();//ApplicationStatus
		params[i++] = impressApplicationInfo.getSendName();//sendername
		params[i++] = impressApplicationInfo.getSenderMail();//SenderMail
		params[i++] = impressApplicationInfo.getMailSubject();//mailSubject
		params[i++] = impressApplicationInfo.getMailContent();//mailcontent
		params[i++] = impressApplicationInfo.getReceiverNames();//receiverName
		params[i++] = impressApplicationInfo.getReceiverMailBoxs();//receiverMailbox
		params[i++] = impressApplicationInfo.getReceiverCompName();//receiverCompanyName
		params[i++] = impressApplicationInfo.getCcNames();//CcNames
		params[i++] = impressApplicationInfo.getBccNames();//BccNames
		params[i++] = impressApplicationInfo.getMailTime();//mailtime
		params[i++] = impressApplicationInfo.getHasHandled();//HasHandled
		params[i++] = impressApplicationInfo.getDelTime();//DelTime
		
		params[i++] = impressApplicationInfo.getVerifyInfo();//VerifyInfo
		params[i++] = impressApplicationInfo.getReasons();//reasons
		params[i++] = impressApplicationInfo.getBModify();//bModify
		params[i++] = impressApplicationInfo.getBDelete();//bDelete
		params[i++] = impressApplicationInfo.getBPrint();//bPrint
		params[i++] = impressApplicationInfo.getReadNum();//ReadNum
		params[i++] = impressApplicationInfo.getTimeSpan();//timespan
		params[i++] = impressApplicationInfo.getWatermarkText();
		params[i++] = impressApplicationInfo.getPwd();//Pwd
		params[i++] = impressApplicationInfo.getAuthenticationType();//AuthenticationType

		params[i++] = impressApplicationInfo.getField11();//Field11
		params[i++] = impressApplicationInfo.getField12();//Field12
		params[i++] = impressApplicationInfo.getField13();//Field13
		params[i++] = impressApplicationInfo.getField14();//Field14
		params[i++] = impressApplicationInfo.getField15();//Field15
		params[i++] = impressApplicationInfo.getField16();//Field16
		params[i++] = impressApplicationInfo.getField17();//Field17
		params[i++] = impressApplicationInfo.getField18();//Field18
		params[i++] = impressApplicationInfo.getField19();//Field19
		params[i++] = impressApplicationInfo.getField20();//Field20
		
		// The inherited updateCommon executes the statement with the bound parameters. Exceptions
		// propagate to the caller.
		updateCommon(querySql.toString(), params);
	}
	/**
	 * 更新
	 * @param impressApplicationInfo
	 * @throws Exception
	 */
	public void update(CDGImpressApplicationInfo impressApplicationInfo)throws Exception{
		StringBuffer querySql = new StringBuffer();
		querySql.append("update "+TABLENAME);
		// Only the first sixteen data columns are rewritten. The mail, verification, permission,
		// watermark, password and Field11–Field20 columns keep their stored values.
		querySql.append(" set FileId=?,FileName=?,ApplicationUserId=?,ApplicationIP=?,ApplicationMachineId=?, "
				+"ApplicationMachineName=?,ApplicationTime=?,ApplicationReason=?,ExamUserId=?,ExamTime=?,Field01=?,"
				+ "Field02=?,Field03=?,Field04=?,Field05=?,ApplicationStatus=? ");
		querySql.append(" where ApplicationId = ?");
		// Sixteen SET values plus the WHERE key make 17. ApplicationId must be bound last to match
		// the final placeholder.
		Object[] params = new Object[17];
		int i=0;
		params[i++] = impressApplicationInfo.getFileId();
		params[i++] = impressApplicationInfo.getFileName();
		params[i++] = impressApplicationInfo.getApplicationUserId();
		params[i++] = impressApplicationInfo.getApplicationIP();
		params[i++] = impressApplicationInfo.getApplicationMachineId();
		params[i++] = impressApplicationInfo.getApplicationMachineName();
		params[i++] = impressApplicationInfo.getApplicationTime();
		params[i++] = impressApplicationInfo.getApplicationReason();
		params[i++] = impressApplicationInfo.getExamUserId();
		params[i++] = impressApplicationInfo.getExamTime();
		params[i++] = impressApplicationInfo.getField01();
		params[i++] = impressApplicationInfo.getField02();
		params[i++] = impressApplicationInfo.getField03();
		params[i++] = impressApplicationInfo.getField04();
		params[i++] = impressApplicationInfo.getField05();
		params[i++] = impressApplicationInfo.getApplicationStatus();
		// If the id is null or matches no row, no record changes and no error is raised here.
		params[i++] = impressApplicationInfo.getApplicationId();
		updateCommon(querySql.toString(), params);
	}
	/**
	 * 取得一条记录
	 * @param applicationId
	 * @return
	 * @throws Exception
	 */
	public CDGImpressApplicationInfo findById(String applicationId)throws Exception{
		CDGImpressApplicationInfo info = new CDGImpressApplicationInfo();
		// The id is inlined as a quoted literal, with its single quotes doubled by escapeSql.
		String querySql = "select * from "+TABLENAME+" where applicationId='"+escapeSql(applicationId)+"'";
		HashMap map = getCommonResult(querySql);
		// getCommonResult yields null when nothing matched. The empty object created above is then
		// discarded, so callers must check for null.
		if(map==null){
			return null;
		}else{
			info = MapToInfo(map);
		}
		return info;
	}
	/**
	 * 取返回记录列表
	 * @param currPage
	 * @return
	 * @throws Exception
	 */
	public PageUtil getImpressApplicationList(int currPage)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// No filter is applied, so every row in the table is paged, newest ApplicationTime first.
		sql.append("select * from "+TABLENAME+" order by ApplicationTime desc");
		// PageFactory receives the full query, the key column and the page number. getNewSql then
		// supplies the statement that fetches just that page.
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		// A null or empty result simply yields a pager whose record list is empty.
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		// The records are placed on the same pager that holds the paging state, so callers read
		// both from one object.
		pageutil.setRecords(list);
		return pageutil;
	}
	
	public PageUtil getDownLoadImpressApplicationFileList(int currPage,String userId)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// Comma-separated tables are joined in the WHERE clause. The result is pending ('P')
		// applications whose file has a DocInfo row, a CDGPermissions row with UnitName equal to
		// userId, and at least one UserMappingFile row. One application row can appear several
		// times, once per matching permission or mapping row. The select list carries only the
		// first seventeen application columns, and FileName is bracket-quoted as an identifier.
		sql.append("SELECT  ca.ApplicationId,ca.FileId,ca.[FileName],ca.ApplicationUserId,"+
				"ca.ApplicationIP,ca.ApplicationMachineId,ca.ApplicationMachineName,"+
				"ca.ApplicationTime,ca.ApplicationReason,ca.ExamUserId,ca.ExamTime,"+
				"ca.Field01,ca.Field02,ca.Field03,ca.Field04,ca.Field05,ca.ApplicationStatus "+
				"FROM DocInfo di ,CDGPermissions c,CDGImpressApplication ca,UserMappingFile uf "+
				"WHERE c.UnitName='"+escapeSql(userId)+"' AND  ca.ApplicationStatus = 'P' AND ca.FileId=di.DocInfoId "+
				 " AND ca.FileId=c.FileId AND di.DocInfoId = uf.FileId"
				+" order by ApplicationTime desc");
		// The paging key is given as ApplicationId, which this select list returns under that same
		// name.
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	public PageUtil getDownLoadImpressApplicationFileList(int currPage,String userId,String fname)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// This selects pending applications for files in the user's file set, collected by
		// getAllFileId, whose name contains fname. Files that UserMappingFile already maps to that
		// user name are excluded. escapeSql touches only quotes, so a % or _ in fname keeps its
		// LIKE wildcard meaning.
		sql.append("SELECT  ca.ApplicationId,ca.FileId,ca.[FileName],ca.ApplicationUserId,"+
				"ca.ApplicationIP,ca.ApplicationMachineId,ca.ApplicationMachineName,"+
				"ca.ApplicationTime,ca.ApplicationReason,ca.ExamUserId,ca.ExamTime,"+
				"ca.Field01,ca.Field02,ca.Field03,ca.Field04,ca.Field05,ca.ApplicationStatus "+
				"FROM DocInfo di,CDGImpressApplication ca "+
				"WHERE ca.FileId in ("+getAllFileId(userId)+") "+
				"AND  ca.ApplicationStatus = 'P' AND ca.FileId=di.DocInfoId AND ca.[FileName] like '%"+escapeSql(fname)+"%' "+
				" and ca.FileId not in (SELECT umf.FileId FROM UserMappingFile umf WHERE umf.UserName='"+escapeSql(userId)+"') "
				+" order by ApplicationTime desc");
		// The same paging path is used as the other lists. Unlike the two-argument overload,
		// DocInfo is the only joined table.
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	/**
	 * Builds the body of an SQL IN list from the file ids that DocInfoModel returns for the user.
	 */
	private String getAllFileId(String userId){
		String resultString = "";
		Set fileids = DocInfoModel.getAllFileIdByUserName(userId);
		if(fileids!=null && fileids.size()>0){
			StringBuffer buffer = new StringBuffer();
			Object[] arr = fileids.toArray();
			// Each id is quoted, quote-escaped and followed by a comma. For example, {"f1","f2"}
			// builds 'f1','f2', with a trailing comma removed next.
			for(int i=0;i<arr.length;i++){
				buffer.append("'");
				buffer.append(escapeSql(arr[i].toString()));
				buffer.append("',");
			}
			// The last character is dropped, which removes only the trailing comma.
			resultString = buffer.toString()
					.substring(0,buffer.toString().length()-1);
			return resultString;
		}
		// A null or empty set yields '' so the caller's IN () list stays valid SQL. It then
		// matches only a FileId equal to the empty string.
		return "''";
	}
	
	/**
	 * 取返回记录列表
	 * @param currPage
	 * @param status
	 * @return
	 * @throws Exception
	 */
	public PageUtil getImpressApplicationList(int currPage,String status)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// The status is inlined as a literal, so only rows whose ApplicationStatus equals it
		// exactly are paged.
		sql.append("select * from "+TABLENAME+" where ApplicationStatus='"+escapeSql(status)+"' order by ApplicationTime desc");
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	public PageUtil getHasCkdImpressApplicationList(int currPage)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// This WHERE clause holds only the two OR terms, so no parentheses are needed here.
		sql.append("select * from "+TABLENAME+" where ApplicationStatus='P' or ApplicationStatus='V'  order by ApplicationTime desc");
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	/**
	 * @param currPage
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public PageUtil getHasCkdImpressApplicationList(int currPage,String userId)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// The parentheses are required because AND binds tighter than OR. Without them the
		// examiner and Field01 filters would apply only to the 'V' rows. Rows whose Field01 is
		// NULL also fail Field01<>'D' under SQL's NULL comparison rules, so they are left out.
		sql.append("select * from "+TABLENAME+" where (ApplicationStatus='P' or ApplicationStatus='V') and Field01<>'D' and ExamUserId='"+escapeSql(userId)+"' order by ApplicationTime desc");
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	/**
	 * @param currPage
	 * @param ip
	 * @param machineName
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public PageUtil getHasCkdImpressApplicationList(int currPage,String ip,String machineName,String userId)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// The base filter matches getNum type 2, so that count matches the total of this listing.
		sql.append("select * from "+TABLENAME+" where (ApplicationStatus='P' or ApplicationStatus='V') and Field01<>'D' and ExamUserId='"+escapeSql(userId)+"'");
		// A null or empty ip or machine name drops that filter instead of matching blank values.
		if(ip!=null&&ip.length()>0){
			sql.append(" and ApplicationIP='"+escapeSql(ip)+"' ");
		}
		if(machineName!=null&&machineName.length()>0){
			sql.append(" and ApplicationMachineName='"+escapeSql(machineName)+"' ");
		}
		sql.append(" order by ApplicationTime desc");
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	
	/**
	 * 
	 * @param currPage
	 * @param status 显示申请状态
	 * @param userId 审核人的id
	 * @return
	 * @throws Exception
	 */
	public PageUtil getImpressApplicationList(int currPage,String status,String userId)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// This filters on an exact status and on the examiner id. Unlike the P/V lists, it does
		// not exclude rows marked 'D' in Field01.
		sql.append("select * from "+TABLENAME+" where ApplicationStatus='"+escapeSql(status)+"' and ExamUserId='"+escapeSql(userId)+"' order by ApplicationTime desc");
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	
	public PageUtil getUnCkdImpressApplicationList(int currPage,String ip,String machineName,String userId)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// Status 'U' only, with no Field01 check. This is the same filter as getNum type 1.
		sql.append("select * from "+TABLENAME+" where ApplicationStatus='U' and ExamUserId='"+escapeSql(userId)+"'");
		if(ip!=null&&ip.length()>0){
			sql.append(" and ApplicationIP='"+escapeSql(ip)+"' ");
		}
		if(machineName!=null&&machineName.length()>0){
			sql.append(" and ApplicationMachineName='"+escapeSql(machineName)+"' ");
		}
		sql.append(" order by ApplicationTime desc");
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	public PageUtil getDelImpressApplicationList(int currPage,String userId)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// Rows are selected by the 'D' marker in Field01 alone, whatever their ApplicationStatus.
		sql.append("select * from "+TABLENAME+" where Field01='D' and ExamUserId='"+escapeSql(userId)+"' order by ApplicationTime desc");
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	public PageUtil getDelImpressApplicationList(int currPage,String ip,String machineName,String userId)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		// The base filter matches getNum type 3. The ip and machine-name filters are optional, as
		// in the other four-argument lists.
		sql.append("select * from "+TABLENAME+" where Field01='D' and ExamUserId='"+escapeSql(userId)+"'");
		if(ip!=null&&ip.length()>0){
			sql.append(" and ApplicationIP='"+escapeSql(ip)+"' ");
		}
		if(machineName!=null&&machineName.length()>0){
			sql.append(" and ApplicationMachineName='"+escapeSql(machineName)+"' ");
		}	
		sql.append(" order by ApplicationTime desc");
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	/**
	 * Returns the row count that matches one of the three listings: 1 for
	 * getUnCkdImpressApplicationList, 2 for the four-argument getHasCkdImpressApplicationList and
	 * 3 for the four-argument getDelImpressApplicationList.
	 */
	public int getNum(int type,String ip,String machineName,String userId)throws Exception{
		int num = 0;
		// Any other type value matches no case, so no query runs and 0 is returned.
		switch(type){
		case 1:
			StringBuffer uncheckedSql = new StringBuffer();
			// The count is aliased num because getNum(String) reads that key from the first row.
			uncheckedSql.append("select count(*) num from "+TABLENAME);
			uncheckedSql.append("  where ApplicationStatus='U' and ExamUserId='"+escapeSql(userId)+"'");
			if(ip!=null&&ip.length()>0){
				uncheckedSql.append(" and ApplicationIP='"+escapeSql(ip)+"' ");
			}
			if(machineName!=null&&machineName.length()>0){
				uncheckedSql.append(" and ApplicationMachineName='"+escapeSql(machineName)+"' ");
			}	
			// The stack trace is printed and the same exception is rethrown, so callers still see
			// the failure.
			try {
				num = getNum(uncheckedSql.toString());
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
			break;
		case 2:
			StringBuffer checkedSql = new StringBuffer();
			checkedSql.append("select count(*) num from "+TABLENAME);
			// The parentheses keep the examiner and Field01 filters applying to both statuses, as
			// in the matching list query.
			checkedSql.append("  where  (ApplicationStatus='P' or ApplicationStatus='V') and Field01<>'D' and ExamUserId='"+escapeSql(userId)+"'");
			if(ip!=null&&ip.length()>0){
				checkedSql.append(" and ApplicationIP='"+escapeSql(ip)+"' ");
			}
			if(machineName!=null&&machineName.length()>0){
				checkedSql.append("  and ApplicationMachineName='"+escapeSql(machineName)+"' ");
			}	
			try {
				num = getNum(checkedSql.toString());
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
			break;
		case 3:
			StringBuffer deletedSql = new StringBuffer();
			deletedSql.append("select count(*) num from "+TABLENAME);
			// No status is tested, so rows marked 'D' are counted in every status.
			deletedSql.append("  where Field01='D' and ExamUserId='"+escapeSql(userId)+"'");
			if(ip!=null&&ip.length()>0){
				deletedSql.append(" and ApplicationIP='"+escapeSql(ip)+"' ");
			}
			if(machineName!=null&&machineName.length()>0){
				deletedSql.append(" and ApplicationMachineName='"+escapeSql(machineName)+"' ");
			}	
			try {
				num = getNum(deletedSql.toString());
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
			break;
		}
		return num;
	}
	
	/**
	 * Runs any query and reads the num column of its first row. MathUtils.getIntegerValue converts
	 * that value with 0 as the fallback argument. With no rows or no num key, the result stays 0.
	 */
	public int getNum(String sql)throws Exception{
		int returnInt = 0;
		HashMap[] maps = getCommonResults(sql.toString());
		if(maps!=null&&maps.length>0){
			HashMap map = maps[0];
			if(map.containsKey("num")){
				returnInt = MathUtils.getIntegerValue(map.get("num"), 0);
			}
		}
		return returnInt;
	}
	
	
	/**
	 * whereConditions is appended verbatim after WHERE, so the caller must pass a complete, valid
	 * condition and handle its own quoting.
	 */
	public PageUtil getImpressApplicationList(String whereConditions,int currPage)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		sql.append("select * from "+TABLENAME);
		sql.append(" where ");
		sql.append(whereConditions);
		sql.append(" order by ApplicationTime desc");
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	public PageUtil getImpressApplicationList(String ip,String whereConditions,int currPage)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		sql.append("select * from "+TABLENAME);
		sql.append(" where ");
		sql.append(whereConditions);
		// Only an exactly empty ip skips the filter. Unlike the four-argument lists, null is not
		// tested. The clause starts with "and" and no leading space, so whereConditions must end
		// in whitespace for the SQL to parse.
		if(!"".equals(ip))
			sql.append("and applicationIP='"+escapeSql(ip)+"'");
		// This list is ordered by Field03 descending instead of the application time.
		sql.append(" order by Field03 desc");
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	/**
	 * The SQL is identical to getImpressApplicationList(ip, whereConditions, currPage). The
	 * caller's condition alone decides which rows count as deleted.
	 */
	public PageUtil getDelImpressApplicationList(String ip,String whereConditions,int currPage)throws Exception{
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		sql.append("select * from "+TABLENAME);
		sql.append(" where ");
		sql.append(whereConditions);
		if(!"".equals(ip))
			sql.append("and applicationIP='"+escapeSql(ip)+"'");
		sql.append(" order by Field03 desc");
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	public PageUtil getCheckedImpressApplicationList(String ip,String whereConditions,int currPage) throws Exception {
		
		List list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		sql.append("select * from "+TABLENAME);
		sql.append(" where ");
		sql.append(whereConditions);
		if(!"".equals(ip))
			sql.append("and applicationIP='"+escapeSql(ip)+"'");
		// The same building rules apply as in the two methods above, but results are ordered by
		// ExamTime, newest first.
		sql.append(" order by ExamTime desc");
		PageUtil pageutil = PageFactory.getInstance(sql.toString(),"ApplicationId",currPage);
		HashMap[] maps = getCommonResults(pageutil.getNewSql());
		if(maps!=null&&maps.length>0){
			for(int i=0;i<maps.length;i++){
				list.add(MapToInfo(maps[i]));
			}
		}
		pageutil.setRecords(list);
		return pageutil;
	}
	
	/**
	 * 取一条记录by fileid
	 * @param fileId
	 * @return
	 * @throws Exception
	 */
	public CDGImpressApplicationInfo findByFileId(String fileId)throws Exception{
		CDGImpressApplicationInfo info = new CDGImpressApplicationInfo();
		// Filters on FileId instead of the key. The single map getCommonResult yields is returned,
		// and null when nothing matched.
		String querySql = "select * from "+TABLENAME+" where FileId='"+escapeSql(fileId)+"'";
		HashMap map = getCommonResult(querySql);
		if(map==null){
			return null;
		}else{
			info = MapToInfo(map);
		}
		return info;
	}
	
	
}
