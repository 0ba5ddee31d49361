package com.evtario.servlet.service;

import com.evtario.beans.relation.Re_User_OrganiseInfo;
import com.evtario.beans.user.OrganiseStructInfo;
import com.evtario.dao.user.OrganiseStructDao;
import com.evtario.dao.user.UserDao;
import com.evtario.model.relation.Re_User_OrganiseModel;
import com.evtario.util.service.ServiceUtil;
import com.org.User;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetHomonymousUsersService extends HttpServlet implements
		IService {

	private static final Log log = LogFactory.getLog(GetHomonymousUsersService.class);

	public GetHomonymousUsersService() {
		super();
	}

	private static final long serialVersionUID = 8578157500723884526L;

	private String returnMessage = "OK";
	private ArrayList<User> userList  = new ArrayList<User>();
	
	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");

		// 设置信息参数
		java.util.HashMap<String, String> parmsMap = new java.util.HashMap<String, String>();
		parmsMap = getInfo(request, response);

		// 验证信息
		validateInfo(parmsMap);

		// 返回验证信息
		sendInfo(request, response);
	}

	public HashMap<String, String> getInfo(HttpServletRequest request,
			HttpServletResponse response) {
		String info = "";
		info = request.getParameter("info");

		log.info("**********info加密:" + info);
		HashMap<String, String> parmsMap = new HashMap<String, String>();
		try {
			parmsMap = ServiceUtil.setInfoToHashMap(info);
		} catch (Exception ex) {
			log.error(ex.getMessage());
		}

		return parmsMap;
	}

	public boolean validateInfo(HashMap<String, String> parmsMap) {
        String userName = parmsMap.get("userName");
		String ouName = parmsMap.get("OUNAME");
		returnMessage = "OK";
		UserDao userDao = new UserDao();
		try {
			userList = (ArrayList<User>) userDao.findByUserRealName(userName, "1");
			if(userList == null || userList.size() < 1){
				returnMessage = "error";
			}
		} catch (Exception e) {
			log.error(e.getMessage());
		}
		return false;
	}

	public void sendInfo(HttpServletRequest request,
			HttpServletResponse response) {

		response.setContentType("text/xml");

		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("<?xml version='1.0'?>");
		returnBuffer.append("<document>");
		returnBuffer.append("<ReturnMessage>");
		returnBuffer.append(returnMessage);
		returnBuffer.append("</ReturnMessage>");
		returnBuffer.append(getUsersXML());
		returnBuffer.append("</document>");
		// 向外输出信息
		try {
			// 加密
			log.info("**********returnInfo加密前:" + returnBuffer.toString());
			String returnInfo = ServiceUtil.changeXMLInfo(returnBuffer
					.toString());
			log.info("**********returnInfo加密后:" + returnInfo);
			response.setContentLength(returnInfo.length());
			PrintWriter printwriter = response.getWriter();
			printwriter.print(returnInfo);
			printwriter.close();
		} catch (Exception e) {
			log.info("返回数据出错:\n" + e.getMessage());
		}
	}

	/**
	 * 生成用户列表信息
	 */
	private String getUsersXML(){
		StringBuffer userXML = new StringBuffer();
		if(userList != null && userList.size() > 0){
			userXML.append("<users>");
			for(int i = 0; i < userList.size(); i++){
				User user = userList.get(i);
				userXML.append("<user>");
				userXML.append("<name><![CDATA[");
				userXML.append(user.getRealName());
				userXML.append("]]></name>");
				userXML.append("<id><![CDATA[");
				userXML.append(user.getUserName());
				userXML.append("]]></id>");
				
				OrganiseStructInfo osi = new OrganiseStructInfo();
				OrganiseStructDao osd = new OrganiseStructDao();
				StringBuffer organiseName = new StringBuffer();
				try {
					Re_User_OrganiseModel re_User_OrganiseModel = new Re_User_OrganiseModel();
					ArrayList<Re_User_OrganiseInfo> re_User_OrganiseList = (ArrayList)re_User_OrganiseModel.getListByUserEnterId(user.getUserName());
					for(int j=0;j<re_User_OrganiseList.size();j++){
						organiseName.append(re_User_OrganiseList.get(j).getOrganiseName());
						if(j != re_User_OrganiseList.size()-1){
							organiseName.append(",");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				userXML.append("<region><![CDATA[");
				userXML.append(organiseName.toString());
				userXML.append("]]></region>");
				userXML.append("</user>");
			}
			userXML.append("</users>");
		}
		return userXML.toString();
	}
}
