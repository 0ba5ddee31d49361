/*
 * Returns the edit-template groups linked to a user's authorization group at a given secret level.
 * The request XML becomes a GetCDGAuthoriseTemplet, and validateInfo checks it. On failure that
 * same object goes back with an error code. On success the model fills a CDGAuthoriseTemplet,
 * which is returned instead.
 */
package com.evtario.servlet.service.document;

import com.evtario.dao.user.UserDao;
import com.evtario.model.document.CDGAuthoriseTempletModel;
import com.evtario.servlet.service.servicebean.document.CDGAuthoriseTemplet;
import com.evtario.servlet.service.servicebean.document.GetCDGAuthoriseTemplet;
import com.evtario.util.service.ServiceUtil;
import com.org.User;
import com.thoughtworks.xstream.XStream;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 获取授权分组后的关联编辑模板组
 */
public class CDGAuthoriseTempletService1 extends HttpServlet{
	private static final long serialVersionUID = 4371074776708617215L;
	private XStream xStream = new XStream();
	UserDao userDao = new UserDao();
	
	@Override
	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");
		ServiceUtil.XMLInit(xStream);
		CDGAuthoriseTemplet caTempl = new CDGAuthoriseTemplet();
		String toServerXML = ServiceUtil.getXMLFromRequest(request);
		// Parsing runs outside any try, so a malformed request is not turned into an error reply.
		GetCDGAuthoriseTemplet gcat = (GetCDGAuthoriseTemplet)xStream.fromXML(toServerXML);
		//验证只返回错误或OK
		boolean flag = validateInfo(gcat);
		if(!flag){
			// The reply is the request object itself, carrying the code that validateInfo set.
			ServiceUtil.sendInfo(request,response, xStream.toXML(gcat));
			return;
		}
		// 验证成功.
		CDGAuthoriseTempletModel model = new CDGAuthoriseTempletModel();
		try{
			// The model receives the empty caTempl and its return value replaces it.
			caTempl = model.getAuthoriseTempletList(caTempl, gcat.getUserId(), gcat.getSecretLevelId());
			ServiceUtil.sendInfo(request,response, xStream.toXML(caTempl));
			return;
		}catch(Exception e){
			e.printStackTrace();
			gcat.setReturnMessage("error099");
			// A model failure also echoes the request object, marked error099.
			ServiceUtil.sendInfo(request, response, xStream.toXML(gcat));
			return;
		}
		
	}
	
	/**
	 * Empty ids give error101 or error112, and an unknown user gives error007. Any lookup
	 * exception is caught here as error104, so it never reaches service's catch.
	 */
	private boolean validateInfo(GetCDGAuthoriseTemplet gcat){
		String userId = gcat.getUserId();
		String secretLevelId = gcat.getSecretLevelId();
		if(userId == null || "".equals(userId)){
			gcat.setReturnMessage("error101");
			return false;
		}
		if(secretLevelId == null || "".equals(secretLevelId)){
			gcat.setReturnMessage("error112");
			return false;
		}
		try {
			User user = userDao.findUserById(userId);
			if (user != null) {
				return true;
			}else {
				gcat.setReturnMessage("error007");
				return false;
			}
		} catch (Exception e) {
			gcat.setReturnMessage("error104");
			return false;
		}
	}

}
