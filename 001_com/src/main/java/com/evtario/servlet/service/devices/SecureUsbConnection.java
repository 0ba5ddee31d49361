/*
 * Handles secure USB client requests sent as XML and answers with a SecureUsbReturn1 serialized
 * back to XML. service parses the request into the secureUsb field and validates it with
 * validateInfo. It then dispatches on the operation code: "1" login, "2" logout, "3"
 * second-password change, "4" heartbeat. Login and logout also write an access log row. The
 * helpers read secureUsb and fill returnInfo, and both are instance fields shared by every
 * request. service is synchronized so that only one request at a time uses them. The reply carries
 * the error code from validation, "error099" on any exception, or "OK".
 */
package com.evtario.servlet.service.devices;

import com.common.tools.Constant;
import com.evtario.beans.device.SecureUsbInfo;
import com.evtario.beans.device.SecureUsbLogInfo;
import com.evtario.beans.device.SecureUsbPolicyInfo;
import com.evtario.dao.device.SecureUsbLogDao;
import com.evtario.dao.device.SecureUsbPolicyDao;
import com.evtario.model.device.SecureUsbModel;
import com.evtario.model.user.UserModel;
import com.evtario.util.CDGUtil;
import com.evtario.util.service.ServiceUtil;
import com.org.User;
import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 安全U盘终端服务端模块(处理用户插入安全U盘请求）
 */
@SuppressWarnings("serial")
public class SecureUsbConnection extends HttpServlet {
	
	private static Log log = LogFactory.getLog(SecureUsbConnection.class);
	private ServiceUtil sUtil = new ServiceUtil();
	/**
	 * Per-request reply that the helper methods fill; service replaces it at the start of each
	 * call.
	 */
	private SecureUsbReturn1 returnInfo = new SecureUsbReturn1();
	private XStream stream = new XStream();
	/**
	 * Set by service for each request; the helpers and validateInfo read it instead of taking a
	 * parameter.
	 */
	private SecureUsb1 secureUsb = null;
	
	@Override
	protected synchronized void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");
		// Fresh reply object, so that fields such as UserPass from the previous request are not
		// sent again.
		returnInfo = new SecureUsbReturn1();
		ServiceUtil.XMLInit(stream);
		String toServerXML = ServiceUtil.getXMLFromRequest(request);
		
		// Parsing runs before the try block, so a parse or cast failure leaves service as an
		// exception instead of producing an error099 reply.
		secureUsb = (SecureUsb1)stream.fromXML(toServerXML);
		SecureUsbLogDao dao = new SecureUsbLogDao();
		SecureUsbLogInfo info = new SecureUsbLogInfo();

		//首先填写日志信息
		info.setCDGUser(secureUsb.getUserName());
		info.setMachineName(secureUsb.getMachineName());
		info.setLogTime(CDGUtil.getCurrentTime());
		// Field01 records the machine id and Field02 the client's remote address.
		info.setField01(secureUsb.getMachineId());
		info.setField02(request.getRemoteAddr());
		info.setUsbId(secureUsb.getSecureUsbId());
		
		try{

			// On false, validateInfo has already put the matching error code into returnInfo.
			boolean flag = validateInfo(secureUsb);

			if(!flag){
				ServiceUtil.sendInfo(request,response, stream.toXML(returnInfo));
				return;
			}

			// Unknown or unlisted operation codes match no branch and still get an "OK" reply.
			if("1".equals(secureUsb.getOperation())){
				//用户登陆
				dologin();
				// The log row is written only after dologin returns, so a failed login leaves no
				// "I" entry.
				info.setOperation("I");
				dao.addSecureUsbLog(info);
			}else if("2".equals(secureUsb.getOperation())){
				//用户退出
				doLogout();
				info.setOperation("O");
				dao.addSecureUsbLog(info);
			}else if("3".equals(secureUsb.getOperation())){
				//修改二级密码
				changepwd();
			}else if("4".equals(secureUsb.getOperation())){
				//心跳
				heartBeat();
			}
		
		}catch (Exception e) {
			// Fields already set before the exception, such as UserPass from dologin, stay in
			// returnInfo and are sent along with error099.
			e.printStackTrace();
			log.error(e);
			returnInfo.setReturnMessage("error099");
			ServiceUtil.sendInfo(request,response, stream.toXML(returnInfo));
			return;
		}
		returnInfo.setReturnMessage("OK");
		ServiceUtil.sendInfo(request,response, stream.toXML(returnInfo));
	}
	
	/**
	 * 安全U盘心跳操作逻辑
	 */
	private void heartBeat()throws Exception {
		
		SecureUsbModel model = new SecureUsbModel();
		model.setHeartbeat(secureUsb.getSecureUsbId());
		// "0" tells the client that no password reset is pending; every operation except a reset
		// login answers this way.
		returnInfo.setIsResetPass("0");
	}
	
	/**
	 * 修改二级密码操作逻辑
	 */
	private void changepwd()throws Exception {
		
		SecureUsbModel model = new SecureUsbModel();
		//只有在本机登录该U盘的用户才能修改二级密码
		if(new SecureUsbLogDao().getCommonResult("select UsbId from SecureUsb where UsbId=? and LoginState='1' and UserName=? and MachineId=?",
				new Object[] { secureUsb.getSecureUsbId(), secureUsb.getUserName(), secureUsb.getMachineId() }) == null){
			throw new Exception("安全U盘未在本机登录：" + secureUsb.getSecureUsbId());
		}
		model.changePass(secureUsb.getSecureUsbId(), secureUsb.getPassword());
		
		// Echoes the new password so the client can store it.
		returnInfo.setUserPass(secureUsb.getPassword());
		returnInfo.setIsResetPass("0");
	}
	
	/**
	 * 安全U盘退出操作逻辑
	 */
	private void doLogout()throws Exception {
		
		SecureUsbModel model = new SecureUsbModel();
		model.setLogout(secureUsb.getSecureUsbId());
		
		returnInfo.setIsResetPass("0");
	}
	
	/**
	 * 安全U盘登录操作逻辑
	 */
	private void dologin()throws Exception,ParseException {
		
		SecureUsbModel model = new SecureUsbModel();
		// validateInfo has already confirmed this record exists in the same request.
		SecureUsbInfo info = model.findByUsbId(secureUsb.getSecureUsbId());
		
		//回写安全U盘的二级密码
		returnInfo.setUserPass(info.getUsbPass());
		UserModel uModel = new UserModel();
		User user = uModel.findUserByName(secureUsb.getUserName());
		
		// A ResetPass of "1" sends the initial password from Constant and skips the expiry check;
		// a null ResetPass throws and yields error099.
		if(info.getResetPass().equals("1")){
			returnInfo.setIsResetPass("1");
			returnInfo.setInitPass(Constant.instance.SECURE_USB_PASS);
		}else{
			SecureUsbPolicyDao dao = new SecureUsbPolicyDao();
			Map map = new HashMap();
			// Policies are matched by the user's PolicyId stored in column Field06; only the first
			// match is used.
			map.put("Field06", user.getPolicyId());
			List<SecureUsbPolicyInfo> list = dao.findByPrecise(map);
			if(list == null || list.size() == 0){
				returnInfo.setIsChangePass("0");
			}else{
				SecureUsbPolicyInfo pInfo = list.get(0);
				// "-1" or an empty ExpireDate means the password never expires.
				if(pInfo.getExpireDate().equals("-1") || pInfo.getExpireDate().equals("")){
					//表示密码永不过期
					returnInfo.setIsChangePass("0");
				}else{
					// The stored time must follow this pattern; otherwise a ParseException leads
					// to error099.
					Date lastUpdatePwdTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(info.getLastUpdatePwdTime());
					log.info("安全U盘："+info.getLastUpdatePwdTime());
					GregorianCalendar gc = new GregorianCalendar();
					gc.setTime(lastUpdatePwdTime);
					// Expiry is the last change plus ExpireDate days; for example, ExpireDate "90"
					// expires the password 90 days after the stored time. A non-numeric value
					// throws.
					gc.add(GregorianCalendar.DATE, Integer.parseInt(pInfo.getExpireDate()));
					GregorianCalendar now = new GregorianCalendar();
					// after is strict, so a login at exactly the expiry instant still counts as
					// not expired.
					if(now.after(gc)){
						//密码已过期
						log.info("安全U盘：after");
						returnInfo.setIsChangePass("1");
					}else{
						//密码未过期
						returnInfo.setIsChangePass("0");
					}
				}
			}
		}
		// The login state is recorded on every branch, but only after the password flags are set
		// without an exception.
		model.setLogin(secureUsb.getSecureUsbId(), secureUsb.getUserName(), secureUsb.getMachineId(), secureUsb.getMachineName());
	}
	
	/**
	 * Checks run in a fixed order and the first failure sets its code: machine id error016,
	 * machine name error019, user name or unknown user error007, USB id empty or unknown error022,
	 * operation error023. Lookup exceptions reach service's catch and produce error099.
	 */
	private boolean validateInfo(SecureUsb1 usbRequest)throws Exception{
		String machineName = usbRequest.getMachineName();
		String machineId = usbRequest.getMachineId();
		String userName = usbRequest.getUserName();
		String usbId = usbRequest.getSecureUsbId();
		String op = usbRequest.getOperation();
		
		if(machineId == null || "".equals(machineId)){
			returnInfo.setReturnMessage("error016");
			return false;
		}
		if(machineName == null || "".equals(machineName)){
			returnInfo.setReturnMessage("error019");
			return false;
		}
		if(userName == null || "".equals(userName)){
			returnInfo.setReturnMessage("error007");
			return false;
		}
		UserModel uModel = new UserModel();
		// Reads the secureUsb field, which is the same object service passed in as usbRequest.
		User user = uModel.findUserByName(secureUsb.getUserName());
		if(user == null){
			returnInfo.setReturnMessage("error007");
			return false;
		}
		if(usbId == null || "".equals(usbId)){
			returnInfo.setReturnMessage("error022");
			log.info("1u盘id为："+usbId);
			return false;
		}
		SecureUsbModel model = new SecureUsbModel();
		SecureUsbInfo info = model.findByUsbId(usbId);
		if(info == null){
			log.info("2u盘id为："+usbId);
			returnInfo.setReturnMessage("error022");
			return false;
		}
		if(op == null || "".equals(op)){
			returnInfo.setReturnMessage("error023");
			return false;
		}
		
		return true;
	}

}
