/*
 * Answers XML queries about users and organisations over HTTP. service reads the command
 * parameter, maps it to a numeric code and calls one handler. The handler decodes the XML request
 * body into a UsersServiceRequest, calls private lookup helpers, and writes back a
 * UsersServiceResponse through the shared XStream instance. The helpers query the DAO and model
 * fields and copy each found record's user name and surname into User beans, or build Organise
 * beans with a hasChild flag. A helper reports a failed query by returning null, which every
 * handler treats like an empty result, so that part of the response stays unset.
 */
package com.evtario.servlet.service.cdgfile;

import com.evtario.beans.user.LogicGroupInfo;
import com.evtario.beans.user.OrganiseStructInfo;
import com.evtario.dao.user.LogicGroupDao;
import com.evtario.dao.user.OrganiseStructDao;
import com.evtario.dao.user.UserDao;
import com.evtario.model.client.ExaminationPersonModel;
import com.evtario.model.user.OrganiseStructModel;
import com.evtario.model.user.UserModel;
import com.evtario.servlet.service.servicebean.cdgfile.LogicGroup;
import com.evtario.servlet.service.servicebean.cdgfile.Organise;
import com.evtario.servlet.service.servicebean.cdgfile.User;
import com.evtario.servlet.service.servicebean.cdgfile.UserOrganise;
import com.evtario.servlet.service.servicebean.cdgfile.UsersServiceRequest;
import com.evtario.servlet.service.servicebean.cdgfile.UsersServiceResponse;
import com.evtario.util.CDGUtil;
import com.evtario.util.service.ServiceUtil;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Overrides service itself, so GET and POST are handled alike. Handler replies, including "error"
 * replies, are XML documents written through ServiceUtil.sendInfo.
 */
public class UsersService extends HttpServlet implements ICDGFileService {
	private static final long serialVersionUID = -9018437134314859246L;
	private static final Log log = LogFactory.getLog(UsersService.class);
	
	/**
	 * These helpers are created once with the servlet instance and shared by all requests it
	 * serves. getAllUsersInfo also creates its own UserDao and OrganiseStructModel on each call.
	 */
	private LogicGroupDao logicGroupDao = new LogicGroupDao();
	private UserModel userModel = new UserModel();
	private UserDao userDao = new UserDao();
	private OrganiseStructDao organiseStructDao = new OrganiseStructDao();
	/**
	 * One XStream instance both parses request bodies and serialises the replies of every handler.
	 */
	private XStream xStream = createXStream();
	private ServiceUtil serviceUtil = new ServiceUtil();

	/**
	 * Starts by denying every type, then allows null, primitives, String and any class in the
	 * package of UsersServiceRequest. fromXML can therefore only build those types. An element
	 * naming any other class makes fromXML throw, and the handler's catch turns that into an
	 * "error" reply.
	 */
	private static XStream createXStream() {
		XStream x = new XStream();
		x.addPermission(NoTypePermission.NONE);
		x.addPermission(NullPermission.NULL);
		x.addPermission(PrimitiveTypePermission.PRIMITIVES);
		x.allowTypes(new Class[] { String.class });
		x.allowTypesByWildcard(new String[] { UsersServiceRequest.class.getPackage().getName() + ".*" });
		return x;
	}

	/**
	 * CommandConstants.getCommandValue turns the command text into the code switched on below. A
	 * null or empty command skips dispatch entirely, so nothing is written to the response, but
	 * the elapsed time is still logged.
	 */
	public void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		try {
			String command = request.getParameter("command");
			log.info("**************--command:"+command+CDGUtil.getCurrentTime());
			
			long start = System.currentTimeMillis();
			
			if(command!=null && command.length()>0){
				switch (CommandConstants.getCommandValue(command)){
				case 1101:{
					getUserAndOrganise(request, response);
					break;
				}
				case 1103:{
					
					getUserByname(request, response);
					break;
				}
				case 1104:{
					
					getAllUsersInfo(request, response);
					break;
				}
				case 1106:{
					getOrgAndUserforGF(request, response);
					break;
				}
				case 1107:{
					getFileTransferExaminUserGF(request, response);
					break;
				}
				case 1108:{
					getFileEcryptExaminUserGF(request, response);
					break;
				}
				// Any code not listed above falls here, including whatever getCommandValue yields
				// for an unrecognised name, and gets the sample request XML.
				default:{
					test(request, response);
					break;
				}
				}
			}
			
			// The timing covers only dispatch and the handler's work, including writing the reply.
			long end = System.currentTimeMillis();
			log.info("-------访问UsersService接口--------command:"+command+",访问接口所用时间为："+(end-start)+"毫秒");

		} catch (Exception e) {
			log.error("访问UsersService接口异常：", e);
		}
	}
	/**
	 * 加密文件申请审批
	 */
	private String getFileEcryptExaminUserGF(HttpServletRequest request,
			HttpServletResponse response) {
		
		// This empty request is replaced by the parsed body. If parsing fails, the catch still
		// sends usersServiceResponse, now with returnMessage "error".
		UsersServiceRequest usersServiceRequest = new UsersServiceRequest();
		UsersServiceResponse usersServiceResponse = new UsersServiceResponse();
		// Every method here calls XMLInit on the shared XStream before using it.
		serviceUtil.XMLInit(xStream);
		try {
			// getXMLFromRequest supplies the body text. A body that does not decode to a
			// UsersServiceRequest makes fromXML or the cast throw into the catch below.
			usersServiceRequest = (UsersServiceRequest) xStream
					.fromXML(serviceUtil
							.getXMLFromRequest(request));
			
			// "OK" is set before the lookup. The helper catches its own exceptions and returns
			// null, so a failed lookup still answers "OK", just without a userOrganise.
			usersServiceResponse.setReturnMessage("OK");
			UserOrganise userOrganise = new UserOrganise();
			ArrayList<User> userList = this.getFileEcryptExaminUserListGF(usersServiceRequest.getUserId());
			if (userList != null && userList.size() > 0) {
				userOrganise.setUserList(userList);
			}
			// userOrganise is attached only when approvers were found. With zero approvers or a
			// failed lookup, the response carries only the return message.
			if ((userList != null && userList.size() > 0)) {
				usersServiceResponse.setUserOrganise(userOrganise);
			}
		
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		} catch (Exception e) {
			log.error(""+e.getMessage());
			usersServiceResponse.setReturnMessage("error");
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		}
		// Every handler returns an empty string; the reply reaches the client only through
		// sendInfo.
		return "";
	}
	
	/**
	 * 获取加密申请审批人员list
	 */
	private ArrayList<User> getFileEcryptExaminUserListGF(String userId) {
		ArrayList<User> userList = new ArrayList<User>();
		ExaminationPersonModel examinationPersonModel = new ExaminationPersonModel();
		try{
			// getCensors is called with the requester's id and code "1". Each result's user name
			// becomes the User id and its surname the User name; for example, a record with user
			// name u01 and surname S becomes User(userId=u01, userName=S).
			ArrayList<com.org.User> foundUsers = (ArrayList<com.org.User>) examinationPersonModel.getCensors(userId,"1");
			if (foundUsers != null && foundUsers.size() > 0) {
				for (int i = 0; i < foundUsers.size(); i++) {
					User user = new User();
					com.org.User foundUser = foundUsers.get(i);
					user.setUserId(foundUser.getUserName());
					user.setUserName(foundUser.getSurName());
					userList.add(user);
				}
			}
		}catch(Exception e){
			return null;
		}
		return userList;
	}
	
	/**
	 * 传送文件申请审批
	 */
	private String getFileTransferExaminUserGF(HttpServletRequest request,
			HttpServletResponse response) {
		
		UsersServiceRequest usersServiceRequest = new UsersServiceRequest();
		UsersServiceResponse usersServiceResponse = new UsersServiceResponse();
		serviceUtil.XMLInit(xStream);
		try {
			usersServiceRequest = (UsersServiceRequest) xStream
					.fromXML(serviceUtil
							.getXMLFromRequest(request));
			
			usersServiceResponse.setReturnMessage("OK");
			UserOrganise userOrganise = new UserOrganise();
			// Identical to the encryption-approval handler except for the helper it calls. A
			// change to the response shape has to be made in both.
			ArrayList<User> userList = this.getFileTransferExaminUserListGF(usersServiceRequest.getUserId());
			if (userList != null && userList.size() > 0) {
				userOrganise.setUserList(userList);
			}
			if ((userList != null && userList.size() > 0)) {
				usersServiceResponse.setUserOrganise(userOrganise);
			}
		
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		} catch (Exception e) {
			log.error(""+e.getMessage());
			usersServiceResponse.setReturnMessage("error");
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		}
		return "";
	}
	
	/**
	 * 获得传送文件申请审批人员
	 */
	private ArrayList<User> getFileTransferExaminUserListGF(String userId) throws Exception {
		// Declares throws Exception but catches everything itself, so callers only ever see null
		// on failure.
		ArrayList<User> userList = new ArrayList<User>();
		ExaminationPersonModel examinationPersonModel = new ExaminationPersonModel();
		try{
			// Same mapping as the encryption-approval lookup, with code "7" passed to getCensors.
			ArrayList<com.org.User> foundUsers = (ArrayList<com.org.User>) examinationPersonModel.getCensors(userId,"7");
			if (foundUsers != null && foundUsers.size() > 0) {
				for (int i = 0; i < foundUsers.size(); i++) {
					User user = new User();
					com.org.User foundUser = foundUsers.get(i);
					user.setUserId(foundUser.getUserName());
					user.setUserName(foundUser.getSurName());
					userList.add(user);
				}
			}
		}catch(Exception e){
			return null;
		}
		return userList;
	}
	
	/**
	 * 根据部门ID查找部门下的组织结构和用户
	 */
	private String getOrgAndUserforGF(HttpServletRequest request,
			HttpServletResponse response) {
		
		UsersServiceRequest usersServiceRequest = new UsersServiceRequest();
		UsersServiceResponse usersServiceResponse = new UsersServiceResponse();
		serviceUtil.XMLInit(xStream);
		try {
			usersServiceRequest = (UsersServiceRequest) xStream
					.fromXML(serviceUtil
							.getXMLFromRequest(request));
			
			usersServiceResponse.setReturnMessage("OK");
			UserOrganise userOrganise = new UserOrganise();
			// Both lookups use organiseId from the request and apply no secret-level filter. Users
			// are those directly in the organisation; organisations are its immediate children.
			ArrayList<User> userList = getUserListByOrganiseId(usersServiceRequest.getOrganiseId());
			if (userList != null && userList.size() > 0) {
				userOrganise.setUserList(userList);
			}
			ArrayList<Organise> organiseList = getOrganiseListByOrganiseId(usersServiceRequest.getOrganiseId());
			if (organiseList != null && organiseList.size() > 0) {
				userOrganise.setOrganiseList(organiseList);
			}
			// userOrganise is attached if either list is non-empty. For example, an organisation
			// with two sub-units and no direct users yields an organiseList of two and no
			// userList.
			if ((userList != null && userList.size() > 0)
					|| (organiseList != null && organiseList.size() > 0)) {
				usersServiceResponse.setUserOrganise(userOrganise);
			}
		
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		} catch (Exception e) {
			log.error(""+e.getMessage());
			usersServiceResponse.setReturnMessage("error");
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		}
		return "";
	}
	
	/**
	 * 根据姓名和密级获得用户信息
	 */
	private String getUserByname(HttpServletRequest request,
			HttpServletResponse response) {
		
		UsersServiceRequest usersServiceRequest = new UsersServiceRequest();
		UsersServiceResponse usersServiceResponse = new UsersServiceResponse();
		serviceUtil.XMLInit(xStream);
		try {
			usersServiceRequest = (UsersServiceRequest) xStream
					.fromXML(serviceUtil
							.getXMLFromRequest(request));
			
			usersServiceResponse.setReturnMessage("OK");
			
			// The secret level and name come straight from the request. With no match or a failed
			// query, queryUserList stays unset while returnMessage remains "OK".
			String level=usersServiceRequest.getSecretLevel();
			ArrayList<User> queryUserList = getUserListByNameAndSecretDocLevel(level,usersServiceRequest.getQueryUserName());
			if (queryUserList != null && queryUserList.size() > 0) {
				usersServiceResponse.setQueryUserList(queryUserList);
			}
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		} catch (Exception e) {
			log.error(""+e.getMessage());
			usersServiceResponse.setReturnMessage("error");
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		}
		return "";
	}
	
	/**
	 * 获取逻辑组内的人员，过滤掉例外用户
	 */
	private String getLogicGroupUser(HttpServletRequest request,
			HttpServletResponse response) {
		
		UsersServiceRequest usersServiceRequest = new UsersServiceRequest();
		UsersServiceResponse usersServiceResponse = new UsersServiceResponse();
		serviceUtil.XMLInit(xStream);
		try {
			usersServiceRequest = (UsersServiceRequest) xStream
					.fromXML(serviceUtil
							.getXMLFromRequest(request));
			
			usersServiceResponse.setReturnMessage("OK");
			
			// Members of the logic group are fetched, and each member for which
			// UserModel.isException(userId, secretLevel) is true is dropped; for example, members
			// A, B, C with B reported as an exception give [A, C]. A null member list from a
			// failed lookup is treated as empty.
			ArrayList<User> logicGroupUserList = this.getLogicGroupUserListByLogicGroupId(usersServiceRequest.getLogicGroupId());
			ArrayList<User> nonExceptionUserList = new ArrayList<User>();
			if(logicGroupUserList!=null&&logicGroupUserList.size()>0){
                for(int i=0; i< logicGroupUserList.size(); i++){
                	User user = logicGroupUserList.get(i);
                	if(!UserModel.isException(user.getUserId(), usersServiceRequest.getSecretLevel())){
                		nonExceptionUserList.add(user);
                	}
                }
			}
			
			if (nonExceptionUserList!= null && nonExceptionUserList.size() > 0) {
				usersServiceResponse.setLogicGroupUserList(nonExceptionUserList);
			}
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		} catch (Exception e) {
			log.error(""+e.getMessage());
			usersServiceResponse.setReturnMessage("error");
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		}
		return "";
	}
	
	
	/**
	 * 返回一个示例请求的XML
	 */
	private String test(HttpServletRequest request,
			HttpServletResponse response) {
		UsersServiceRequest usersServiceRequest = new UsersServiceRequest();
		serviceUtil.XMLInit(xStream);
		// Every request field is filled with fixed sample values, and the request itself, not a
		// response, is serialised. The reply therefore shows the element layout a client should
		// send.
		usersServiceRequest.setUserId("admin");
		usersServiceRequest.setPassWord("PASSWORD_PLACEHOLDER");
		usersServiceRequest.setOrganiseId("0");
		usersServiceRequest.setLogicGroupId("");
		usersServiceRequest.setSecretLevel("3");
		usersServiceRequest.setQueryUserName("宋");
		serviceUtil.sendInfo(request, response, xStream
				.toXML(usersServiceRequest));
		return "";
	}
	
	/**
	 * 获取所有用户及其部门信息
	 */
	private String getAllUsersInfo(HttpServletRequest request,
			HttpServletResponse response) {
		UsersServiceRequest usersServiceRequest = new UsersServiceRequest();
		UsersServiceResponse usersServiceResponse = new UsersServiceResponse();
		serviceUtil.XMLInit(xStream);
		try {
			usersServiceRequest = (UsersServiceRequest) xStream
					.fromXML(serviceUtil
							.getXMLFromRequest(request));
			
			usersServiceResponse.setReturnMessage("OK");
			UserOrganise userOrganise = new UserOrganise();
			// Users of the organisation come from the secret-level query. Child organisations come
			// from the three-argument lookup, whose user-level switch decides hasChild.
			ArrayList<User> userOrganiseuserList = getUserListByOrganiseIdAndsecretLevel(usersServiceRequest.getOrganiseId(),usersServiceRequest.getSecretLevel(),usersServiceRequest.getUserSecretLevel());
			
			if(userOrganiseuserList!=null&&userOrganiseuserList.size()>0){
				userOrganise.setUserList(userOrganiseuserList);
			}
			ArrayList<Organise> organiseList = getOrganiseListByOrganiseId(usersServiceRequest.getOrganiseId(),usersServiceRequest.getSecretLevel(),usersServiceRequest.getUserSecretLevel());
			if (organiseList != null && organiseList.size() > 0) {
				// 用户所属的根部门排在前面
				ArrayList<Organise> sortOrganiseList = new ArrayList<Organise>();
				UserDao userDao = new UserDao();
				com.org.User info = userDao.findUserById(usersServiceRequest.getUserId());
				OrganiseStructModel oModel = new OrganiseStructModel();
				OrganiseStructInfo rootOrganise = new OrganiseStructInfo();
				String parentId = "";
				// Root organisation ids are looked up by the requester's user name. If
				// findUserById returns null, the list is empty and the organisations keep the
				// order the lookup returned.
				ArrayList<String> rootOrgId = info == null ? new ArrayList<String>() : oModel.getRootOrgIdListByUserId(info.getUserName());
				// For each root id in turn, the first organisation whose name matches the root's
				// name, ignoring case, moves to sortOrganiseList, and the loop further down
				// appends whatever remains. For example, roots named "Sales" and "HR" with
				// children [IT, hr, Sales] give [Sales, hr, IT].
				for(int k=0;k<rootOrgId.size();k++){
					rootOrganise = oModel.findById(rootOrgId.get(k));
					for(int i=0;i<organiseList.size();i++){
						Organise organise = organiseList.get(i);
						if(organise.getOrganiseName().equalsIgnoreCase(rootOrganise.getOrganiseName())){
							sortOrganiseList.add(organise);
							// Removing the match keeps it from being appended again in the tail
							// and from matching a later root of the same name. The break stops at
							// the first match, so a second child with that name stays in the tail.
							organiseList.remove(i);
							i--;
							break;
						}
					}
				}

				for(int i=0;i<organiseList.size();i++){
					sortOrganiseList.add(organiseList.get(i));
				}
				userOrganise.setOrganiseList(sortOrganiseList);
			}
			// Tests the lists stored on userOrganise, which were set above only when non-empty.
			if ((userOrganise.getUserList()!= null)|| (userOrganise.getOrganiseList()!= null)) {
				usersServiceResponse.setUserOrganise(userOrganise);
			}
			
			// The name search runs on every call through the one-argument getUserListByName, so
			// its results are not limited by organisation or secret level. A null or empty result
			// leaves queryUserList unset.
			ArrayList<User> queryUserList = getUserListByName(usersServiceRequest.getQueryUserName());
			if (queryUserList != null && queryUserList.size() > 0) {
				usersServiceResponse.setQueryUserList(queryUserList);
			}
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		} catch (Exception e) {
			log.error("取用户类所有信息异常："+e.getMessage());
			usersServiceResponse.setReturnMessage("error");
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		}
		return "";
	}
	
	
	
	/**
	 * Matches SURNAME through UserDao.findByProperty with the flag "1". The organisation lookups
	 * pass "0" instead; what the flag changes is decided inside the DAO.
	 */
	private ArrayList<User> getUserListByName(String queryUserName) {
		ArrayList<User> userList = new ArrayList<User>();
		try{
			ArrayList<com.org.User> foundUsers = (ArrayList<com.org.User>) userDao.findByProperty("SURNAME", queryUserName, "1");
			if (foundUsers != null && foundUsers.size() > 0) {
				for (int i = 0; i < foundUsers.size(); i++) {
					User user = new User();
					com.org.User foundUser = foundUsers.get(i);
					user.setUserId(foundUser.getUserName());
					user.setUserName(foundUser.getSurName());
					userList.add(user);
				}
			}
		}catch(Exception e){
			return null;
		}
		return userList;
	}
	
	/**
	 * 根据用户名和密级查找用户
	 */
	private ArrayList<User> getUserListByNameAndSecretDocLevel(String level,String queryUserName) {
		// Unlike most helpers here, this one takes the DAO result as a plain List rather than
		// casting it to ArrayList. Any exception still gives null.
		ArrayList<User> userList = new ArrayList<User>();
		try{
			UserDao ud=new UserDao();
			ud.findUsersByNameAndsecretLevel(level,queryUserName);
		
			List<com.org.User> foundUsers =ud.findUsersByNameAndsecretLevel(level,queryUserName);
			
					
			if (foundUsers != null && foundUsers.size() > 0) {
				for (int i = 0; i < foundUsers.size(); i++) {
					User user = new User();
					com.org.User foundUser = foundUsers.get(i);
					user.setUserId(foundUser.getUserName());
					user.setUserName(foundUser.getSurName());
					userList.add(user);
				}
			}
		}catch(Exception e){
			return null;
		}
		return userList;
	}
	
	/**
	 * Keeps found users by comparing ReserveField04 with fileSecretLevel as integers. For example,
	 * with fileSecretLevel "2", a user whose field is "3" is kept when userSecretLevel is "1" and
	 * dropped when it is "0", while a field of "2" is kept only under "0". Any other
	 * userSecretLevel keeps nobody. A non-numeric value throws NumberFormatException, and the
	 * whole result becomes null.
	 */
	private ArrayList<User> getUserListByName(String queryUserName,String userSecretLevel,String fileSecretLevel) {
		ArrayList<User> userList = new ArrayList<User>();
		try{
			ArrayList<com.org.User> foundUsers = (ArrayList<com.org.User>) userDao.findByProperty("SURNAME", queryUserName, "1");
			if (foundUsers != null && foundUsers.size() > 0) {
				for (int i = 0; i < foundUsers.size(); i++) {
					User user = new User();
					com.org.User foundUser = foundUsers.get(i);
					user.setUserId(foundUser.getUserName());
					user.setUserName(foundUser.getSurName());
					if(userSecretLevel.equals("0"))
					{
						if(Integer.parseInt(foundUser.getReserveField04())<=Integer.parseInt(fileSecretLevel)){
							userList.add(user);
						}
					}
					else if(userSecretLevel.equals("1"))
					{
						if(Integer.parseInt(foundUser.getReserveField04())>Integer.parseInt(fileSecretLevel)){
							userList.add(user);
						}
					}
				}
			}
		}catch(Exception e){
			return null;
		}
		return userList;
	}
	
	/**
	 * Copies the logic group's members into User beans. On failure it logs the message before
	 * returning null.
	 */
	private ArrayList<User> getLogicGroupUserListByLogicGroupId(String logicGroupId) {
		ArrayList<User> userList = new ArrayList<User>();
		try {
			List<com.org.User> foundUsers = new ArrayList<com.org.User>();
			foundUsers = logicGroupDao.findUserListByLogicGroupId(logicGroupId);
			if (foundUsers != null && foundUsers.size() > 0) {
				for (int i = 0; i < foundUsers.size(); i++) {
					User user = new User();
					com.org.User foundUser =  foundUsers.get(i);
					user.setUserId(foundUser.getUserName());
					user.setUserName(foundUser.getSurName());
					userList.add(user);
				}
			}
		} catch (Exception e) {
			log.error(""+e.getMessage());
			return null;
		}
		return userList;
	}
	
	/**
	 * Exceptions are swallowed without logging. A failure partway returns the groups copied so
	 * far, or an empty list, and never null.
	 */
	private ArrayList<LogicGroup> getLogicGroupListByUserId(String userId) {
		ArrayList<LogicGroup> logicGroupList = new ArrayList<LogicGroup>();
		try {
			ArrayList<LogicGroupInfo> logicGroupInfoList = (ArrayList<LogicGroupInfo>) logicGroupDao.getLogicGroupList(userId);
			if (logicGroupInfoList != null && logicGroupInfoList.size() > 0) {
				for (int i = 0; i < logicGroupInfoList.size(); i++) {
					LogicGroup logicGroup = new LogicGroup();
					LogicGroupInfo logicGroupInfo = logicGroupInfoList.get(i);
					logicGroup.setLogicGroupId(logicGroupInfo.getLogicGroupId());
					logicGroup.setLogicGroupName(logicGroupInfo.getLogicGroupName());
					logicGroupList.add(logicGroup);
				}
			}
		} catch (Exception e) {

		}
		return logicGroupList;
	}
	
	/**
	 * Builds one Organise per direct child of organiseId. hasChild is "1" when the child has
	 * sub-organisations or at least one user found by OrganiseId with flag "0", and "0" otherwise,
	 * which tells the client whether the node can expand. Each child costs two further queries, so
	 * n children mean 1 + 2n DAO calls.
	 */
	private ArrayList<Organise> getOrganiseListByOrganiseId(String organiseId) {
		ArrayList<Organise> organiseList = new ArrayList<Organise>();
		
		try {
			ArrayList<OrganiseStructInfo> foundOrganises = (ArrayList<OrganiseStructInfo>) organiseStructDao
					.getChildren(organiseId);

			
			if (foundOrganises != null && foundOrganises.size() > 0) {
				for (int i = 0; i < foundOrganises.size(); i++) {
					Organise organise = new Organise();
					OrganiseStructInfo organiseStructInfo = foundOrganises.get(i);
					organise.setOrganiseId(organiseStructInfo.getOrganiseId());
					organise.setOrganiseName(organiseStructInfo.getOrganiseName());
					ArrayList<OrganiseStructInfo> childOrganises = (ArrayList<OrganiseStructInfo>) organiseStructDao
					.getChildren(organiseStructInfo.getOrganiseId());
					ArrayList<com.org.User> foundUsers = (ArrayList<com.org.User>) userDao
					.findByProperty("OrganiseId", organiseStructInfo.getOrganiseId(),
							"0");
					if(childOrganises!=null&&childOrganises.size()>0 ||
					   foundUsers!=null&&foundUsers.size()>0){
						organise.setHasChild("1");
					}else {
						organise.setHasChild("0");
					}
					organiseList.add(organise);
				}
			}
		} catch (Exception e) {
			log.error(""+e.getMessage());
			return null;
		}
		return organiseList;
	}
	/**
	 * Same as the one-argument version except for the user check behind hasChild. A userLevel of
	 * "0" uses findUserByOrganiseId, and any other value uses findUserByOrganiseId2, both with
	 * secretLevel. A null userLevel throws, and the whole list becomes null. The log lines print
	 * the parent organiseId, not the child being checked.
	 */
	private ArrayList<Organise> getOrganiseListByOrganiseId(String organiseId,String secretLevel,String userLevel) {
		ArrayList<Organise> organiseList = new ArrayList<Organise>();
		
		try {
			ArrayList<OrganiseStructInfo> foundOrganises = (ArrayList<OrganiseStructInfo>) organiseStructDao
					.getChildren(organiseId);

			
			if (foundOrganises != null && foundOrganises.size() > 0) {
				for (int i = 0; i < foundOrganises.size(); i++) {
					Organise organise = new Organise();
					OrganiseStructInfo organiseStructInfo = foundOrganises.get(i);
					organise.setOrganiseId(organiseStructInfo.getOrganiseId());
					organise.setOrganiseName(organiseStructInfo.getOrganiseName());
					ArrayList<OrganiseStructInfo> childOrganises = (ArrayList<OrganiseStructInfo>) organiseStructDao
					.getChildren(organiseStructInfo.getOrganiseId());
					ArrayList<com.org.User> foundUsers = new ArrayList<com.org.User>();
					if(userLevel.equals("0"))
					{

						foundUsers = (ArrayList<com.org.User>) userModel.findUserByOrganiseId("",
								organiseStructInfo.getOrganiseId(), secretLevel);
						log.info("----不例外用户----");
						log.info(organiseId);
						log.info("--------");
					}
					else 
					{

						foundUsers=(ArrayList<com.org.User>)userModel.findUserByOrganiseId2("",organiseStructInfo.getOrganiseId(),secretLevel);
						if (foundUsers!= null && foundUsers.size() > 0) {
							log.info("111111111111111111111111111111:"+foundUsers.size());
						}else{
							log.info("0000000000000000000000000000000");
						}
						log.info("----例外用户----");
					log.info(organiseId);
					log.info("--------");
					}
					// For example, a child with no sub-units but one user visible under the chosen
					// query gets "1"; with neither, it gets "0".
					if(childOrganises!=null&&childOrganises.size()>0 ||
					   foundUsers!=null&&foundUsers.size()>0){
						organise.setHasChild("1");
					}else {
						organise.setHasChild("0");
					}
					organiseList.add(organise);
				}
			}
		} catch (Exception e) {
			log.error(""+e.getMessage());
			return null;
		}
		return organiseList;
	}
	
	/**
	 * Uses the same OrganiseId query with flag "0" as the one-argument organisation lookup. The
	 * user list returned here and that lookup's hasChild test therefore read users the same way.
	 */
	private ArrayList<User> getUserListByOrganiseId(String organiseId) {
		ArrayList<User> userList = new ArrayList<User>();
		try {
			ArrayList<com.org.User> foundUsers = (ArrayList<com.org.User>) userDao
					.findByProperty("OrganiseId", organiseId, "0");
			if (foundUsers != null && foundUsers.size() > 0) {
				for (int i = 0; i < foundUsers.size(); i++) {
					User user = new User();
					com.org.User foundUser = foundUsers.get(i);
					user.setUserId(foundUser.getUserName());
					user.setUserName(foundUser.getSurName());
					userList.add(user);
				}
			}
		} catch (Exception e) {
			log.error(""+e.getMessage());
			return null;
		}
		return userList;
	}
	
	/**
	 * Chooses the model query by userLevel in the same way as the three-argument organisation
	 * lookup. A null userLevel throws, and the method returns null.
	 */
	private ArrayList<User> getUserListByOrganiseId(String organiseId,String secretLevel,String userLevel) {
		ArrayList<User> userList = new ArrayList<User>();
		try {
			ArrayList<com.org.User> foundUsers = new ArrayList<com.org.User>();
			if(userLevel.equals("0"))
			{
				log.info("不例外用户");
				foundUsers = (ArrayList<com.org.User>) userModel.findUserByOrganiseId("",
						organiseId, secretLevel);
			}
			else 
			{
				log.info("例外用户");
				foundUsers = (ArrayList<com.org.User>) userModel.findUserByOrganiseId2("",
						organiseId, secretLevel);
			}	
			if (foundUsers != null && foundUsers.size() > 0) {
				for (int i = 0; i < foundUsers.size(); i++) {
					User user = new User();
					com.org.User foundUser = foundUsers.get(i);
					user.setUserId(foundUser.getUserName());
					user.setUserName(foundUser.getSurName());
					userList.add(user);
				}
			}
		} catch (Exception e) {
			log.error(""+e.getMessage());
			return null;
		}
		return userList;
	}
	
	/**
	 * Serves commands 1101 and 1104. It calls findUserByOrganiseIdAndsecretLevel with an empty
	 * first argument, the organisation id and the secret level, then maps each record to a User.
	 */
	private ArrayList<User> getUserListByOrganiseIdAndsecretLevel(
			String organiseId, String secretLevel, String userLevel) {
		ArrayList<User> userList = new ArrayList<User>();
		try {
			ArrayList<com.org.User> foundUsers = new ArrayList<com.org.User>();

			foundUsers = (ArrayList<com.org.User>) userModel
					.findUserByOrganiseIdAndsecretLevel("", organiseId,
							secretLevel);
			if (foundUsers != null && foundUsers.size() > 0) {
				for (int i = 0; i < foundUsers.size(); i++) {
					User user = new User();
					com.org.User foundUser = foundUsers.get(i);
					user.setUserId(foundUser.getUserName());
					user.setUserName(foundUser.getSurName());
					userList.add(user);
				}
			}
		} catch (Exception e) {
			log.error("" + e.getMessage());
			return null;
		}
		return userList;
	}

	
	
	/**
	 * Handles command 1101 with the same user and organisation lookups as getAllUsersInfo, but
	 * without the root-first ordering and without the name search. userOrganise is attached when
	 * either list is non-empty.
	 */
	private String getUserAndOrganise(HttpServletRequest request,
			HttpServletResponse response) {
		
		UsersServiceRequest usersServiceRequest = new UsersServiceRequest();
		UsersServiceResponse usersServiceResponse = new UsersServiceResponse();
		serviceUtil.XMLInit(xStream);
		try {
			usersServiceRequest = (UsersServiceRequest) xStream
					.fromXML(serviceUtil
							.getXMLFromRequest(request));
			
			usersServiceResponse.setReturnMessage("OK");
			UserOrganise userOrganise = new UserOrganise();
			ArrayList<User> userList = new ArrayList<User>();
			// A null result from a failed query leaves userList null, which the checks below treat
			// like an empty list.
			userList=getUserListByOrganiseIdAndsecretLevel(usersServiceRequest.getOrganiseId(),usersServiceRequest.getSecretLevel(),usersServiceRequest.getUserSecretLevel());
			if (userList != null && userList.size() > 0) {
				userOrganise.setUserList(userList);
			}
			ArrayList<Organise> organiseList = new ArrayList<Organise>();
			organiseList = getOrganiseListByOrganiseId(usersServiceRequest
					.getOrganiseId(),usersServiceRequest.getSecretLevel(),usersServiceRequest.getUserSecretLevel());
			if (organiseList != null && organiseList.size() > 0) {
				userOrganise.setOrganiseList(organiseList);
			}
			if ((userList != null && userList.size() > 0)
					|| (organiseList != null && organiseList.size() > 0)) {
				usersServiceResponse.setUserOrganise(userOrganise);
			}
		
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		} catch (Exception e) {
			log.error(""+e.getMessage());
			usersServiceResponse.setReturnMessage("error");
			serviceUtil.sendInfo(request, response, xStream
					.toXML(usersServiceResponse));
		}
		return "";
	}

	
	private String getUserAndLogicgroup(HttpServletRequest request,
			HttpServletResponse response) {
		
		return "";
	}
	
	
}
