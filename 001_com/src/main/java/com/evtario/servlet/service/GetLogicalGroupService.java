package com.evtario.servlet.service;

import com.evtario.beans.LogicGroup.LogicGroupInfo;
import com.evtario.beans.LogicGroup.UserLogicGroupInfo;
import com.evtario.beans.relation.Re_User_OrganiseInfo;
import com.evtario.dao.LogicGroup.LogicGroupDao;
import com.evtario.dao.LogicGroup.UserLogicGroupDao;
import com.evtario.dao.user.UserDao;
import com.evtario.model.relation.Re_User_OrganiseModel;
import com.evtario.util.service.ServiceUtil;
import com.org.User;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetLogicalGroupService extends HttpServlet implements IService{
	
	private static final Log log = LogFactory.getLog(GetOrganiseTreeService.class);
	

	/**
	 * Constructor of the object.
	 */
	public GetLogicalGroupService() {
		super();
	}

	/**
	 * Destruction of the servlet. <br>
	 */
	public void destroy() {
		super.destroy();
	}

	/**
	 * The doGet method of the servlet; does nothing. <br>
	 *
	 * @param request the request send by the client to the server
	 * @param response the response send by the server to the client
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

	}

	/**
	 * The doPost method of the servlet; does nothing. <br>
	 *
	 * @param request the request send by the client to the server
	 * @param response the response send by the server to the client
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	}

	/**
	 * Initialization of the servlet. <br>
	 */
	public void init() throws ServletException {
	}
	
	private String returnMessage = "OK";
	private String userId = "";
	/**
	 * 接收发送过来的数据信息
	 */
	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");
		
		//设置信息参数
		java.util.HashMap<String,String> parmsMap = new java.util.HashMap<String,String>();
		parmsMap = getInfo(request,response);
		
		//验证信息
		validateInfo(parmsMap);
		
		//返回验证信息
		sendInfo(request,response);

	}

	public HashMap<String,String> getInfo(HttpServletRequest request,HttpServletResponse response){
		String info = "";
		info = request.getParameter("info");
		log.info("**********info加密:" + info);
		HashMap<String,String> parmsMap = new HashMap<String,String>();
		try {
			parmsMap = ServiceUtil.setInfoToHashMap(info);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return parmsMap;
	}
	public boolean validateInfo(HashMap<String,String> parmsMap){
		this.userId = parmsMap.get("UserId");
		returnMessage = "OK";
		//验证是否有此用户
		User user = new User();
		UserDao userDao = new UserDao();
		try{
			user = userDao.findUserById(userId);
		}catch(Exception e){
			e.printStackTrace();
		}
		if(user == null){
			returnMessage = "error001";
			return false;
		}
		return true;
	}
	public void sendInfo(HttpServletRequest request,HttpServletResponse response){
		response.setContentType("text/xml");
		
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("<?xml version='1.0'?>");
		returnBuffer.append("<document>");
		returnBuffer.append("<ReturnMessage>");
		returnBuffer.append(returnMessage);
		returnBuffer.append("</ReturnMessage>");
		returnBuffer.append(getPersonalLogicGroupUsersXML());
		returnBuffer.append("</document>");
		//向外输出信息
		try{
			//加密
			log.info("**********returnInfo加密前:" + returnBuffer.toString());
			String returnInfo = ServiceUtil.changeXMLInfo(returnBuffer.toString());
			log.info("**********returnInfo加密后:" + returnInfo);
			response.setContentLength(returnInfo.length());
			PrintWriter printwriter = response.getWriter();
			printwriter.print(returnInfo);
			printwriter.close();
		}catch(Exception e){
			log.info("返回数据出错:\n" + e.getMessage());
		}
	}
	
	/**
	 * 生成省逻辑组信息
	 * @return
	 */
	private String getProvinceLogicGroupUsersXML(){
		StringBuffer provinceLogicGroupUsersXML = new StringBuffer();
			provinceLogicGroupUsersXML.append("<province>");
			provinceLogicGroupUsersXML.append("<group name=\"<![CDATA[");
				provinceLogicGroupUsersXML.append("");
			provinceLogicGroupUsersXML.append("]]>\">");
						
			provinceLogicGroupUsersXML.append("<user>");
			
			provinceLogicGroupUsersXML.append("<name><![CDATA[");
			provinceLogicGroupUsersXML.append("");
			provinceLogicGroupUsersXML.append("]]></name>");
			
			provinceLogicGroupUsersXML.append("<id><![CDATA[");
			provinceLogicGroupUsersXML.append("");
			provinceLogicGroupUsersXML.append("]]></id>");
			
			provinceLogicGroupUsersXML.append("<ConsoleAccess>");
			provinceLogicGroupUsersXML.append("");
			provinceLogicGroupUsersXML.append("</ConsoleAccess>");
			
			provinceLogicGroupUsersXML.append("</user>");
			
			provinceLogicGroupUsersXML.append("<region><![CDATA[");
			provinceLogicGroupUsersXML.append("");
			provinceLogicGroupUsersXML.append("]]></region>");
			provinceLogicGroupUsersXML.append("</province>");
		return provinceLogicGroupUsersXML.toString();
	}
	
	
	/**
	 * 生成个人本地组信息
	 * @return
	 */
	private String getPersonalLogicGroupUsersXML(){
		StringBuffer personalLogicGroupUsersXML = new StringBuffer();
			LogicGroupDao logicGroupDao = new LogicGroupDao();
			List<LogicGroupInfo> personalLogicGroupList = new ArrayList<LogicGroupInfo>();
			try {
				personalLogicGroupList = logicGroupDao.findByCreateUserId(userId,"1");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(personalLogicGroupList != null && personalLogicGroupList.size() > 0){
				personalLogicGroupUsersXML.append("<personal>");								
				for(int i = 0; i < personalLogicGroupList.size(); i++){
					LogicGroupInfo logicGroupInfo = personalLogicGroupList.get(i);
					personalLogicGroupUsersXML.append("<group name=\"<![CDATA[");
					personalLogicGroupUsersXML.append(logicGroupInfo.getLogicGroupName());
					personalLogicGroupUsersXML.append("]]>\">");
					List<UserLogicGroupInfo> userLogicGroupList = new ArrayList<UserLogicGroupInfo>();	
					UserLogicGroupDao userLogicGroupDao = new UserLogicGroupDao();
					try {
						userLogicGroupList = userLogicGroupDao.findByLogicGroupId(logicGroupInfo.getLogicGroupId(),"0");
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					for(int j = 0; j < userLogicGroupList.size(); j++){
						UserLogicGroupInfo userLogicGroupInfo = userLogicGroupList.get(j);
						//向个人本地组中加入用户信息				
						personalLogicGroupUsersXML.append("<user>");				
						//向个人本地组中加入用户姓名			
						personalLogicGroupUsersXML.append("<name><![CDATA[");
						personalLogicGroupUsersXML.append(userLogicGroupInfo.getUSERNAME());
						personalLogicGroupUsersXML.append("]]></name>");
					
						//向个人本地组中加入用户ID
						personalLogicGroupUsersXML.append("<id><![CDATA[");
						personalLogicGroupUsersXML.append(userLogicGroupInfo.getUSERID());
						personalLogicGroupUsersXML.append("]]></id>");
						
						//向个人本地组中加入用户控制台访问权限
						personalLogicGroupUsersXML.append("<ConsoleAccess>");
						personalLogicGroupUsersXML.append("true");
						personalLogicGroupUsersXML.append("</ConsoleAccess>");
						
						//向个人本地组中加入机构
						User user = new User();
						UserDao userDao = new UserDao();
						try {
							user = userDao.findUserById(userLogicGroupInfo.getUSERID());
						}catch (Exception e) {
							e.printStackTrace();
						}
						StringBuffer organiseName = new StringBuffer();
						try {
							Re_User_OrganiseModel re_User_OrganiseModel = new Re_User_OrganiseModel();
							ArrayList<Re_User_OrganiseInfo> re_User_OrganiseList = (ArrayList)re_User_OrganiseModel.getListByUserEnterId(user.getUserName());
							for(int k=0;k<re_User_OrganiseList.size();k++){
								organiseName.append(re_User_OrganiseList.get(k).getOrganiseName());
								if(k != re_User_OrganiseList.size()-1){
									organiseName.append(",");
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						personalLogicGroupUsersXML.append("<region><![CDATA[");
						personalLogicGroupUsersXML.append(organiseName);
						personalLogicGroupUsersXML.append("]]></region>");
						personalLogicGroupUsersXML.append("</user>");
					}
					personalLogicGroupUsersXML.append("</group>");
				}
				personalLogicGroupUsersXML.append("</personal>");
			}
		return personalLogicGroupUsersXML.toString(); 
	}
}
