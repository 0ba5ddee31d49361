/*
 * Handles offline applications through their life cycle. It lists, counts and exports them in
 * three states: examined, pending and soft-deleted. It records approve or reject decisions and
 * notifies applicants and censors by bubble message and optional mail. It also writes, reads,
 * deletes and serves per-machine delay files in a configured directory. Most queries use the
 * shared static DAO with a WHERE string built from CDGUtil fragments, and the paged list methods
 * switch to UserOrgRelationModel queries when the config key "usernewarea" is "1".
 */
package com.evtario.model.client;

import com.common.tools.Constant;
import com.common.tools.Md5Encrypt;
import com.common.tools.RequestUtil;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.client.OfflineSmartSecInfo;
import com.evtario.dao.client.OfflineSmartSecDao;
import com.evtario.dao.user.UserDao;
import com.evtario.model.user.UserModel;
import com.evtario.model.user.UserOrgRelationModel;
import com.evtario.servlet.workflow.WorkFlowControl;
import com.evtario.util.BubbleUtil;
import com.evtario.util.CDGUtil;
import com.evtario.util.mail.MailContentFormat;
import com.org.User;
import com.org.UserMgrImpl;

import jEnable.util.JEConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OfflineSmartSecModel {
	

	/**
	 * Shared by every instance and used by most methods; examApplication_2_Db and
	 * delOfflineSmartSec create their own DAO instead.
	 */
	private static OfflineSmartSecDao dao = new OfflineSmartSecDao();
	
	/**
	 * The filter keeps rows with HasExam 1 and HasDeleted 0, plus any ip, machine-name and censor
	 * clauses that getwhereCondition adds.
	 */
	public PageUtil getChecked(int currPage, String ip, String machineName, String censorId) throws Exception{
		
		String whereConditions = getCheckedSQL(ip, machineName, censorId);
		
		PageUtil pUtil = dao.getOfflineSmartSecList(whereConditions,currPage);
		
		return pUtil;
	}
	
	public PageUtil getChecked(int currPage, String ip, String machineName, String whereSql, String censorId) throws Exception{
		// With "usernewarea" set to "1", the censor's visible rows come from UserOrgRelationModel,
		// and whereSql is not read on this path; otherwise whereSql is appended to the base
		// examined-and-not-deleted conditions.
		if("1".equals(JEConfig.getValue("usernewarea"))){
			UserOrgRelationModel model = new UserOrgRelationModel();
			UserDao uDao = new UserDao();
			// getSql takes the censor's id as returned by UserDao.getId, not the censorId string
			// passed in.
			String userId = uDao.getId(censorId);
			Map<String,String> map = new HashMap<String,String>();
			map.put("ip", ip);
			map.put("machineName", machineName);
			map.put("HasExam", "1");
			map.put("HasDeleted", "0");
			Map<String,String> order = new HashMap<String,String>();
			// Sort key ExamTime with the flag "0", as getSql reads it; the pending list uses
			// ApplicateTime instead.
			order.put("ExamTime", "0");
			String sql1 = model.getSql("OfflineSmartSec", "UserName", map, userId, order, "1=1");
			return model.getExamList(sql1, dao,"uniqueId", currPage);
		}else{
			
			String  whereConditions = getCheckedSQL(whereSql);
			
			// getwhereCondition prefixes every clause it emits with appendAnd, so its output can
			// follow the base conditions directly.
			whereConditions += getwhereCondition(ip, machineName, censorId);
			
			PageUtil pUtil = dao.getOfflineSmartSecList(whereConditions,currPage);
		
			return pUtil;
		}
	}
	
	public PageUtil getUnChecked(int currPage, String ip, String machineName, String censorId) throws Exception{
		
		String whereConditions = getUnCheckedSQL(ip, machineName, censorId);
		
		// Pending rows also get the censor's workflow conditions, so a censor only sees
		// applications waiting at their step.
		whereConditions += new WorkFlowControl().getWorkFlowWhereConditions(censorId);
		
		PageUtil pUtil = dao.getOfflineSmartSecList(whereConditions,currPage);
		
		return pUtil;
	}
	public PageUtil getUnChecked(int currPage, String ip, String machineName, String whereSql, String censorId) throws Exception{
		if("1".equals(JEConfig.getValue("usernewarea"))){
			UserOrgRelationModel model = new UserOrgRelationModel();
			UserDao uDao = new UserDao();
			String userId = uDao.getId(censorId);
			Map<String,String> map = new HashMap<String,String>();
			map.put("ip", ip);
			map.put("machineName", machineName);
			// Pending means not yet examined (HasExam 0) and not deleted.
			map.put("HasExam", "0");
			map.put("HasDeleted", "0");
			Map<String,String> order = new HashMap<String,String>();
			order.put("ApplicateTime", "0");
			String sql1 = model.getSql("OfflineSmartSec", "UserName", map, userId, order, "1=1");
			return model.getExamList(sql1, dao,"uniqueId", currPage);
		}else{
			String  whereConditions = getUnCheckedSQL(whereSql);
			
			whereConditions += getwhereCondition(ip, machineName, censorId);
			
			PageUtil pUtil = dao.getOfflineSmartSecList(whereConditions,currPage);
		
			return pUtil;
		}
	}
	public PageUtil getDeleted(int currPage, 
			String ip, String machineName, String censorId) throws Exception{
		
		String whereConditions = getDeletedSQL(ip, machineName, censorId);
		
		PageUtil pUtil = dao.getOfflineSmartSecList(whereConditions,currPage);
		
		return pUtil;
	}
	
	public PageUtil getDeleted(int currPage, String ip, String machineName, String whereSql, String censorId) throws Exception{
		if("1".equals(JEConfig.getValue("usernewarea"))){
			UserOrgRelationModel model = new UserOrgRelationModel();
			UserDao uDao = new UserDao();
			String userId = uDao.getId(censorId);
			Map<String,String> map = new HashMap<String,String>();
			map.put("ip", ip);
			map.put("machineName", machineName);
			// Deleted rows are selected only by HasDeleted 1, so both examined and pending
			// applications that were deleted appear here.
			map.put("HasDeleted", "1");
			
			Map<String,String> order = new HashMap<String,String>();
			order.put("ApplicateTime", "0");
			String sql1 = model.getSql("OfflineSmartSec", "UserName", map, userId, order, "1=1");
			return model.getExamList(sql1, dao,"uniqueId", currPage);
		}else{
			String  whereConditions = getDeletedSQL(whereSql);
				
			whereConditions += getwhereCondition(ip, machineName, censorId);
				
			PageUtil pUtil = dao.getOfflineSmartSecList(whereConditions,currPage);
		
			return pUtil;
		}
	}
	/**
	 * Uses the DAO's map overload with only HasExam 1, so soft-deleted examined rows are included
	 * as well.
	 */
	public PageUtil getCheckedByLike(int currPage) throws Exception{
		Map map = new HashMap();
		map.put("HasExam", "1");
		PageUtil pUtil = dao.getOfflineSmartSecList(map,currPage);
		return pUtil;
	}
	public int getCheckedNum(String censorId) throws Exception {
		// Empty ip and machine name make getwhereCondition skip both fuzzy filters, so only the
		// censor restriction narrows the count.
		String whereCondtions = getCheckedSQL("", "", censorId);
		
		int count = dao.getNum(whereCondtions);
		
		return count;
	}
	public int getUnCheckedNum(String censorId) throws Exception {
		String whereCondtions = getUnCheckedSQL("", "", censorId);
		
		int count = dao.getNum(whereCondtions);
		
		return count;
	}
	public int getDelNum(String censorId)throws Exception{
		
		String whereCondtions = getDeletedSQL("", "", censorId); 
		
		int count = dao.getNum(whereCondtions);
		
		return count;
	}
	public void addOneOfflineApplication(OfflineSmartSecInfo info)
			throws Exception {
		
		dao.addOfflineSmartSec(info);
	}
	
	/**
	 * Inserts three fixed sample records three times each, nine rows in all, printing any insert
	 * failure and going on.
	 */
	public void test(){
		OfflineSmartSecInfo info = new OfflineSmartSecInfo();
		info.setStartTime("2007-1-1");
		info.setEndTime("2008-1-1");
		info.setIp("127.0.0.1");
		info.setMachineName("demo-pc");
		info.setMachineId("1121212121");
		info.setExamPerson("admin");
		info.setReason("我是中国人名的儿子我深");
		info.setIsApproval("1");
		info.setHasExam("1");
		info.setExamTime(CDGUtil.getCurrentTime());
		for(int i=0;i<3;i++){
			try {
				this.addOneOfflineApplication(info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		OfflineSmartSecInfo info2 = new OfflineSmartSecInfo();
		info2.setStartTime("2007-1-1");
		info2.setEndTime("2008-1-1");
		info2.setIp("127.0.0.1");
		info2.setMachineName("demo-pc");
		info2.setMachineId("1121212121");
		info2.setReason("我是中国人名的儿子，我深爱着我的祖国和人名");
		info2.setExamPerson("admin");
		info2.setIsApproval("1");
		info2.setHasExam("0");
		info2.setExamTime(CDGUtil.getCurrentTime());
		for(int i=0;i<3;i++){
			try {
				this.addOneOfflineApplication(info2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		OfflineSmartSecInfo info3 = new OfflineSmartSecInfo();
		info3.setStartTime("2007-1-1");
		info3.setEndTime("2008-1-1");
		info3.setIp("127.0.0.1");
		info3.setMachineName("demo-pc");
		info3.setMachineId("1121212121");
		info3.setReason("hahahahaha12");
		info3.setExamPerson("admin");
		info3.setIsApproval("1");
		info3.setHasExam("0");
		info3.setExamTime(CDGUtil.getCurrentTime());
		for(int i=0;i<3;i++){
			try {
				this.addOneOfflineApplication(info3);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void examApplication_1_Socket(int passOrOppose, HttpServletRequest req) throws Exception {
		// The request parameter "startTime" carries the approved duration, which the pass message
		// shows as hours.
		String howLong = RequestUtil.getParameter(req,"startTime","");
		String clientId = RequestUtil.getParameter(req,"clientId","");
		String userName = RequestUtil.getParameter(req,"userName","");
		// Mail goes out only when CDGUtil.isSendMail() is on, and only for decisions 1 (pass) or 0
		// (reject); the bubble notice below is sent either way.
		if(CDGUtil.isSendMail()){
			if(passOrOppose == 1){
				this.sendMail(userName,"离线审批","通过","1");
			}else if(passOrOppose == 0){
				this.sendMail(userName,"离线审批","否决","1");
			}
		}
		
		examApplication_1_Socket(passOrOppose, howLong, clientId, userName);
	}
	private void sendMail(String userId,String title,String reason,String flag) throws Exception{
		// The applicant's userName is passed in as userId and resolved with
		// UserModel.findUserById.
		User info = UserModel.findUserById(userId);
		MailContentFormat.sendMail(info, title, reason,flag);
	}

	/**
	 * Sends the client a machine-readable reply plus a readable notice, then a bubble message to
	 * the applicant. For example, pass with howLong "8" and userName "u1" sends "YES;8;u1;" with
	 * type 3. Any decision other than 0 or 1 sends nothing.
	 */
	public void examApplication_1_Socket(int passOrOppose, String howLong,
			String clientId,String userName) throws Exception{
		
		switch(passOrOppose){
		case 0:
			BubbleUtil.sendMsgToClient(userName, "NO;" + howLong + ";" + userName + ";", (short)3,"很遗憾！您的离线申请被否决",clientId);
			BubbleUtil.sendMsg(userName,BubbleUtil.OFFLINE_APPROVE_OPPOSE_TO_PROPOSER);
			break;
		case 1:
			BubbleUtil.sendMsgToClient(userName, "YES;" + howLong + ";" + userName + ";", (short)3,"恭喜！您的离线申请已通过. 时长为：" + howLong + "小时",clientId);
			BubbleUtil.sendMsg(userName,BubbleUtil.OFFLINE_APPROVE_PASS_TO_PROPOSER);
			break;
		default:
			break;
		}
	}
	
	public void bubbleOffline(String userId, String reason,String ... language) throws Exception {
		
		ExaminationPersonModel model = new ExaminationPersonModel();
		
		User user = null;
		// getCensors with "3" yields the users who must examine this applicant's request; each one
		// gets an optional mail and a bubble prompt.
		List<User> users = model.getCensors(userId, "3");
		for(Iterator iterator = users.iterator();iterator.hasNext();){
			
			user = (User) iterator.next();
			if(CDGUtil.isSendMail()){
				MailContentFormat.sendMail(user, "离线申请", reason,"0");
			}
			BubbleUtil.sendMsg(user.getUserName(), BubbleUtil.OFFLINE_APPLICATION_TO_APPROVE);
		}
		return;
	}
	
	/**
	 * Loads the stored record and stamps the examiner from CDGUtil.getUserName(req) and the
	 * current time. It marks the record examined whatever the decision; for a decision other than
	 * 0 or 1, IsApproval keeps its loaded value. The update also receives the applicant name from
	 * the "userName" parameter.
	 */
	public void examApplication_2_Db(HttpServletRequest req,String id, int passOrOppose) throws Exception {
		String appUsername = req.getParameter("userName");
		OfflineSmartSecDao dao = new OfflineSmartSecDao();
		OfflineSmartSecInfo info = dao.findById(id);
		info.setExamPerson(CDGUtil.getUserName(req));
		info.setExamTime(CDGUtil.getCurrentTime());
		info.setHasExam("1");
		switch(passOrOppose){
		case 0:
			info.setIsApproval("0");
			break;
		case 1:
			info.setIsApproval("1");
			break;
		default:
			break;
		}
		info.setUniqueid(id);
		dao.updateOfflineSmartSec(info,appUsername);
	}
		
	/**
	 * Writes one encoded line, "machineId;startTime;uuid;", into <delay dir><machineId>.txt. For
	 * example, machineId "M1" with start "S" yields "M1;S;<uuid>;" before encoding. The random
	 * uuid makes each file's content unique even for the same machine and start.
	 */
	public void generateDelayFile(String machineId,String startTime) throws Exception{
		BufferedWriter writer = null;
		try {
			String filePath = Constant.instance.OFFLINE_DELAYFILE_PATH;
			String fileName = filePath + machineId + ".txt";
			// The path check rejects ids that climb out of the delay directory, such as "../x".
			// The IOException thrown here is handled by the catch below, so the method returns
			// normally without writing a file.
			if(!isInDelayDir(filePath, new File(fileName))){
				throw new IOException("Invalid machine id: " + machineId);
			}
			// Removes any earlier file for this machine first, so only the newest delay file
			// exists; mkdirs then makes sure the directory is present before createNewFile.
			CDGUtil.delSubsAndSelf(filePath, machineId + ".txt");
			File dir = new File(filePath);
			dir.mkdirs();
			File file = new File(fileName);
			file.createNewFile();
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append(machineId).append(";").append(startTime).append(";").append(CDGUtil.getUuid()).append(";");
			writer.write(CDGUtil.encode(sBuilder.toString()));
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(writer != null){
					writer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Same as the two-argument version, but the payload starts with "[userid]" and is prefixed
	 * with its MD5 string in angle brackets. For example, userid "7", machineId "M1" and start "S"
	 * give "[7]M1;S;<uuid>;", which is written encoded as "<md5>[7]M1;S;<uuid>;".
	 */
	public void generateDelayFile(String machineId,String startTime,String userid) throws Exception{
		BufferedWriter writer = null;
		try {
			String filePath = Constant.instance.OFFLINE_DELAYFILE_PATH;
			String fileName = filePath + machineId + ".txt";
			if(!isInDelayDir(filePath, new File(fileName))){
				throw new IOException("Invalid machine id: " + machineId);
			}
			CDGUtil.delSubsAndSelf(filePath, machineId + ".txt");
			File dir = new File(filePath);
			dir.mkdirs();
			File file = new File(fileName);
			file.createNewFile();
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append("["+userid+"]").append(machineId).append(";").append(startTime).append(";").append(CDGUtil.getUuid()).append(";");
			String md5=sBuilder.toString();
			Md5Encrypt mdd=new Md5Encrypt();
			md5=mdd.getMD5ofStr(md5);
			String newString="<"+md5+">"+sBuilder.toString();
			writer.write(CDGUtil.encode(newString));
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(writer != null){
					writer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Returns null when the id points outside the delay directory, when no file exists, or on an
	 * IOException. Otherwise it decodes the first line and splits it on ';'.
	 */
	public DelayFile getDelayFile(String machineId) throws Exception{
		BufferedReader reader = null;
		DelayFile delayFile = null;
		try {
			String filePath = Constant.instance.OFFLINE_DELAYFILE_PATH;
			String fileName = filePath + machineId + ".txt";
			File file = new File(fileName);
			if(!isInDelayDir(filePath, file)){
				return null;
			}
			if(!file.exists()){
				return null;
			}
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			delayFile = new DelayFile();
			delayFile.setDelayString(reader.readLine());			
			// For a file from the three-argument generateDelayFile, values[0] is
			// "<md5>[userid]machineId" rather than the bare machine id, because the prefix has no
			// ';' of its own.
			String[] values = CDGUtil.decode(delayFile.getDelayString()).split("\\;");
			delayFile.setMachineId(values[0]);
			delayFile.setStartTime(values[1]);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally{
			try {
				if(reader != null){
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return delayFile;
	}
	/**
	 * Returns quietly when the path leaves the delay directory or cannot be canonicalized; a
	 * missing file is simply not deleted.
	 */
	public void delDelayFile(String machineId){
		String filePath = Constant.instance.OFFLINE_DELAYFILE_PATH;
		String fileName  =filePath + machineId + ".txt";
		File file = new File(fileName);
		try {
			if(!isInDelayDir(filePath, file)){
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if(file.exists()){
			file.delete();
		}
	}
	/**
	 * The response depends on the case: a blank id gives 400, a path outside the directory also
	 * gives 400, a missing file gives 405, and otherwise the file is streamed as <machineId>.txt.
	 */
	public void downLoadDelayFile(String machineId, HttpServletRequest request, HttpServletResponse response) throws IOException{
		String filePath = Constant.instance.OFFLINE_DELAYFILE_PATH;
		String fileName = filePath + machineId + ".txt";
		
		if (machineId == null || machineId.trim().equals("")) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		} else {
			File file = new File(fileName);
			if (!isInDelayDir(filePath, file)) {
				response.sendError(HttpServletResponse.SC_BAD_REQUEST);
				return;
			}
			if (!file.exists()) {

				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);

				return;
			}
			CDGUtil.downFile(fileName, response, machineId + ".txt");
		}
	
	}
	
	public void downLoadOfflineApplicationLogs(String isdeled, 
			String isExam, HttpServletRequest req, HttpServletResponse res,String type) throws IOException {
		
		String ip = RequestUtil.getParameter(req, "ip", "");
		String machineName = RequestUtil.getParameter(req, "machineName", "");
		
		// The second setContentType call replaces this one, so the response goes out as GB2312
		// text/plain with a .csv attachment name.
		res.setContentType("csv");
		res.setHeader("Content-Disposition","attachment;filename=\"log.csv\"");
		res.setContentType("text/plain;charset=GB2312");
		
		PrintWriter out = null;
		try {
			out = res.getWriter();
			
			out.println("客户端,申请人,类型,审批人,审批日期,备注,申请时间");
			List<OfflineSmartSecInfo> list = getOfflineApplicationLogs(isdeled, isExam, ip,
					machineName);
			// Output is capped at 60000 data rows, whatever the DAO returns.
			int count = list.size();
			if (count > 60000)
				count = 60000;
			// The label starts as pending plus type; isExam "1" turns it to examined, and isdeled
			// "1" overrides both. Both flags must be non-null, since equals is called on them.
			String action="未审批"+type;
			if(isExam.equals("1")) action="已审批"+type;
			if(isdeled.equals("1")) action="已删除"+type;
			for (int i = 0; i < count; i++) {
				OfflineSmartSecInfo info = list.get(i);
				
				// Builds seven columns to match the header: "machineId[machineName]", applicant,
				// action label, examiner, exam time, an empty remark, and application time.
				out.println(new StringBuilder().
						append(info.getMachineId()).append("[").
						append(info.getMachineName()).append("],").
						append(info.getUserName()).append(",").
						append(action).append(",").
						append(info.getExamPerson()).append(",").
						append(info.getExamTime()).append(",").
						append("").append(",").
						append(info.getApplicateTime()).toString());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
	public static void main(String[] args) {
	}
	/**
	 * Appending "x" and taking the parent gives the directory that the concatenated file name
	 * really lands in, whether or not filePath ends with a separator. For example, "/d/delay/"
	 * resolves to "/d/delay".
	 */
	private static boolean isInDelayDir(String filePath, File file) throws IOException {
		File base = new File(filePath + "x").getAbsoluteFile().getParentFile();
		// Canonical paths resolve ".." and symlinks before the prefix test.
		String basePath = base.getCanonicalPath();
		// The trailing separator stops a sibling such as "/d/delay2" from passing a prefix test
		// against "/d/delay".
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}
	private static List<OfflineSmartSecInfo> getOfflineApplicationLogs(String isdeled, 
			String isExam, String ip,String machineName) throws Exception{
		Map map = new HashMap();
		// An empty isExam leaves the exam state unfiltered; HasDeleted is always put, even when it
		// is empty.
		if(!"".equals(isExam)){
			map.put("HasExam", isExam);
		}
		map.put("HasDeleted", isdeled);
		if(!"".equals(ip)){
			map.put("Ip", ip);
		}
		if(!"".equals(machineName)){
			map.put("MachineName", machineName);
		}
		return dao.getList(map);
	}
	/**
	 * Soft delete: the row stays in place with HasDeleted 1, and the deletion time goes into
	 * Field02.
	 */
	public void delOfflineSmartSec(String id) throws Exception {
		OfflineSmartSecDao dao = new OfflineSmartSecDao();
		OfflineSmartSecInfo info = dao.findById(id);
		info.setHasDeleted("1");
		info.setField02(CDGUtil.getCurrentTime());
		dao.updateOfflineSmartSec(info);
	}
	/**
	 * Builds an exact HasExam 0 match, joined by appendAnd to an exact HasDeleted 0 match,
	 * followed by the optional filters.
	 */
	public String getUnCheckedSQL(String ip, String machineName, String censorId) throws Exception{
		StringBuilder whereConditions = new StringBuilder();
		Map conditions = new HashMap();
		conditions.put("HasExam", "0");
		whereConditions.append(CDGUtil.appendPrecise(conditions));
		
		whereConditions.append(CDGUtil.appendAnd());
		
		// A fresh map is needed so that the second appendPrecise renders only HasDeleted and not
		// HasExam again.
		conditions = new HashMap();
		conditions.put("HasDeleted", "0");
		whereConditions.append(CDGUtil.appendPrecise(conditions));
		whereConditions.append(getwhereCondition(ip,machineName,censorId));
		return whereConditions.toString();
	}
	public String getUnCheckedSQL(String whereSql) throws Exception{
		StringBuilder whereConditions = new StringBuilder();
		Map conditions = new HashMap();
		conditions.put("HasExam", "0");
		whereConditions.append(CDGUtil.appendPrecise(conditions));
		
		whereConditions.append(CDGUtil.appendAnd());
		
		conditions = new HashMap();
		conditions.put("HasDeleted", "0");
		whereConditions.append(CDGUtil.appendPrecise(conditions));
		// whereSql is appended raw, so it must carry its own leading connector, as
		// getwhereCondition output does.
		whereConditions.append(whereSql);
		return whereConditions.toString();
	}
	public String getCheckedSQL(String ip, String machineName, String censorId) throws Exception{
		StringBuilder whereConditions = new StringBuilder();
		Map conditions = new HashMap();
		conditions.put("HasExam", "1");
		whereConditions.append(CDGUtil.appendPrecise(conditions));

		whereConditions.append(CDGUtil.appendAnd());
		
		conditions = new HashMap();
		conditions.put("HasDeleted", "0");
		whereConditions.append(CDGUtil.appendPrecise(conditions));

		whereConditions.append(getwhereCondition(ip,machineName,censorId));
		return whereConditions.toString();
	}
	public String getCheckedSQL(String whereSql) throws Exception{
		StringBuilder whereConditions = new StringBuilder();
		Map conditions = new HashMap();
		conditions.put("HasExam", "1");
		whereConditions.append(CDGUtil.appendPrecise(conditions));

		whereConditions.append(CDGUtil.appendAnd());
		
		conditions = new HashMap();
		conditions.put("HasDeleted", "0");
		whereConditions.append(CDGUtil.appendPrecise(conditions));

		whereConditions.append(whereSql);
		return whereConditions.toString();
	}
	/**
	 * Only HasDeleted 1 is required here; the exam state is ignored, as in the new-area deleted
	 * list.
	 */
	public String getDeletedSQL(String ip, String machineName, String censorId) throws Exception {
		StringBuilder whereConditions = new StringBuilder();
		Map conditions = new HashMap();
		conditions.put("HasDeleted", "1");
		whereConditions.append(CDGUtil.appendPrecise(conditions));
		
		whereConditions.append(getwhereCondition(ip, machineName, censorId));
		return whereConditions.toString();
	}
	public String getDeletedSQL(String whereSql) throws Exception {
		StringBuilder whereConditions = new StringBuilder();
		Map conditions = new HashMap();
		conditions.put("HasDeleted", "1");
		whereConditions.append(CDGUtil.appendPrecise(conditions));
		
		whereConditions.append(whereSql);
		return whereConditions.toString();
	}
	/**
	 * Returns "" when ip, machine name and censorId are all blank. Otherwise each present filter
	 * adds appendAnd and a fuzzy appendLike clause, and a censor who is not a system admin is
	 * limited to the UserName rows from getExaminationUserItemsSQL.
	 */
	public String getwhereCondition(String ip,String machineName,String censorId) throws Exception{
		StringBuilder whereCondition = new StringBuilder();
		Map conditions = new HashMap();
		if (ip != null && !"".equals(ip)) {
			conditions.put("Ip", ip);
			whereCondition.append(CDGUtil.appendAnd());
			
			whereCondition.append(CDGUtil.appendLike(conditions));
		}
		if (machineName != null && !"".equals(machineName)) {
			// A new map keeps the Ip entry out of the MachineName clause.
			conditions = new HashMap();
			conditions.put("MachineName", machineName);
			whereCondition.append(CDGUtil.appendAnd());
			whereCondition.append(CDGUtil.appendLike(conditions));
		}
		if(censorId != null && !"".equals(censorId)){
			UserMgrImpl umi = new UserMgrImpl();
			// For a system admin the function returns at once, so any ip and machine filters built
			// so far are kept but no approver restriction is added.
			if(umi.isSystemAdmin((new UserDao()).findUserById(censorId))){//用户是系统管理员则无需添加审批条件
				return whereCondition.toString();
			}else{
				String sqlString = UserModel.getExaminationUserItemsSQL(censorId, "UserName");
				
				// An empty approver SQL adds no clause, so no extra AND is left dangling.
				if(sqlString != null && !"".equals(sqlString)){
					whereCondition.append(CDGUtil.appendAnd());
					whereCondition.append(sqlString);
				}
			}
		}
		return whereCondition.toString();
	}
	public int getSelfCheckedNum(String censorId) throws Exception{
		// Counts rows from the completed-workflow WHERE for this censor and workflow type "102".
		String whereSql = new WorkFlowControl().getCompleteWorkFlowWhereSql(censorId,"102");
		int count = dao.getNum(whereSql);		
		return count;
	}
	public PageUtil getSelfChecked(int currPage, String ip, String machineName, String censorId) throws Exception{
		String whereConditions = new WorkFlowControl().getCompleteWorkFlowWhereSql(censorId,"102");
		// Passing null as censorId adds only the ip and machine filters; the censor restriction
		// comes from the workflow SQL alone.
		whereConditions += getwhereCondition(ip, machineName, null);
		PageUtil pUtil = dao.getOfflineSmartSecList(whereConditions,currPage);
		
		return pUtil;
	}
	/**
	 * 获取申请人的用户id
	 * @param 离线id
	 * */
	public String getApplyUserId(String id) throws Exception{
		
		return dao.getApplyUserId(id);
		
	}
	/**
	 * 获取离线信息
	 * */
	public OfflineSmartSecInfo getInfo(String id) throws Exception{
		
		return dao.findById(id);
		
	}
	/**
	 * 取得各类离线申请的数量
	 * */
	public String[] getNms(String censorId, String where) throws Exception{
		
		
		// Slots 0 to 2 hold the examined, pending and deleted counts as strings; slot 3 stays
		// empty.
		String[] retstr = { "", "", "" , ""};

		String sqlCondtions = "";
		// An empty where is replaced by the censor's own restriction; any other where is used as
		// given, so it must start with a connector like getwhereCondition output.
		if ("".equals(where)) {
			
			sqlCondtions = this.getwhereCondition("", "", censorId);
			
		} else{
			sqlCondtions = where;
		}
		
		String whereCondtions = this.getCheckedSQL(sqlCondtions);

		int count = dao.getNum(whereCondtions);

		retstr[0] = String.valueOf(count);

		whereCondtions = this.getUnCheckedSQL(sqlCondtions);
		
		count = dao.getNum(whereCondtions);

		retstr[1] = String.valueOf(count);
		
		whereCondtions = this.getDeletedSQL(sqlCondtions);
		
		count = dao.getNum(whereCondtions);
		
		retstr[2] = String.valueOf(count);

		retstr[3] = "";

		return retstr;
		
		
	}
	
	/**
	 * New-area count of examined, not-deleted rows visible to examId; getNum1 counts pending rows
	 * and getNum2 counts deleted ones the same way.
	 */
	public int getNum(String examId){
		UserOrgRelationModel model = new UserOrgRelationModel();
		Map<String,String> map = new HashMap<String,String>();
		map.put("HasExam", "1");
		map.put("HasDeleted", "0");
		return model.getCount("OfflineSmartSec", "UserName", map, examId);
	}
	
	public int getNum1(String examId){
		UserOrgRelationModel model = new UserOrgRelationModel();
		Map<String,String> map = new HashMap<String,String>();
		map.put("HasExam", "0");
		map.put("HasDeleted", "0");
		return model.getCount("OfflineSmartSec", "UserName", map, examId);
	}
	
	public int getNum2(String examId){
		UserOrgRelationModel model = new UserOrgRelationModel();
		Map<String,String> map = new HashMap<String,String>();
		map.put("HasDeleted", "1");
		return model.getCount("OfflineSmartSec", "UserName", map, examId);
	}
	
}
