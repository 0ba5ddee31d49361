/*
 * Servlet actions for offline applications. Each action reads request parameters through
 * RequestUtil and hands the work to a new OfflineSmartSecModel or ClientDao. Most actions then
 * forward to the page named by "fromurl". The approve and reject actions first check whether the
 * application was already examined, then run a socket step before a database step, and report the
 * outcome in the "ExamFailure" attribute. The delay-file actions generate, delete or download a
 * client's file, and the generate and download actions record an audit entry through toSystemLog2.
 */
package com.evtario.servlet.client;

import com.common.control.WebController;
import com.common.tools.Constant;
import com.common.tools.RequestUtil;
import com.evtario.beans.client.ClientInfo;
import com.evtario.beans.client.OfflineSmartSecInfo;
import com.evtario.beans.log.SystemLogInfo;
import com.evtario.dao.client.ClientDao;
import com.evtario.log.bean.SystemLog2;
import com.evtario.log.service.SystemLog2Service;
import com.evtario.model.client.OfflineSmartSecModel;
import com.evtario.ta.policy.handlePolicyPush.util.ClustersendMessageUtil;
import com.evtario.util.CDGUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OfflineSmartSecService extends WebController {
	
	private static final long serialVersionUID = 4198174259059009134L;

	private static final Log log = LogFactory.getLog(OfflineSmartSecService.class);
	
	/**
	 * 删除申请信息
	 */
	public void actionDelOfflineSmartSec(HttpServletRequest req,HttpServletResponse res)throws IOException, ServletException, Exception {
		// fromurl defaults to empty, and RequestUtil.page turns it into the dispatch target, so
		// the forwarding actions depend on the caller sending it.
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		String id = RequestUtil.getParameter(req, "id", "");
		OfflineSmartSecModel model = new OfflineSmartSecModel();
		model.delOfflineSmartSec(id);
		req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(req,res);
	}
	
	/**
	 * 批删申请信息
	 */
	public void actionDelAllOfflineSmartSec(HttpServletRequest req,HttpServletResponse res)throws IOException, ServletException, Exception {
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		// strs is null when no checkbox was ticked; the loop guard then deletes nothing and the
		// request still forwards. Ids are deleted one call at a time, in the order they were
		// submitted.
		String[] strs = RequestUtil.getParameters(req, "allCheckbox");
		OfflineSmartSecModel model = new OfflineSmartSecModel();
		ArrayList list = new ArrayList();
		for(int i = 0;strs!=null&&i<strs.length;i++){
			model.delOfflineSmartSec(strs[i]);
		}
		req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(req,res);
	}
	
	/**
	 * 给终端发消息(管理员与客户端一次有效的会话)
	 */
	public void actionClientSession(HttpServletRequest req,HttpServletResponse res)throws IOException, ServletException, Exception {
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		String machineId = RequestUtil.getParameter(req, "machineId", "");
		String message = RequestUtil.getParameter(req, "message", "");
		ClientDao cDao = new ClientDao();
		// The client record supplies the userId that receives the MQ message. The text is escaped
		// before it is wrapped in a clientMsg element, so "a<b" is sent as "a&lt;b" and cannot
		// break the XML.
		ClientInfo ci = cDao.findClientById(machineId);
		//组织mq消息(包括用户+消息)
		String xml = "<clientMsg>"+escapeXml(message)+"</clientMsg>";
		//利用客户端的userId发送MQ信息
		ClustersendMessageUtil.sendBubbleMessageAsync(ci.getUserId(),xml);
		req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(req,res);
	}
	
	/**
	 * 转义XML特殊字符
	 */
	private static String escapeXml(String text) {
		// A null input is returned as null rather than as an empty string.
		if (text == null) {
			return null;
		}
		// "&" is replaced first so the entities added by the later replacements are not escaped
		// again: "<" becomes "&lt;", not "&amp;lt;".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	/**
	 * 跳转页面
	 */
	public void actionToPage(HttpServletRequest req,HttpServletResponse res)throws IOException, ServletException, Exception {
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(req,res);
	}
	
	/**
	 * 通过离线申请
	 */
	public void actionPassOfflineApplication(HttpServletRequest req,HttpServletResponse res)throws IOException, ServletException, Exception {
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		String id = RequestUtil.getParameter(req, "id", "");
		OfflineSmartSecModel model = new OfflineSmartSecModel();
		OfflineSmartSecInfo info = model.getInfo(id);
		try {
			// info is dereferenced inside the try, so a lookup that returns null lands in the
			// catch and is reported as 审批失败.
			info.getUserName();
			// hasExam "1" marks an application that was already examined; isApproval "1" picks the
			// approved message, and any other value picks the rejected one. The action then
			// forwards and returns without touching the socket or the database.
			if(info!=null&&info.getHasExam().equals("1")){
				if(info.getIsApproval().equals("1")){
					req.setAttribute("ExamFailure", "该申请已经被【"+info.getExamPerson()+"】通过!");
				}else{
					req.setAttribute("ExamFailure", "该申请已经被【"+info.getExamPerson()+"】否决!");
				}
				req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(req,res);
				return;
			}
			// Flag 1 means approve. The socket step runs before the database step, so if it
			// throws, the database update is skipped and the page shows 审批失败.
			model.examApplication_1_Socket(1 ,req);
			model.examApplication_2_Db(req, id ,1);
			req.setAttribute("ExamFailure", "审批成功");
		}catch (Exception e) {
			req.setAttribute("ExamFailure", "审批失败");
		}
		// The success and failure paths both reach this forward; only the early return for an
		// already examined application skips it.
		req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(req,res);
	}
	
	/**
	 * 否决离线申请
	 */
	public void actionOpposeOfflineApplication(HttpServletRequest req,HttpServletResponse res)throws IOException, ServletException, Exception {
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		String id = RequestUtil.getParameter(req, "id", "");
		OfflineSmartSecModel model = new OfflineSmartSecModel();
		OfflineSmartSecInfo info = model.getInfo(id);
		try {
			info.getUserName();
			if(info!=null&&info.getHasExam().equals("1")){
				if(info.getIsApproval().equals("1")){
					req.setAttribute("ExamFailure", "该申请已经被【"+info.getExamPerson()+"】通过!");
				}else{
					req.setAttribute("ExamFailure", "该申请已经被【"+info.getExamPerson()+"】否决!");
				}
				req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(req,res);
				return;
			}
			// Same flow as the pass action but with flag 0. The exception is also printed before
			// the failure message is set.
			model.examApplication_1_Socket(0 ,req);
			model.examApplication_2_Db(req, id ,0);
			req.setAttribute("ExamFailure", "审批成功");
		}catch (Exception e) {
			e.printStackTrace();
			req.setAttribute("ExamFailure", "审批失败");
		}
		req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(req,res);
	}
	
	
	/**
	 * 离线补时生成文件
	 */
	public void actionOfflineDelay(HttpServletRequest req,HttpServletResponse res)throws IOException, ServletException, Exception {
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		String fromPage = RequestUtil.getParameter(req, "fromPage", "");
		// currPage defaults to "1"; a non-numeric value makes parseInt throw out of the action
		// before any file work.
		int currPage = Integer.parseInt(RequestUtil.getParameter(req, "currPage", "1"));
	
		String filePath = Constant.instance.OFFLINE_DELAYFILE_PATH;
		File file = new File(filePath);
		if(!file.exists()){
			file.mkdirs();
		}
		
		// Checked again after mkdirs: if the directory still does not exist, the action sets
		// info=error and skips both the file generation and the audit entry.
		if(file.exists()){
			String machineId = RequestUtil.getParameter(req, "machineId", "");
			String startTime = RequestUtil.getParameter(req, "startTime", "");
			String clientUserId = RequestUtil.getParameter(req, "clientUserId", "");
			OfflineSmartSecModel model = new OfflineSmartSecModel();
			model.generateDelayFile(machineId,startTime,clientUserId);
			this.toSystemLog2(req, "终端类日志","终端补时","WEB访问","4",CDGUtil.getUserName(req)+"生成客户端:"+machineId+"的离线补时文件!");
		}else{
			req.setAttribute("info", "error");
		}
		// The extra parameters are appended with "&": fromurl "x.jsp?a=1", fromPage "p" and
		// currPage 2 give "x.jsp?a=1&fromPage=p&currPage=2".
		String url = fromurl+"&fromPage="+fromPage+"&currPage="+currPage;
		req.getRequestDispatcher(RequestUtil.page(url)).forward(req,res);
	}
	
	/**
	 * 删除补时文件
	 */
	public void actionDelDelayFile(HttpServletRequest req,HttpServletResponse res)throws IOException, ServletException, Exception {
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		String machineId = RequestUtil.getParameter(req, "machineId", "");
		OfflineSmartSecModel model = new OfflineSmartSecModel();
		model.delDelayFile(machineId);
		req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(req,res);
	}
	
	/**
	 * 下载补时文件
	 * @throws Exception 
	 * @throws ServletException 
	 * @throws IOException 
	 */
	public void actionDownLoadDelayFile(HttpServletRequest req,HttpServletResponse res) throws IOException, ServletException, Exception{
		String machineId = RequestUtil.getParameter(req, "machineId", "");
		OfflineSmartSecModel model = new OfflineSmartSecModel();
		// The model writes the file to the response itself, so this action does not forward. The
		// audit entry is written only if the download returns without throwing.
		model.downLoadDelayFile(machineId, req, res);
		this.toSystemLog2(req, "终端类日志","终端补时","WEB访问","4",CDGUtil.getUserName(req)+"下载客户端:"+machineId+"的离线补时文件!");
	}
	
	/**
	 * A single service instance held by the servlet and used by toSystemLog2 for every request.
	 */
	private SystemLog2Service log2 = new SystemLog2Service();
	
	/**
	 * 初始化日志
	 * 
	 * @param request
	 * @param type
	 * @param active
	 */
	public void toSystemLog2(HttpServletRequest request, String type,
			String active, String accessMode, String level, String desc) {
		SystemLog2 sl = new SystemLog2();
		sl.setId(CDGUtil.getUuid());
		sl.setUserId(CDGUtil.getUserName(request));
		sl.setOperationTime(CDGUtil.getCurrentTime());
		sl.setLogType(type);
		sl.setActive(active);
		sl.setAccessMode(accessMode);
		sl.setLogLevel(level);
		sl.setDescription(desc);
		// The entry is stored only when getUuid produced a non-null, non-empty id; otherwise
		// nothing is logged.
		if (!"".equals(sl.getId()) && null != sl.getId()) {
			this.log2.addUserLog(sl);
		}
	}
	
	
	/**
	 * 导出离线申请
	 * 
	 * @param req
	 * @param res
	 * @throws IOException
	 * @throws ServletException
	 * @throws Exception
	 */
	public void actionDownLoadOfflineApplicationLogs(HttpServletRequest req,
			HttpServletResponse res) throws IOException, ServletException,
			Exception {
		// Both filters default to empty. The model writes the export straight to the response
		// under the fixed type label.
		String isdeled = RequestUtil.getParameter(req, "isdeled", "");
		String isExam = RequestUtil.getParameter(req, "isExam", "");
		OfflineSmartSecModel model = new OfflineSmartSecModel();
		String type = "离线申请";
		model.downLoadOfflineApplicationLogs(isdeled, isExam, req, res, type);
	}
	
	
	
	
	
	
	
	
	
	
	
	private void download(HttpServletRequest request,
			HttpServletResponse respose, ArrayList list) throws IOException {

		// The current time goes into the file name so exports taken at different times get
		// different names.
		String logName = "cdgLog" + CDGUtil.getCurrentTime() + ".csv";

		// This type is replaced by the later setContentType call. Because getWriter is called
		// after it, the writer encodes the output in GB2312.
		respose.setContentType("csv");
		respose.setHeader("Content-Disposition", "attachment;filename=\""
				+ logName + "\"");

		// 设置文件内容编码格式
		respose.setContentType("text/plain;charset=GB2312");

		PrintWriter printwriter = respose.getWriter();

		printwriter
				.println("客户端,用户名,动作,操作对象,日期,备注");

		// A null or empty list produces a file with only the header row.
		if (list != null && list.size() > 0) {
			int count = list.size();
			// 最多导出60000行
			if (count > 60000) {
				// Output is capped at the first 60000 entries; a list of 75000 writes rows 0 to
				// 59999.
				count = 60000;
			}
			for (int i = 0; i < count; i++) {
				// Each element is cast to SystemLogInfo. The client column is written as ip[name],
				// followed by the user, operation, target, date and memo, joined by commas.
				SystemLogInfo systemLogInfo = (SystemLogInfo) list.get(i);
				
				printwriter.println(systemLogInfo.getMachineIp()+
						"[" + systemLogInfo.getMachineName() + "]" + ","
						+ systemLogInfo.getUserId() + "," + systemLogInfo.getLogOperation()
						+ "," + systemLogInfo.getTargetId() + ","
						+ systemLogInfo.getCreateDate() + ","
						+ systemLogInfo.getLogMemo());
			}
		}

		// 关闭输出流
		printwriter.close();

	}
	
	
	
}
