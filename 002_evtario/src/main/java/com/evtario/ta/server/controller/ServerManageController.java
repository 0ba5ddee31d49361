/*
 * Manages server patches under /serverManage. It lists patch records, fetches the newest matching
 * patch from a remote service center over HTTPS, and lets users delete, upgrade or roll back a
 * stored patch. onlineObtain reads the service center host, port and account from property
 * configuration and requires an imported license. It then gets a token, queries for a patch, saves
 * the file-server details through saveFileServerInfo, downloads and verifies the file, and reports
 * progress back with status 0, 1 and 2. On success it queues a message-center entry, clears
 * earlier records through delDataById and inserts the new record. upgrade and back only publish a
 * PatchUpgradeEvent, so the background work is done by whatever handles that event.
 */
package com.evtario.ta.server.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.tools.Constant;
import com.evtario.beans.parmameter.LicenseInfo;
import com.evtario.dao.client.MessageCenterDao;
import com.evtario.dao.system.LicenseDao;
import com.evtario.log.datastore.utils.FileUtil;
import com.evtario.ta.base.controller.BasicController;
import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.base.model.ReturnObject;
import com.evtario.ta.dataconf.entity.PropertyInfo;
import com.evtario.ta.dataconf.service.DataConfService;
import com.evtario.ta.server.bean.MessageCenter;
import com.evtario.ta.server.entity.ServerPatchRecord;
import com.evtario.ta.server.event.CommonEventPublishServiceImpl;
import com.evtario.ta.server.event.PatchUpgradeEvent;
import com.evtario.ta.server.service.ServerPatchRecordService;
import com.evtario.ta.server.service.ServiceCenterService;
import com.evtario.ta.server.util.InitConfig;
import com.evtario.ta.util.PrimaryKeyUtil;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.util.CDGUtil;

import java.io.File;
import java.net.ConnectException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.util.UriUtils;

/**
 * 服务器更新管理
 */
@RequestMapping("/serverManage")
@Controller
public class ServerManageController extends BasicController {

	private static Logger log = LoggerFactory.getLogger(ServerManageController.class);

	@Autowired
	private ServerPatchRecordService serverPatchRecordService;
	@Autowired
	private DataConfService dataConfService;
	@Autowired
	private ServiceCenterService serviceCenterService;
	private CommonEventPublishServiceImpl eventPublishService = SpringContextUtil.getBean(CommonEventPublishServiceImpl.class);
	/**
	 * Created with new rather than injected, so this single instance is shared by every request
	 * this controller serves.
	 */
	private MessageCenterDao messageCenterDao=new MessageCenterDao();
	/**
	 * 管理页面
	 *
	 * @return
	 */
	@RequestMapping(value = "/index.do", method = { RequestMethod.GET })
	public String manager() {
		return "/system/serverManage";
	}

	/**
	 * 获取补丁在线更新记录
	 *
	 * @param request
	 * @param pageInfo
	 * @return
	 */
	@RequestMapping("/dataGrid.do")
	@ResponseBody
	public ReturnObject dataGrid(HttpServletRequest request, PageInfo pageInfo) {
		ReturnObject ro = new ReturnObject();
		// The service pages by pageInfo, and setReturnPageInfo pairs that same pageInfo with the
		// returned rows.
		List<ServerPatchRecord> list = serverPatchRecordService.getPatchRecordList(pageInfo);
		ro.setReturnPageInfo(pageInfo, list);
		return ro;
	}

	/**
	 * 在线更新补丁
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/onlineObtain", method = RequestMethod.POST)
	@ResponseBody
	public Map<String, Object> onlineObtain(HttpServletRequest request) {
		// Every early return leaves code at 0. Only the normal end of the query block sets it to
		// 1, so callers must also read msg to learn the outcome.
		Map<String, Object> map = new HashMap<>(8);
		map.put("code", 0);
		// Stays the reply message when the service center answers without a data object.
		String msg = "未获取到适配补丁";
		//1.获取服务中心ip以及端口
		String serverIp = "";
		String serverPort = "";
		//获取服务中心ip
		PropertyInfo serverIpConfig = dataConfService.getPropertyByPKey("serviceCenterIp");
		// A missing property falls back to a fixed host and port 7080; a present property is used
		// as stored, even if its value is empty.
		if (serverIpConfig != null) {
			serverIp = serverIpConfig.getP_value();
		} else {
			serverIp = "servicecenter.example";
		}
		//获取服务中心端口
		PropertyInfo serverPortConfig = dataConfService.getPropertyByPKey("serviceCenterPort");
		if (serverPortConfig != null) {
			serverPort = serverPortConfig.getP_value();
		} else {
			serverPort = "7080";
		}
		//获取已导入授权信息
		try {
			// A license must exist before any remote call is made. Both a null result and an
			// exception return code 0 with different messages.
			LicenseInfo info = LicenseDao.getLicenseInfo();
			if (info == null) {
				map.put("msg", "无授权信息，请先导入授权！");
				return map;
			}}catch (Exception e){
				log.error(e.getMessage(), e);
				map.put("msg", "获取授权信息异常！");
				return map;
			}

		//获取服务中心注册账号
		String email = "";
		String pwd = "";
		PropertyInfo serviceCenterEmail = dataConfService.getPropertyInfoByPKey("serviceCenterEmail");
		PropertyInfo serviceCenterPwd = dataConfService.getPropertyInfoByPKey("serviceCenterPwd");
		// The account checks nest: a missing email returns "账号为空" and a missing password returns
		// "密码为空", both with code 0.
		if (serviceCenterEmail != null) {
			email = serviceCenterEmail.getP_value();
			if (serviceCenterPwd != null) {
				pwd = serviceCenterPwd.getP_value();
			//2.获取token
			String tokenUrl = "https://" + serverIp + ":" + serverPort + "/jwt/login?est_username=" + UriUtils.encode(email, "UTF-8") + "&est_password=" + UriUtils.encode(pwd, "UTF-8");
			String token = serviceCenterService.getTokenNoRetry(tokenUrl);

				//如果获取token成功,在线访问补丁
				if (StringUtils.isEmpty(token)) {
					log.error("-----------------未获取到token-------------------------");
					map.put("msg", "未获取到token！");
					return map;
				}
				JSONObject req = new JSONObject();
				req.put("token", token);
				// The same project type value goes into the patch query and into every status
				// report.
				req.put("projectType", "820");
				req.put("projectVersion", InitConfig.getValue("currentproject.little.version"));
				req.put("dbType", Constant.instance.DB_TYPE.trim());

				JSONObject uploadPatchReadMsgReq = new JSONObject();
				uploadPatchReadMsgReq.put("token", token);
				uploadPatchReadMsgReq.put("machineCode", CDGUtil.getESN_EX_INFO());
				uploadPatchReadMsgReq.put("projectType", "820");
				//查询补丁
				try {
					String url = "https://" + serverIp + ":" + serverPort + "/api/customerService/queryPatch";
					// An empty reply means no patch was matched, so the method returns code 0
					// instead of parsing.
					String result = serviceCenterService.queryPatchNoRetry(url, req.toJSONString());

					if (StringUtils.isEmpty(result)) {
						logger.error("-------------queryPatchNoRetry---------------返回结果空-----");
						map.put("msg", "没有适配的补丁数据");
						return map;
					}

					//如果适配到补丁
					JSONObject json = JSON.parseObject(result);
					JSONObject data = json.getJSONObject("data");
					// When data is null or empty, none of the steps below run and the method ends
					// with code 1 and the default message.
					if (data != null && !data.isEmpty()) {
						//获取补丁名称、下载地址、补丁验证码
						String patchName = data.getString("patchName");
						String patchId = data.getString("id");
						String projectType = data.getString("projectType");
						String projectVersion = data.getString("projectVersion");
						String patchDesc = data.getString("patchDesc");
						String patchSize = data.getString("patchSize");
						data.getString("patchMd5");
						String fileUserName = data.getString("fileUserName");
						String filePassword = data.getString("filePassword");
						String fileIp = data.getString("fileIp");
						String filePort = data.getString("filePort");
						String suitMinVersion = data.getString("suitMinVersion");
						String suitMaxVersion = data.getString("suitMaxVersion");
						data.getString("patchSha");

						//先查询是否存在之前的补丁包
						List<ServerPatchRecord> serverPatchRecordList = serverPatchRecordService.getPatchRecordListStatus();

						//在文件服务器信息更新到基础信息列表
						saveFileServerInfo(fileUserName, filePassword, fileIp, filePort);

						Boolean isexists = serverPatchRecordService.isExistByPatchId(patchId);
						//添加上传已读信息
						uploadPatchReadMsgReq.put("patchId", patchId);
						// Status 0 (read) is reported before the duplicate check, so the service
						// center learns of the read even when nothing is downloaded.
						uploadPatchReadMsgReq.put("status", "0");
						String uploadPatchReadMsgUrl = "https://" + serverIp + ":" + serverPort + "/api/customerService/uploadPatchReadMsg";
						serviceCenterService.queryuploadPatchReadMsg(uploadPatchReadMsgUrl, uploadPatchReadMsgReq.toJSONString());

						// A patch id already on record, or an empty name, returns code 0 without
						// downloading.
						if (isexists || StringUtils.isEmpty(patchName)) {
							log.error("--------补丁已存在---patchName---" + patchName + "------patchId----" + patchId);
							msg="未获取最新适配补丁";
							map.put("msg", msg);
							return map;
						}

						//0.文件服务器用户名
						String fileServerUser = fileUserName;
						//1.对文件服务器密码解密
						String fileServerPwd = CDGUtil.decode(filePassword);
						//2.用户名|密码加密
						String sign = CDGUtil.encodeContent(fileServerUser + "||||" + fileServerPwd);
						//补丁文件服务器地址（该地址获取自补丁数据）
						String fileServerUrl = "https://" + fileIp + ":" + filePort + "/file/downloadFile";

						//文件名解码
						String fileName = URLDecoder.decode(patchName, "UTF-8");
						//文件名修改为_zx结尾用于区分人工安装的补丁
						fileName = fileName.replace(".zip", "_zx.zip");

						// Sends the encoded form of the renamed file name together with the plain
						// name and the patch id.
						serviceCenterService.getFileServerPatchByHttps(fileServerUrl, sign, CDGUtil.encode(fileName), fileName,patchId);

						// The record is only persisted on the verified path below; on the other
						// paths its status is set but it is never inserted.
						ServerPatchRecord record = new ServerPatchRecord();
						record.setId(CDGUtil.getUuid());
						record.setPatchId(patchId);
						record.setPatchName(patchName);
						record.setProjectType(projectType);
						record.setProjectVersion(projectVersion);
						record.setPatchDesc(patchDesc);
						record.setCreateTime(new Date());
						record.setPatchSize(patchSize);
						record.setSuitMinVersion(suitMinVersion);
						record.setSuitMaxVersion(suitMaxVersion);

						//手动更新上传补丁下载完成信息
						uploadPatchReadMsgReq.put("status", "1");
						serviceCenterService.queryuploadPatchReadMsg(uploadPatchReadMsgUrl, uploadPatchReadMsgReq.toJSONString());

						//文件是否已存在
						String path = InitConfig.getValue("PATCH_PATH");
						// PATCH_PATH is joined directly to the name as the service center sent it,
						// so PATCH_PATH must end with a path separator.
						File file = new File(path + patchName);
						// A missing file returns code 0 with the failure message.
						if (!file.exists()) {
							record.setPatchStatus("0");
							msg = "在线更新补丁失败，补丁名称：" + patchName;
							map.put("msg", msg);
							return map;
						}

						//是否检验
						if (serverPatchRecordService.checkZipDecode(record.getPatchName())) {
							record.setPatchStatus("1");
							msg = "在线更新补丁成功，补丁名称：" + patchName;
							//手动更新上传补丁更新完成信息
							uploadPatchReadMsgReq.put("status", "2");
							serviceCenterService.queryuploadPatchReadMsg(uploadPatchReadMsgUrl, uploadPatchReadMsgReq.toJSONString());
							//消息中心插入消息，等待执行补丁移动和更新
							MessageCenter messageCenter=new MessageCenter();
							// The message id is the current time in milliseconds written as
							// decimal text.
							messageCenter.setId(System.currentTimeMillis()+"");
							messageCenter.setTitle("升级补丁");
							messageCenter.setMessage_type("0");
							messageCenter.setMessage_info(patchName);
							messageCenter.setExtend3("1");//补丁类型
							messageCenterDao.addCenterMessage(messageCenter);
							log.error(patchName+"-----补丁下载完成-----");
							//补丁校验通过后再判断是否需要删除已有补丁包
							if (CollectionUtil.isNotEmpty(serverPatchRecordList)) {
								for (ServerPatchRecord serverPatchRecord : serverPatchRecordList) {

									String hisSuitMinVersion = serverPatchRecord.getSuitMinVersion();
									String hisSuitMaxVersion = serverPatchRecord.getSuitMaxVersion();

									//下载的补丁包适配范围覆盖已有补丁包时删除已有补丁包，否则不处理
									if (StringUtils.isNotBlank(hisSuitMinVersion) && StringUtils.isNotBlank(hisSuitMaxVersion)) {
										// Strips the first character of each bound and compares
										// the rest as integers. For example, new bounds
										// "V100"–"V300" cover an old "V150"–"V250" because 100 <=
										// 150 and 300 >= 250, so the old record is deleted. A
										// missing or non-numeric new bound throws into the generic
										// catch below, which returns code 0 after the message
										// entry was already added.
										if (Integer.parseInt(suitMinVersion.substring(1, suitMinVersion.length())) <= Integer.parseInt(hisSuitMinVersion.substring(1, hisSuitMinVersion.length()))
												&& Integer.parseInt(suitMaxVersion.substring(1, suitMaxVersion.length())) >= Integer.parseInt(hisSuitMaxVersion.substring(1, hisSuitMaxVersion.length()))) {
											//删除补丁
											delDataById(serverPatchRecord, null);
										}
									}
								}
							}
							// This pass calls delDataById for every earlier record, including ones
							// the first pass already removed. Passing patchName keeps any file
							// whose name equals the new patch's name.
							if (CollectionUtil.isNotEmpty(serverPatchRecordList)) {
								for (ServerPatchRecord serverPatchRecord : serverPatchRecordList) {
									//删除原来的补丁
									delDataById(serverPatchRecord, patchName);
								}
							}

							//下载完成后插入数据
							serverPatchRecordService.insertServerPatchRecord(record);
						} else {
							// A failed verification leaves the record unsaved but still reaches
							// code 1 below, with the failure text in msg.
							record.setPatchStatus("0");
							msg = "在线更新补丁失败，文件未下载完整---------，补丁名称：" + patchName;
						}
					}
				} catch (ConnectException e) {
					log.error(e.getMessage(), e);
					map.put("msg", "在线更新异常：无法连接用户服务中心");
					return map;
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					map.put("msg", "在线更新异常");
					return map;
				}
				map.put("code", 1);
				map.put("msg", msg);
				return map;
			} else {
				log.error("---------------密码为空---------------");
				map.put("msg", "密码为空");
				return map;
			}
		} else {
			log.error("---------------账号为空---------------");
			map.put("msg", "账号为空");
			return map;
		}

	}

	/**
	 * 删除补丁
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping("/deleteById.do")
	@ResponseBody
	public Map<String, Object> deleteById(HttpServletRequest request) {
		Map<String, Object> resultMap = new HashMap();
		String id = request.getParameter("id");
		// Read before the delete so the patch name is still available for removing files. An
		// unknown id gives a null record, and the exception is not caught here.
		ServerPatchRecord record = serverPatchRecordService.getById(id);
		serverPatchRecordService.deleteServerPatchRecord(id);

		//删除文件
		String path = InitConfig.getValue("PATCH_INSTALL_PATH");
		if (StringUtils.isNotEmpty(record.getPatchName())) {
			File file = new File(path + record.getPatchName());
			if (file.isFile() && file.exists()) {
				file.delete();
			}
			//再删除解压文件夹
			File fileDir = new File(path + record.getPatchName().substring(0, record.getPatchName().lastIndexOf(".")));
			try {
				FileUtil.deleteDirectory(fileDir);
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}
		resultMap.put("code", 1);
		resultMap.put("msg", "删除成功");
		return resultMap;
	}

	/**
	 * 执行更新
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping("/upgrade")
	@ResponseBody
	public Map<String, Object> upgrade(HttpServletRequest request) {
		Map<String, Object> resultMap = new HashMap();
		resultMap.put("code", 0);
		String id = request.getParameter("id");
		ServerPatchRecord record = serverPatchRecordService.getById(id);
		try {
			// The zip is re-verified before each upgrade. Both a false result and an exception
			// return code 0 and ask for a re-download.
			boolean checkZip = serverPatchRecordService.checkZipDecode(record.getPatchName());
			if (!checkZip) {
				resultMap.put("code", 0);
				resultMap.put("msg", "补丁校验失败，请删除后重新获取");
				return resultMap;
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			resultMap.put("msg", "补丁校验失败，请删除后重新获取");
			return resultMap;
		}
		//记录升级任务信息，并发布升级事件
		try {
			// Upgrade events carry type "1", while back() uses "2" for rollback.
			PatchUpgradeEvent event = new PatchUpgradeEvent("", record.getPatchName(), "1");

			// One "server.current.version" property is reused or created, then filled with the
			// current version, the record id, the time and the machine code before the event is
			// published.
			PropertyInfo propertyInfo = dataConfService.getPropertyByPKey("server.current.version");
			if (null == propertyInfo) {
				propertyInfo = new PropertyInfo();
				propertyInfo.setId(PrimaryKeyUtil.getKeyValue());
			}
			propertyInfo.setP_key("server.current.version");
			propertyInfo.setP_value(InitConfig.getValue("currentproject.little.version"));//当前版本
			propertyInfo.setExtend1(id);//系统更新补丁ID
			propertyInfo.setExtend2(CDGUtil.getCurrentTime());//任务创建时间
			propertyInfo.setExtend3(CDGUtil.getESN_EX_INFO());//机器码
			// If saving the property throws, the event is never published and the reply is code 0
			// with "升级失败".
			dataConfService.addProperty(propertyInfo, CDGUtil.getESN_EX_INFO());

			eventPublishService.publishEvent(event);
			resultMap.put("code", 1);
			resultMap.put("msg", "创建升级任务成功，服务器将进行后台更新");
		} catch (Exception e) {
			resultMap.put("msg", "升级失败");
			logger.error(e.getMessage(), e);
		}
		return resultMap;
	}

	/**
	 * 回退
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping("/back")
	@ResponseBody
	public Map<String, Object> back(HttpServletRequest request) {
		Map<String, Object> resultMap = new HashMap();
		String id = request.getParameter("id");
		// Rollback does no verification and writes no property. Once the event is published, the
		// reply is always code 1.
		ServerPatchRecord record = serverPatchRecordService.getById(id);
		PatchUpgradeEvent event = new PatchUpgradeEvent("", record.getPatchName(), "2");
		eventPublishService.publishEvent(event);
		resultMap.put("code", 1);
		resultMap.put("msg", "创建回退任务成功，服务器将进行后台回退");
		return resultMap;
	}


	/**
	 * 再次提醒时间
	 * @param id
	 * @param nextDay
	 * @return
	 */
	@RequestMapping(value = "/setReminderTime")
	@ResponseBody
	public String setReminderTime(@RequestParam(name = "id") String id, @RequestParam(name = "nextDay") String nextDay) {
		try {

			// A missing message or an unparsable nextDay throws and is caught below, so the caller
			// receives "fail".
			MessageCenter messageCenter=messageCenterDao.getMessageCenterById(id);
			String nextReminderTimeStr = "2999-12-29 23:59:59";
			// "-1" keeps the fixed far-future time, "10m" means ten minutes from now, and any
			// other value is parsed as whole days, e.g. "3" gives now plus three days.
			if (!"-1".equals(nextDay)) {
				DateTime newDate = null;
				if ("10m".equals(nextDay)) {
					newDate = DateUtil.offsetMinute(new Date(), 10);
				} else {
					newDate = DateUtil.offsetDay(new Date(), Integer.valueOf(nextDay));
				}
				nextReminderTimeStr = newDate.toStringDefaultTimeZone();
			}
			// 重新设置下次提醒时间
			messageCenter.setNextReminderTime(nextReminderTimeStr);
			messageCenterDao.updateMessageCenterById(messageCenter);

			return "success";
		}catch (Exception e){
			log.error("查看异常"+e.getMessage(),e);
			return "fail";
		}

	}

	/**
	 * 保存文件服务器信息
	 * @param fileUserName
	 * @param filePassword
	 * @param fileIp
	 * @param filePort
	 */
	public void saveFileServerInfo(String fileUserName,String filePassword,String fileIp,String filePort){
		// Each of the four keys is updated when present and created with a new key when missing.
		// The password is stored exactly as received, before any decode.
		try {
			PropertyInfo userNameConfig = dataConfService.getPropertyByPKey("fileServerUserName");
			//获取用户名
			if (userNameConfig != null) {
				userNameConfig.setP_value(fileUserName);
				dataConfService.update(userNameConfig);
			} else {
				userNameConfig=new PropertyInfo();
				userNameConfig.setId(PrimaryKeyUtil.getKeyValue());
				userNameConfig.setP_key("fileServerUserName");
				userNameConfig.setP_value(fileUserName);
				dataConfService.addProperty(userNameConfig, CDGUtil.getESN_EX_INFO());
			}

			//获取密码
			PropertyInfo passwordConfig = dataConfService.getPropertyByPKey("fileServerPassword");
			if (passwordConfig != null) {
				passwordConfig.setP_value(filePassword);
				dataConfService.update(passwordConfig);
			} else {
				passwordConfig=new PropertyInfo();
				passwordConfig.setId(PrimaryKeyUtil.getKeyValue());
				passwordConfig.setP_key("fileServerPassword");
				passwordConfig.setP_value(filePassword);
				dataConfService.addProperty(passwordConfig, CDGUtil.getESN_EX_INFO());
			}

			//获取ip
			PropertyInfo ipConfig = dataConfService.getPropertyByPKey("fileServerIp");
			if (ipConfig != null) {
				ipConfig.setP_value(fileIp);
				dataConfService.update(ipConfig);
			} else {
				ipConfig=new PropertyInfo();
				ipConfig.setId(PrimaryKeyUtil.getKeyValue());
				ipConfig.setP_key("fileServerIp");
				ipConfig.setP_value(fileIp);
				dataConfService.addProperty(ipConfig, CDGUtil.getESN_EX_INFO());
			}

			//获取端口
			PropertyInfo portConfig = dataConfService.getPropertyByPKey("fileServerPort");
			if (portConfig != null) {
				portConfig.setP_value(filePort);
				dataConfService.update(portConfig);
			} else {
				portConfig=new PropertyInfo();
				portConfig.setId(PrimaryKeyUtil.getKeyValue());
				portConfig.setP_key("fileServerPort");
				portConfig.setP_value(filePort);
				dataConfService.addProperty(portConfig, CDGUtil.getESN_EX_INFO());
			}
		}catch (Exception e){
			log.error(e.getMessage(),e);
		}
	}




	/**
	 * Removes a patch record and, unless its name equals patchName, its zip file and the unpacked
	 * folder under PATCH_INSTALL_PATH. A null patchName always deletes the files.
	 */
	private void delDataById(ServerPatchRecord serverPatchRecord, String patchName) {
		//先删除补丁记录
		serverPatchRecordService.deleteServerPatchRecord(serverPatchRecord.getId());
		//删除文件
		String path = InitConfig.getValue("PATCH_INSTALL_PATH");
		if (StringUtils.isNotEmpty(serverPatchRecord.getPatchName())) {

			//与新下载补丁同名的文件不删除
			if (null != patchName && patchName.equals(serverPatchRecord.getPatchName())) {
				// The database record is already gone at this point; only the files are kept.
				return;
			}

			File file = new File(path + serverPatchRecord.getPatchName());
			if (file.isFile() && file.exists()) {
				file.delete();
			}
			//再删除解压文件夹
			File fileDir = new File(path + serverPatchRecord.getPatchName().substring(0, serverPatchRecord.getPatchName().lastIndexOf(".")));
			try {
				FileUtil.deleteDirectory(fileDir);
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}
	}
}
