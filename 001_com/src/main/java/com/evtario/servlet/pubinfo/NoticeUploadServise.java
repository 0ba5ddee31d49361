package com.evtario.servlet.pubinfo;

import com.common.logging.LogPrint;
import com.common.tools.Constant;
import com.common.tools.RequestUtil;
import com.evtario.beans.pubinfo.NoticeInfo;
import com.evtario.model.pubinfo.NoticeModel;
import com.evtario.util.CDGUtil;
import com.evtario.util.LogicRelationConstant;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class NoticeUploadServise extends HttpServlet {

	private static LogPrint logger = new LogPrint(NoticeUploadServise.class.getName());

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String fromurl = null;
		String command = null;
		String fileName = null;
		String uploadUser = null;
		String suffix = null;
		String subhead = null;
		long fileSize = 0;	
		String noticeTitle = null;
		String content = null;
		String noticekey = null;
		String openIt1 = null;
		String noticeId = null;
		NoticeModel model = new NoticeModel();
		try {
			response.setCharacterEncoding("gbk");
			// 创建一个基于硬盘文件的FileItem工厂
			FileItemFactory factory = new DiskFileItemFactory();
			// 用工厂实例化上传组件,ServletFileUpload 用来解析文件上传请求
			ServletFileUpload upload = new ServletFileUpload(factory);
			
            upload.setFileSizeMax(Constant.instance.UPLOAD_FILE_SIZE * 1024 * 1024); 
			// 解析结果放在List中
			List fileItems = upload.parseRequest(request);
			Iterator iter = fileItems.iterator();
			

			// 依次处理每个上传的文件
			while (iter.hasNext()) {
				FileItem item = (FileItem) iter.next();
				if (!item.isFormField()) {
					if("1".equals(openIt1)){
						fileSize = item.getSize();
						//保存上传文件
						String filePath = this.getServletContext().getRealPath("")
						+ Constant.instance.UPLOAD_RELATIVE_PATH
						+ Constant.instance.UPLOADEDDOWN_TEMP_PATH;
						File fullFile = new File(filePath);
		        		fullFile.mkdirs();
		        		// 只取文件名部分，防止写到上传目录之外
		        		File file = new File(fullFile, new File(fileName).getName());
		        		// 上传目录在WEB根下，服务器会执行的JSP不保存
		        		if(file.getName().toLowerCase().matches(".*\\.jsp[xf]?[. ]*")){
		        			throw new IOException("不能上传JSP文件：" + fileName);
		        		}
		        		item.write(file);
					}					
				} 
		        	else {						
		        		String name = item.getFieldName();
		        		String value = item.getString();
		        		if ("fromurl".equals(name))
		        			fromurl = value;
		        		if ("fileName".equals(name))
		        			fileName = new String(value.getBytes("iso8859-1"), "GBK");
		        		if ("suffix".equals(name))
		        			suffix = value;		
		        		if ("subhead".equals(name))
		        			subhead = new String(value.getBytes("iso8859-1"), "GBK");	
		        		if("uploadUser".equals(name))
		        			uploadUser = new String(value.getBytes("iso8859-1"), "GBK");	
		        		if("content".equals(name))
		        			content = new String(value.getBytes("iso8859-1"), "GBK");
		        		if("noticeTitle".equals(name))
		        			noticeTitle = new String(value.getBytes("iso8859-1"), "GBK");
		        		if("noticekey".equals(name))
		        			noticekey = new String(value.getBytes("iso8859-1"), "GBK");
		        		if("openIt1".equals(name))
		        			openIt1 = new String(value.getBytes("iso8859-1"), "GBK");
		        		if("command".equals(name))
		        			command = new String(value.getBytes("iso8859-1"), "GBK");
		        		if("noticeId".equals(name))
		        			noticeId = new String(value.getBytes("iso8859-1"), "GBK");
		        	}
			}
			NoticeInfo info = null;
			if(noticeId != null){
				info = model.findById(noticeId);
				
			}else{
				info = new NoticeInfo();
			}
			
			info.setNoticeTitle(noticeTitle);
			info.setNoticeKey(noticekey);
			info.setSubhead(subhead);
			info.setCreatePersonId(uploadUser);
			if(fileName != null && !fileName.equals("")){
				info.setAccessoriesName(fileName);
				info.setAccessoriesSuffix(suffix);
				info.setAccessoriesSize(new Long(fileSize).toString());
			}
			info.setHasDeleted("0");
			info.setHasRelease("0");
			info.setIsRelease("0");
			info.setIsTimer("0");
			info.setCreateTime(CDGUtil.getCurrentTime());
			info.setNoticeContent(content);
			if(command.equals("add")){
				model.insertDB(info);
			}else if(command.equals("update")){
				model.updateNotice(info);
			}
			request.getRequestDispatcher(RequestUtil.page(fromurl)).forward(request, response);
		}
		catch (Exception e) {
			e.printStackTrace();
			request.setAttribute("error", LogicRelationConstant.UPLOAD_ERROR);
			fromurl = "/pubinfo/AddNotice.jsp";
			request.getRequestDispatcher(fromurl).forward(request, response);
		}
	}
}
