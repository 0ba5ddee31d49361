/*
 * Handles a multipart form that uploads documents and submits them as one batch request, then
 * forwards back to the page named by the fromurl field. It reads every text field into a local
 * variable and writes each file under the user's folder as a new uuid plus the original suffix. It
 * records one DocInfoInfo per saved file. It then passes that list to BatchAppModel, which records
 * the documents and, depending on the cdgAu and outputAu flags and on mustExam, creates and sends
 * output and registers an approval. Each failure path sets UPLOAD_ERROR as the "error" attribute
 * and forwards to the same page.
 */
package com.evtario.batchApp.service;

import com.common.logging.LogPrint;
import com.common.tools.Constant;
import com.common.tools.RequestUtil;
import com.evtario.batchApp.model.BatchAppModel;
import com.evtario.beans.document.DocInfoInfo;
import com.evtario.dao.log.SystemLogDao;
import com.evtario.model.client.MailDecryptApplicationModel;
import com.evtario.util.CDGUtil;
import com.evtario.util.LogicRelationConstant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class BatchAppUploadService extends HttpServlet {
	private static LogPrint logger = new LogPrint(BatchAppUploadService.class.getName());

	SystemLogDao systemLogDao=new SystemLogDao();
	private MailDecryptApplicationModel model=new MailDecryptApplicationModel();
	
	/**
	 * Overriding service instead of doPost means every HTTP method arrives here and is parsed as a
	 * multipart upload.
	 */
	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		ServletFileUpload upload = null;
		// fromurl is used by every forward, so an error raised before the fromurl field has been
		// read forwards with it still empty.
		String fromurl="";
		String AuthenticationType = ""; 
		String pwd=""; 
		String TimeSpan=""; 
		String ReadNum=""; 
		String bModify=""; 
		String bDelete=""; 
		String bPrint=""; 
		String WatermarkText=""; 
		String bRestore="";
		
		String outputAu = "";
		String cdgAu = "";
		String secrelevelCon = "";
		String SenderMail = "";
		String ReceiverMailBoxs = "";
		String CcNames = "";
		String BccNames = "";
		String MailSubject = "";
		String MailContent = "";
		String Reasons = "";
		String SenderPassword = "";
		// userName and userid come from the session helper; userid names the per-user storage
		// folder.
		String userName = CDGUtil.getUserName(request);
		String userid = CDGUtil.getUserId(request);

		//保存路径
		String saveurl = Constant.instance.CDG_SAVEPATH+"DocFile\\"+userid;
		// saveurl joins the configured path, "DocFile\" and the user id, and mkdirs creates the
		// folder if needed before any file is written.
		File f = new File(saveurl);
		f.mkdirs();
					
		String ip = request.getRemoteAddr();			
		
		// Holds one entry per file actually written; an empty list at the end means nothing was
		// uploaded.
		List<DocInfoInfo> list = new ArrayList<DocInfoInfo>();
		   // 保存路径
		String save_url = Constant.instance.CDG_SAVEPATH.replace("\\\\", "\\") + "DocFile\\"
								+ CDGUtil.getLoginUser(request).getUserId() + "/";
		// save_url collapses doubled backslashes in the configured path, uses the login user's id,
		// ends with "/", and is only passed to createCDGAndSend.
		try {
			logger.info("--001");
			// Sets GBK as the charset for anything written to the response.
			response.setCharacterEncoding("gbk");
			// 创建一个文件上传类的实体
			FileItemFactory factory = new DiskFileItemFactory();
			// 创建一个文件上传类的处理器
			upload = new ServletFileUpload(factory);

			// 开始解析上传请求并存入list集合
			@SuppressWarnings("unchecked")
			List<FileItem> fileItems = upload.parseRequest(request);
			String suffix = "";
			logger.info("--002");
			// 循环请求参数中的所有数据（文件域也是封装在里面的，仅仅是封装方式不同）
			for (FileItem fileItem : fileItems) {
				// 这里通过isFormField方法来判断是不是文本类的文本数据
				if (fileItem.isFormField()) {
					String name = fileItem.getFieldName();
					// getString decodes field bytes as ISO-8859-1 when the part gives no charset,
					// so re-encoding as ISO-8859-1 and decoding as GBK recovers GBK-encoded text.
					String value = fileItem.getString();
					
					// fromurl is kept exactly as decoded, without the GBK conversion.
					if("fromurl".equals(name)){							
						fromurl = value;
					}
					if ("SenderMail".equals(name)){ 
						SenderMail = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("ReceiverMailBoxs".equals(name)){
						ReceiverMailBoxs = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("CcNames".equals(name)){
						CcNames= new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("BccNames".equals(name)){ 
						BccNames = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("MailSubject".equals(name)){ 
						MailSubject = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("MailContent".equals(name)){
						MailContent = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("Reasons".equals(name)){ 
						Reasons = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("SenderPassword".equals(name)){
						SenderPassword = new String(value.getBytes("iso8859-1"), "GBK");
					}
					
					if ("AuthenticationType".equals(name)){
						AuthenticationType = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("pwd".equals(name)){ 
						pwd = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("TimeSpan".equals(name)){
						TimeSpan = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("ReadNum".equals(name)){ 
						ReadNum = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("bModify".equals(name)){
						bModify = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("bDelete".equals(name)){ 
						bDelete = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("bPrint".equals(name)){
						bPrint = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("WatermarkText".equals(name)){
						WatermarkText = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("outputAu".equals(name)){
						outputAu = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("cdgAu".equals(name)){
						cdgAu = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("secrelevelCon".equals(name)){
						secrelevelCon = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("bRestore".equals(name)){
						bRestore = new String(value.getBytes("iso8859-1"), "GBK");
					}
					if ("cdgAu".equals(name)){
						cdgAu = new String(value.getBytes("iso8859-1"), "GBK");
					}
					
					// Text fields never reach the file-saving code below.
					continue;
				}

				// 文件域则进行保存
				try {
					// 得到上传文件名
					String fileName = fileItem.getName();
					// A file input left empty arrives with a blank name and is skipped without
					// adding an entry.
					if (fileName != null && !"".equals(fileName)) {
						// 得到文件后缀名，不带点的后缀

						// 去掉路径，只保留文件名
						fileName = fileName.substring(fileName.lastIndexOf("\\") + 1);
						// baseName is used only to find the suffix: "C:\docs\a.v2.pdf" gives
						// fileName "a.v2.pdf" and suffix "pdf", and a name with no dot gives
						// suffix "" and a stored name ending in ".". The recorded fileName has
						// only the part up to the last backslash removed.
						String baseName = fileName.substring(fileName.lastIndexOf("/") + 1);

						if (baseName.lastIndexOf(".") != -1)
							suffix = baseName.substring(baseName.lastIndexOf(".") + 1);
						else
							suffix = "";
						String uuid = CDGUtil.getUuid();
						// 初始化已上传文件信息
						DocInfoInfo info = new DocInfoInfo();
						info.setDocInfoId(uuid);
						info.setFileType(suffix);
						info.setFileName(fileName);
						// Size is stored as a decimal string of bytes.
						info.setFileSize(new Long(fileItem.getSize()).toString());  // 返回文件以字节为单位的大小
						list.add(info);

						// 真正写到磁盘上
						String oneFile = saveurl + File.separator + uuid + "." + suffix;
						File saveFile = new File(oneFile);
						String saveDir = f.getCanonicalPath();
						// The target's canonical path must lie inside the user's folder; a suffix
						// that resolves elsewhere throws before anything is written.
						if (!saveFile.getCanonicalPath().startsWith(saveDir + File.separator)) {
							throw new IOException("Invalid file suffix: " + suffix);
						}
						fileItem.write(saveFile);
					}

				} catch (Exception e) {
					// Any failure while saving a file stops the loop, forwards with UPLOAD_ERROR
					// and returns. Files already written stay on disk, and no fields after the
					// failing item are read.
					e.printStackTrace();
					request.setAttribute("error", LogicRelationConstant.UPLOAD_ERROR);
					request.getRequestDispatcher(RequestUtil.page(fromurl)).forward(request, response);
					return;
				}
			}
		} catch (FileUploadException e) {
			// Reached when parseRequest cannot read the multipart body.
			e.printStackTrace();
			request.setAttribute("error", LogicRelationConstant.UPLOAD_ERROR);
			request.getRequestDispatcher(RequestUtil.page(fromurl)).forward(request, response);
			return;
		}
		
		logger.info("--003");
		try {
			// Checked after parsing, so a request whose only files were blank still ends in
			// UPLOAD_ERROR.
			if (list == null || list.size() == 0) {
				request.setAttribute("error", LogicRelationConstant.UPLOAD_ERROR);
				request.getRequestDispatcher(RequestUtil.page(fromurl)).forward(request, response);
				return;
			}
			// 登记已上传的文档信息
			BatchAppModel model = new BatchAppModel();
			// The uploaded documents are recorded first, so the later calls work on documents
			// already known to the model.
			model.addToDocInfos(userName, list);   
			
			String bubbledLevel = model.bubbledLevel();
			// mustExam on the chosen level decides isOk, which is passed to both creation calls
			// and controls registration below.
			boolean isOk = model.mustExam(secrelevelCon); 
			
			// Each flag must be exactly "true"; any other value, including a missing field, skips
			// that step.
			if("true".equals(cdgAu))
				model.createCDGAndSend(userName, list, isOk, secrelevelCon,ip,save_url);
			if("true".equals(outputAu))
				model.createOutputAndMail(isOk, AuthenticationType,pwd, TimeSpan, ReadNum, bModify, bDelete, bPrint, bRestore, WatermarkText,
						 list,  userid,SenderMail, ReceiverMailBoxs, CcNames, BccNames, MailSubject, MailContent, SenderPassword);
			// Only when mustExam returns false is the request registered with every form value and
			// then passed up via bubbling at bubbledLevel.
			if(!isOk) {
				model.registerApp(ip,AuthenticationType,pwd,TimeSpan,ReadNum, bModify, bDelete, bPrint, bRestore,WatermarkText,outputAu,SenderMail, ReceiverMailBoxs,CcNames,BccNames,MailSubject,MailContent,Reasons,userName,list,secrelevelCon,bubbledLevel,isOk,SenderPassword);
				model.bubbling(userName, bubbledLevel);  // 开始冒泡
			}
		} catch (Exception e) {
			e.printStackTrace();
			request.setAttribute("error", LogicRelationConstant.UPLOAD_ERROR);
			request.getRequestDispatcher(RequestUtil.page(fromurl)).forward(request, response);
			return;
		}
		
		// Success also forwards to the fromurl page, with the success text placed in the same
		// "error" attribute.
		request.setAttribute("error", "提交成功");
		request.getRequestDispatcher(RequestUtil.page(fromurl)).forward(request, response);
	}

}
