package com.evtario.servlet.service.recycle;

import com.evtario.beans.client.ClientInfo;
import com.evtario.beans.lock.LockInfo;
import com.evtario.beans.policy.EncryptPolicyInfo;
import com.evtario.beans.policy.HookWhiteListInfo;
import com.evtario.beans.policy.PolicyInfo;
import com.evtario.beans.policy.PrintPolicyInfo;
import com.evtario.beans.policy.WatermarkInfo;
import com.evtario.beans.system.DifferCourseListInfo;
import com.evtario.beans.system.EntryptPolicyTypeInfo;
import com.evtario.beans.system.PolicyActionInfo;
import com.evtario.beans.system.PrintScreenListInfo;
import com.evtario.beans.system.SystemEncryptPolicyInfo;
import com.evtario.beans.system.SystemParameterInfo;
import com.evtario.dao.client.ClientDao;
import com.evtario.dao.client.SafetyGroupDao;
import com.evtario.dao.lock.LockDao;
import com.evtario.dao.policy.EncryptPolicyDao;
import com.evtario.dao.policy.HookWhiteListDao;
import com.evtario.dao.policy.PolicyDao;
import com.evtario.dao.policy.PolicyRelatingEncryptPolicyDao;
import com.evtario.dao.policy.PrintPolicyDao;
import com.evtario.dao.policy.WatermarkDao;
import com.evtario.dao.system.DifferCourseListDao;
import com.evtario.dao.system.EncryptPolicyTypeDao;
import com.evtario.dao.system.PolicyActionDao;
import com.evtario.dao.system.PrintScreenListDao;
import com.evtario.dao.system.SystemEncryptPolicyDao;
import com.evtario.dao.system.SystemParameterDao;
import com.evtario.servlet.service.IService;
import com.evtario.util.CDGUtil;
import com.evtario.util.service.ServiceUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CopyofGetUserSafetyPolicyService extends HttpServlet implements
		IService {
	private static final Log log = LogFactory
			.getLog(CopyofGetUserSafetyPolicyService.class);
	private static final long serialVersionUID = 3191425170877355192L;

	// 返回信息,表示客户端是否需要更新越权列表、截屏列表、加密策略.
	private String returnMessage = "OK";

	private SystemParameterInfo systemParameterInfo = new SystemParameterInfo();

	private ArrayList<DifferCourseListInfo> differCourseListInfoList = new ArrayList<DifferCourseListInfo>();

	private ArrayList<PrintScreenListInfo> printScreenListInfoList = new ArrayList<PrintScreenListInfo>();

	private ArrayList<SystemEncryptPolicyInfo> systemEncryptPolicyInfoList = new ArrayList<SystemEncryptPolicyInfo>();

	private PolicyInfo policyInfo = new PolicyInfo();

	private WatermarkInfo watermarkInfo = new WatermarkInfo();

	private ArrayList<PrintPolicyInfo> printPolicyInfoList = new ArrayList<PrintPolicyInfo>();

	private ArrayList<HookWhiteListInfo> hookWhiteListInfoList = new ArrayList<HookWhiteListInfo>();

	private List encryptPolicyList = new ArrayList();

	private String clientName = "";
	private String clientIp = "";

	private static ClientDao clientDao = new ClientDao();

	public HashMap<String, String> getInfo(HttpServletRequest request,
			HttpServletResponse response) {

		String info = "";
		info = request.getParameter("info");
		log.info("**********info加密:" + info);

		HashMap<String, String> parmsMap = new HashMap();

		clientIp = request.getRemoteAddr();
		clientName = request.getRemoteUser();

		try {

			parmsMap = ServiceUtil.setInfoToHashMap(info);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return parmsMap;
	}

	public void sendInfo(HttpServletRequest request,
			HttpServletResponse response) {

		response.setContentType("text/xml");

		StringBuffer returnBuffer = new StringBuffer();

		returnBuffer.append("<?xml version='1.0'  encoding=\"GBK\"  ?>");

		returnBuffer.append("<document>");

		returnBuffer.append("<ReturnMessage>");
		returnBuffer.append(returnMessage);
		returnBuffer.append("</ReturnMessage>");

		if (returnMessage.equals("OK")) {

			// 系统参数SystemParameter
			returnBuffer.append(getSystemParameterXML());

			// 越权列表DifferCourseLists
			returnBuffer.append(getDifferCourseListsXML());

			// 截屏列表PrintScreenLists
			returnBuffer.append(getPrintScreenListsXML());

			// 安全策略
			returnBuffer.append(getPolicyXML());
		}

		returnBuffer.append("</document>");

		try {

			// 明文中含有密钥，只记录长度
			log.info("**********returnInfo加密前长度:" + returnBuffer.length());
			String returnInfo = ServiceUtil.changeXMLInfo(returnBuffer
					.toString());
			log.info("**********returnInfo加密后:" + returnInfo);

			response.setContentLength(returnInfo.length());

			PrintWriter printwriter = response.getWriter(); // PrintWriter
															// 类输出格式化的数据
			printwriter.print(returnInfo);
			printwriter.close();
		} catch (Exception e) {
			log.error(e.getMessage());
		}

	}

	private String getSystemParameterXML() {

		StringBuffer systemParameterXML = new StringBuffer();

		if (systemParameterInfo != null) {

			systemParameterXML.append("<SystemParameter>");

			systemParameterXML.append("<DebugFlag><![CDATA[");
			systemParameterXML.append(systemParameterInfo.getDebugFlag());
			systemParameterXML.append("]]></DebugFlag>");

			systemParameterXML
					.append("<PolicyModifySequence><![CDATA[");
			systemParameterXML.append(systemParameterInfo
					.getPolicyModifySequence());
			systemParameterXML.append("]]></PolicyModifySequence>");

			systemParameterXML.append("</SystemParameter>");
		}

		return systemParameterXML.toString();
	}

	private String getDifferCourseListsXML() {

		StringBuffer differCourseListsXML = new StringBuffer();

		if (differCourseListInfoList != null && differCourseListInfoList.size() > 0) {

			differCourseListsXML.append("<DifferCourseLists>");

			for (int i = 0; i < differCourseListInfoList.size(); i++) {
				
				DifferCourseListInfo differCourseListInfo = differCourseListInfoList
						.get(i);

				differCourseListsXML.append("<Program><![CDATA[");
				differCourseListsXML.append(differCourseListInfo.getProgram());
				differCourseListsXML.append("]]></Program>");
			}

			differCourseListsXML.append("</DifferCourseLists>");
		}

		return differCourseListsXML.toString();
	}

	private String getPrintScreenListsXML() {

		StringBuffer printScreenListsXML = new StringBuffer();

		if (printScreenListInfoList != null && printScreenListInfoList.size() > 0) {

			printScreenListsXML.append("<PrintScreenLists>");

			for (int i = 0; i < printScreenListInfoList.size(); i++) {

				PrintScreenListInfo printScreenListInfo = printScreenListInfoList
						.get(i);

				// 0表示黑名单，1表示白名单
				if (printScreenListInfo.getType().equals("0")) {
					printScreenListsXML.append("<BlackProgram><![CDATA[");
					printScreenListsXML.append(printScreenListInfo
							.getProgram());
					printScreenListsXML.append("]]></BlackProgram>");
				} else {
					printScreenListsXML.append("<WhiteProgram><![CDATA[");
					printScreenListsXML.append(printScreenListInfo
							.getProgram());
					printScreenListsXML.append("]]></WhiteProgram>");
				}
			}

			printScreenListsXML.append("</PrintScreenLists>");
		}

		return printScreenListsXML.toString();
	}

	private String getPolicyXML() {

		StringBuffer policyXML = new StringBuffer();

		if (policyInfo != null) {

			policyXML.append("<Policy>");

			policyXML.append("<PolicyName><![CDATA[");
			policyXML.append(policyInfo.getPolicyName());
			policyXML.append("]]></PolicyName>");

			policyXML.append("<OfflineFlag><![CDATA[");
			policyXML.append(policyInfo.getOfflineFlag());
			policyXML.append("]]></OfflineFlag>");

			// 策略有效起始日期
			Date date = new Date();
			String time = DateFormat.getDateInstance().format(date);

			policyXML.append("<StartDate><![CDATA[");
			if ("".equals(policyInfo.getStartDate())) {
				policyXML.append(time);
			} else {
				policyXML.append(policyInfo.getStartDate());
			}

			policyXML.append("]]></StartDate>");

			policyXML.append("<EndDate><![CDATA[");
			if ("".equals(policyInfo.getEndDate())) {
				policyXML.append(time);
			} else {
				policyXML.append(policyInfo.getEndDate());
			}

			policyXML.append("]]></EndDate>");

			policyXML.append("<AllowWhiteListFlag><![CDATA[");
			policyXML.append(policyInfo.getAllowWhiteListFlag());
			policyXML.append("]]></AllowWhiteListFlag>");

			if (watermarkInfo != null) {

				policyXML.append("<WatermarkFlag><![CDATA[");
				policyXML.append(watermarkInfo.getWatermarkFlag());
				policyXML.append("]]></WatermarkFlag>");

				policyXML.append("<WatermarkInfo><![CDATA[");
				policyXML.append(watermarkInfo.getWatermarkContent());
				policyXML.append("]]></WatermarkInfo>");

				policyXML.append("<WatermarkDepth><![CDATA[");
				policyXML.append(watermarkInfo.getWatermarkDepth());
				policyXML.append("]]></WatermarkDepth>");
			}

			policyXML.append("<HookType><![CDATA[");
			policyXML.append(policyInfo.getHookType());
			policyXML.append("]]></HookType>");

			// 拷贝文件操作
			policyXML.append("<DiskOperation>");

			policyXML.append("<DiskOperate><![CDATA[");
			policyXML.append(policyInfo.getDiskOperate());
			policyXML.append("]]></DiskOperate>");

			policyXML.append("<DiskOperateFileType><![CDATA[");
			policyXML.append(policyInfo.getDiskOperateFileType());
			policyXML.append("]]></DiskOperateFileType>");

			policyXML.append("<DiskOperateTime><![CDATA[");
			policyXML.append(policyInfo.getDiskOperateTime());
			policyXML.append("]]></DiskOperateTime>");

			policyXML.append("</DiskOperation>");

			// 打印策略
			if (printPolicyInfoList != null && printPolicyInfoList.size() > 0) {

				policyXML.append("<PrintPolicys>");

				for (int i = 0; i < printPolicyInfoList.size(); i++) {
					PrintPolicyInfo printPolicyInfo = printPolicyInfoList
							.get(i);

					// 类型 0，黑名单，1 白名单
					if (printPolicyInfo.getPrintPolicyType().equals("0")) {
						policyXML.append("<BlackName><![CDATA[");
						policyXML.append(printPolicyInfo.getProgramnName());
						policyXML.append("]]></BlackName>");
					} else {
						policyXML.append("<WhiteName><![CDATA[");
						policyXML.append(printPolicyInfo.getProgramnName());
						policyXML.append("]]></WhiteName>");
					}
				}

				policyXML.append("</PrintPolicys>");
			}

			// 软件黑白名单
			if (hookWhiteListInfoList != null && hookWhiteListInfoList.size() > 0) {

				for (int i = 0; i < hookWhiteListInfoList.size(); i++) {

					HookWhiteListInfo hookWhiteListInfo = hookWhiteListInfoList
							.get(i);

					policyXML.append("<HookWhiteList>");

					policyXML.append("<ProgrameName><![CDATA[");
					policyXML.append(hookWhiteListInfo.getProgrameName());
					policyXML.append("]]></ProgrameName>");

					policyXML.append("<HookListType><![CDATA[");
					policyXML.append(hookWhiteListInfo.getHookListType());
					policyXML.append("]]></HookListType>");

					policyXML.append("</HookWhiteList>");
				}
			}
			
			//加密策略
			if (systemEncryptPolicyInfoList != null && systemEncryptPolicyInfoList.size() > 0) {

				for (int i = 0; i < systemEncryptPolicyInfoList.size(); i++) {
					
					SystemEncryptPolicyInfo systemEncryptPolicyInfo = systemEncryptPolicyInfoList.get(i);

					policyXML.append("<EncryptPolicy>");

					policyXML.append("<EncryptPolicyName><![CDATA[");
					policyXML.append(systemEncryptPolicyInfo
							.getEncryptPolicyName());
					policyXML.append("]]></EncryptPolicyName>");

					policyXML.append("<PolicyContent><![CDATA[");
					policyXML.append(systemEncryptPolicyInfo
							.getPolicyContent());
					policyXML.append("]]></PolicyContent>");

					policyXML.append("<PolicyRelating><![CDATA[");
					policyXML.append(systemEncryptPolicyInfo
							.getPolicyRelating());
					policyXML.append("]]></PolicyRelating>");

					policyXML.append("<CypherKey><![CDATA[");
					LockDao lockDao = new LockDao();
					try {
						LockInfo lock = lockDao.findByLockName(systemEncryptPolicyInfo.getCypherKey());
						if (lock != null) {
							policyXML.append(lock.getLockKey());
						} else {
							policyXML.append("");
						}
					} catch (Exception e) {
						policyXML.append("");
						log.error(e.getMessage());
					}
					
					policyXML.append("]]></CypherKey>");

					policyXML.append("<Active><![CDATA[");
					PolicyActionDao policyActionDao = new PolicyActionDao();
					
					try {
						// systemFlag 是否是前端操作，只用看前端对本策略的操作
						PolicyActionInfo policyActionInfo = policyActionDao
								.findByPolicyActionName(systemEncryptPolicyInfo
										.getActive(), "1");
						policyXML.append(policyActionInfo.getIdentifier());
					} catch (Exception e) {
						policyXML.append("");
						log.error(e.getMessage());
					}
					
					policyXML.append("]]></Active>");

					policyXML.append("<PolicyOption><![CDATA[");
					EncryptPolicyTypeDao encryptPolicyTypeDao = new EncryptPolicyTypeDao();
					try {
						// systemFlag 是否是前端操作，只用看前端对本策略的操作
						EntryptPolicyTypeInfo typeInfo = encryptPolicyTypeDao
								.findByEncryptPolicyTypeName(systemEncryptPolicyInfo.getPolicyType(), "1");
						if (typeInfo != null) {
							policyXML.append(typeInfo.getIdentifier());
						} else {
							policyXML.append("");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					policyXML.append("]]></PolicyOption>");

					policyXML.append("</EncryptPolicy>");
				}
			}
			// 加密策略
			if (encryptPolicyList != null && encryptPolicyList.size() > 0) {

				EncryptPolicyDao encryptPolicyDao = new EncryptPolicyDao();
				
				for (int i = 0; i < encryptPolicyList.size(); i++) {
					
					Map map = (Map) encryptPolicyList.get(i);
					String id = (String) map.get("encryptPolicyId");
					EncryptPolicyInfo info = null;
					try {
						info = encryptPolicyDao.findById(id);
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					policyXML.append("<EncryptPolicy>");

					policyXML.append("<EncryptPolicyName><![CDATA[");
					policyXML.append(info.getEncryptPolicyName());
					policyXML.append("]]></EncryptPolicyName>");

					policyXML.append("<PolicyContent><![CDATA[");
					policyXML.append(info.getPolicyContent());
					policyXML.append("]]></PolicyContent>");

					policyXML.append("<PolicyRelating><![CDATA[");
					policyXML.append(info.getPolicyRelating());
					policyXML.append("]]></PolicyRelating>");

					policyXML.append("<CypherKey><![CDATA[");
					LockDao lockDao = new LockDao();
					try {
						LockInfo lock = lockDao.findByLockName((String) map.get("cypherKey"));
						if (lock != null) {
							policyXML.append(lock.getLockKey());
						} else {
							policyXML.append("");
						}
					} catch (Exception e) {
						policyXML.append("");
						log.error(e.getMessage());
					}
					
					policyXML.append("]]></CypherKey>");

					policyXML.append("<Active><![CDATA[");
					PolicyActionDao policyActionDao = new PolicyActionDao();
					
					try {
						// systemFlag 是否是前端操作，只用看前端对本策略的操作
						PolicyActionInfo policyActionInfo = policyActionDao
								.findByPolicyActionName(info.getPolicyAction(), "1");
						policyXML.append(policyActionInfo.getIdentifier());
					} catch (Exception e) {
						policyXML.append("");
						log.error(e.getMessage());
					}
					
					policyXML.append("]]></Active>");

					policyXML.append("<PolicyOption><![CDATA[");
					EncryptPolicyTypeDao encryptPolicyTypeDao = new EncryptPolicyTypeDao();
					try {
						// systemFlag 是否是前端操作，只用看前端对本策略的操作
						EntryptPolicyTypeInfo typeInfo = encryptPolicyTypeDao
								.findByEncryptPolicyTypeName(info.getPolicyType(), "1");
						if (typeInfo != null) {
							policyXML.append(typeInfo.getIdentifier());
						} else {
							policyXML.append("");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					policyXML.append("]]></PolicyOption>");

					policyXML.append("</EncryptPolicy>");
				}
			}

			policyXML.append("</Policy>");
		}

		return policyXML.toString();
	}

	public boolean validateInfo(HashMap<String, String> parmsMap) {

		String clientId = parmsMap.get("clientId");
		String policyModifySequence = parmsMap.get("policyModifySequence");
		String pcName = parmsMap.get("pcname");

		ClientInfo clientInfo = new ClientInfo();
		
		// 安全组信息
		SafetyGroupDao safetyGroupDao = new SafetyGroupDao();
		
		try {

			clientInfo = clientDao.findClientById(clientId);
		} catch (Exception e) {
			log.error(e.getMessage());
		}

		if (clientInfo == null) {

			ClientInfo clientInfoNew = new ClientInfo();

			clientInfoNew.setClientId(clientId);
			clientInfoNew.setOrganiseId("all");

			clientInfoNew.setClientName(pcName);
			clientInfoNew.setClientIp(clientIp);
			clientInfoNew.setConnectTime(CDGUtil.getCurrentTime());

			try {

				clientDao.addClient(clientInfoNew);
				
				// 统计安全组内的客户端数量
				safetyGroupDao.updateContainNum(1,"all");
			} catch (Exception e) {
				log.error(e.getMessage());
			}
		} else {

			try {

				clientInfo.setConnectTime(CDGUtil.getCurrentTime());
				clientDao.updateRegTime(clientInfo);
			} catch (Exception e) {
				log.error(e.getMessage());
			}
		}

		SystemParameterDao systemParameterDao = new SystemParameterDao();

		try {
			// 得到系统参数
			systemParameterInfo = systemParameterDao.getSystemParameterInfo();
		} catch (Exception e) {
			log.error(e.getMessage());
		}

		// 有系统参数存在，取系统参数表中的策略顺序号，比较后决定是否写出本机分配的策略
		if (systemParameterInfo.getPolicyModifySequence() != null
				&& systemParameterInfo.getPolicyModifySequence() >= 0) {

			// 当客户端的值与系统的值相等时，把NO发送到客户端。
			// 当客户端的值与系统的值不相等时，把安全策略发送到客户端

			if (Integer.parseInt(policyModifySequence) != systemParameterInfo
					.getPolicyModifySequence()) {

				returnMessage = "OK";

				getPolicy(clientId);

			} else {

				returnMessage = "NO";
			}
		}

		return true;
	}

	private void getPolicy(String clientId) {

		// 越权列表
		DifferCourseListDao differCourseListDao = new DifferCourseListDao();
		try {

			differCourseListInfoList = (ArrayList) differCourseListDao
					.getDifferCourseList();
		} catch (Exception e) {
			log.error(e.getMessage());
		}

		// 截屏列表
		PrintScreenListDao printScreenListDao = new PrintScreenListDao();
		try {

			printScreenListInfoList = (ArrayList) printScreenListDao
					.getPrintScreenList();
		} catch (Exception e) {
			log.error(e.getMessage());
		}

		// 加密策略
		SystemEncryptPolicyDao systemEncryptPolicyDao = new SystemEncryptPolicyDao();
		try {

			systemEncryptPolicyInfoList = (ArrayList) systemEncryptPolicyDao
					.getSystemEncryptPolicyList();
		} catch (Exception e) {
			log.error(e.getMessage());
		}

		// 安全策略
		String policyId = "";

		try {
			policyId = clientDao.getPolicyIdByClientId(clientId);
		} catch (Exception e) {
			log.error(e.getMessage());
		}

		// 得到安全策略
		PolicyDao policyDao = new PolicyDao();

		try {

			policyInfo = policyDao.getPolicyInfo(policyId);
		} catch (Exception e) {

		}

		// 水印策略
		WatermarkDao watermarkDao = new WatermarkDao();

		try {
			// 得到水印策略
			watermarkInfo = watermarkDao
					.findByPolicyId(policyId);
		} catch (Exception e) {
			log.error(e.getMessage());
		}

		// 打印策略
		PrintPolicyDao printPolicyDao = new PrintPolicyDao();

		try {

			printPolicyInfoList = (ArrayList) printPolicyDao
					.getPrintPolicyList(policyId);
		} catch (Exception e) {
			log.error(e.getMessage());
		}

		// 软件黑白名单
		HookWhiteListDao hookWhiteListDao = new HookWhiteListDao();

		try {

			hookWhiteListInfoList = (ArrayList) hookWhiteListDao
					.getHookWhiteListList(policyId);
		} catch (Exception e) {
			log.error(e.getMessage());
		}

		// 加密策略
		PolicyRelatingEncryptPolicyDao policyRelatingEncryptPolicyDao = new PolicyRelatingEncryptPolicyDao();

		try {

			encryptPolicyList = policyRelatingEncryptPolicyDao
					.getAllEncryptPolicyList(policyId);
		} catch (Exception e) {
			log.error(e.getMessage());
		}
	}

	/**
	 * Handles every request: reads the client's info parameter, updates the
	 * client record and writes the policy XML back.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");

		HashMap parmsMap = new HashMap();

		// 从请求的info参数中得到内容并返回HashMap
		parmsMap = getInfo(request, response);

		// 根据HashMap的内容来更新数据
		validateInfo(parmsMap);

		sendInfo(request, response);

	}
}
