/*
 * Only the cluster leader runs this job, after a random delay of up to an hour. It then logs in to
 * the service center the same way as the cron job. Using the token, it first syncs service notices
 * into the message center, updating those whose id already exists and adding the rest. Next it
 * asks for a patch. When a new patch name resolves inside the patch folder, the job stores the
 * file-server settings, downloads the patch over HTTPS, checks the zip, and records it. It also
 * deletes earlier patch records and their files, reporting statuses 0, 1 and 2 as it goes. Finally
 * it reports status 3 for the first record in the patch list.
 */
package com.evtario.ta.jobs.servicecenter;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.tools.Constant;
import com.evtario.beans.parmameter.LicenseInfo;
import com.evtario.cluster.ClusterManager;
import com.evtario.dao.client.MessageCenterDao;
import com.evtario.dao.system.LicenseDao;
import com.evtario.log.datastore.utils.FileUtil;
import com.evtario.ta.dataconf.entity.PropertyInfo;
import com.evtario.ta.dataconf.service.DataConfService;
import com.evtario.ta.server.bean.MessageCenter;
import com.evtario.ta.server.entity.ServerPatchRecord;
import com.evtario.ta.server.service.ServerPatchRecordService;
import com.evtario.ta.server.service.ServiceCenterService;
import com.evtario.ta.server.util.HttpClientUtil;
import com.evtario.ta.server.util.InitConfig;
import com.evtario.ta.util.PrimaryKeyUtil;
import com.evtario.util.CDGUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.util.UriUtils;

/** 
 * <p>Title: 定时获取补丁包信息</p> 
 */  
public class ServiceCenterPatchJob {
	
	private static final Log log = LogFactory.getLog(ServiceCenterPatchJob.class);

	@Resource
	private DataConfService dataConfService;
	
	@Resource
	private ServiceCenterService serviceCenterService;
	
	@Resource
	private ServerPatchRecordService serverPatchRecordService;
	/**
	 * Created directly rather than injected. It is used both for the notice sync and for the
	 * message added after a download.
	 */
	private MessageCenterDao dao = new MessageCenterDao();
	/**
	 * Because the method is synchronized and sleeps for up to an hour, a second call on the same
	 * instance waits until the first call finishes.
	 */
	public synchronized void doWork()  {
		ClusterManager clusterManager = ClusterManager.getInstance();
		if (!clusterManager.getZkServiceLeader().isLeader()) {
			return;
		}
		SecureRandom random = new SecureRandom();
        // nextInt(3600) returns 0 to 3599, so the work starts within an hour of the trigger; for
        // example, 1800 waits half an hour.
        int delaySeconds = random.nextInt(60 * 60); // 在1小时内随机取值
		try {
			log.error("-----------delaySeconds----------"+delaySeconds);
			// If the sleep is interrupted, the interruption is logged and the job continues at
			// once without finishing the delay.
			TimeUnit.SECONDS.sleep(delaySeconds);
		}catch(Exception e) {
			log.error(e.getMessage(),e);
		}
		String serverIp = "";
		//服务中心地址，未配置时使用默认地址
		PropertyInfo serverIpConfig = dataConfService.getPropertyByPKey("serviceCenterIp");
		if(serverIpConfig!=null) {
			serverIp = serverIpConfig.getP_value();
		}else {
			serverIp = "service-center.example";
		}
		String serverPort = "";
		//服务中心端口，未配置时使用默认端口
		PropertyInfo serverPortConfig = dataConfService.getPropertyByPKey("serviceCenterPort");
		if(serverPortConfig!=null) {
			serverPort = serverPortConfig.getP_value();
		}else {
			serverPort = "7080";
		}
		//检查是否已导入授权
		try 
		{
			// Same license check as the cron job: a null license or an exception ends the run
			// before login.
			LicenseInfo info = LicenseDao.getLicenseInfo();
			if(null==info) {
				log.error("定时上报无授权信息，请先导入授权！");
				return;
			}
		}catch(Exception e) {
			log.error(e.getMessage(),e);
			return;
		}
		
		
		String email = "";
		String pwd = "";
		//服务中心账号与密码
		PropertyInfo serviceCenterEmail = dataConfService.getPropertyInfoByPKey("serviceCenterEmail");
		PropertyInfo serviceCenterPwd = dataConfService.getPropertyInfoByPKey("serviceCenterPwd");
		if(serviceCenterEmail!=null) {
			email = serviceCenterEmail.getP_value();
			if(serviceCenterPwd!=null) {
				pwd = serviceCenterPwd.getP_value();
				String token = "";
				try {
					// Credentials are URL-encoded as UTF-8 so they cannot break the query string.
					String tokenUrl = "https://"+serverIp+":"+serverPort+"/jwt/login?est_username="+UriUtils.encode(email, "UTF-8")+"&est_password="+UriUtils.encode(pwd, "UTF-8");
					token = serviceCenterService.getToken(tokenUrl);
					if(StringUtils.isEmpty(token)) {
						log.error("未获取到token");
						return;
					}
				}catch(Exception e) {
					log.error(e.getMessage(),e);
					return;
				}
				
				JSONObject req = new JSONObject();
				req.put("token", token);
				// The same fixed project type is also sent in every status report. The version
				// comes from InitConfig, and the database type is trimmed before sending.
				req.put("projectType", "820");
				req.put("projectVersion", InitConfig.getValue("currentproject.little.version"));
				req.put("dbType", Constant.instance.DB_TYPE.trim());
				String url = "https://"+serverIp+":"+serverPort+"/api/customerService/queryPatch";
				String patchMessageUrl = "https://"+serverIp+":"+serverPort+"/api/customerService/queryNotice";
				JSONObject noticeReq = new JSONObject();
				noticeReq.put("machineCode", CDGUtil.getESN_EX_INFO());
				noticeReq.put("token", token);
				String uploadPatchReadMsgUrl = "https://"+serverIp+":"+serverPort+"/api/customerService/uploadPatchReadMsg";
				// This single request object is reused for every status report. patchId and status
				// are overwritten in place, and projectName is added only before the final report.
				JSONObject uploadPatchReadMsgReq = new JSONObject();
				uploadPatchReadMsgReq.put("token", token);
				uploadPatchReadMsgReq.put("machineCode", CDGUtil.getESN_EX_INFO());
				uploadPatchReadMsgReq.put("projectType", "820");
				try {
					// The notice sync runs before the patch query and shares its try block. An
					// empty response skips the sync and a non-"0" code is only logged, but an
					// exception here also skips the patch query.
					String messageJson = serviceCenterService.getPatchMessage(patchMessageUrl,noticeReq.toJSONString());
					if(!StringUtils.isEmpty(messageJson)) {
						JSONObject noticeJson = JSON.parseObject(messageJson);
						String code = noticeJson.getString("code");
						if("0".equals(code)){
							// Existing notices are keyed by id. For example, if the map holds A
							// and the response has A and B, A is updated and B is added. Two
							// entries with the same noticeId in one response go to the same list.
							Map<String, MessageCenter> dbCenterMap = dao.getAllMessageCenterList();
							
							List<MessageCenter> centerAddList = new ArrayList<>();
							List<MessageCenter> centerUpdateList = new ArrayList<>();
							JSONArray jsonArray = noticeJson.getJSONArray("data");
							for (int i=0;i<jsonArray.size();i++){
								JSONObject data = jsonArray.getJSONObject(i);
								MessageCenter messageCenter = new MessageCenter();
								messageCenter.setId(data.getString("noticeId")); 
								messageCenter.setTitle(data.getString("noticeTitle")); 
								messageCenter.setMessage_type(data.getString("noticeType")); 
								messageCenter.setMessage_info(data.getString("noticeContent"));
								if (CollectionUtil.isNotEmpty(dbCenterMap) && null != dbCenterMap.get(data.getString("noticeId"))) {
									centerUpdateList.add(messageCenter);
							    } else {
									centerAddList.add(messageCenter);
								}
							}
							if (centerAddList != null && centerAddList.size() > 0) {
								dao.batchAddCenterMessage(centerAddList);
							}
							if (centerUpdateList != null && centerUpdateList.size() > 0) {
								dao.batchUpdateCenterMessage(centerUpdateList);
							}
						}else{
							log.error("获取消息接口失败"+messageJson);
						}
						
					}
					String result = serviceCenterService.queryPatch(url,req.toJSONString());
					if(!StringUtils.isEmpty(result)) {
						JSONObject json = JSON.parseObject(result);
						JSONObject data = json.getJSONObject("data");
						// A null or empty data object means there is no patch, and nothing else
						// happens before the final status report.
						if(data!=null&&!data.isEmpty()) {
							String patchName = data.getString("patchName");
							String patchId = data.getString("id");
							String projectType = data.getString("projectType");
							String projectVersion = data.getString("projectVersion");
							String patchDesc = data.getString("patchDesc");
							String patchSize = data.getString("patchSize");
							String fileUserName = data.getString("fileUserName");
							String filePassword = data.getString("filePassword");
							String fileIp = data.getString("fileIp");
							String filePort = data.getString("filePort");
							String suitMinVersion = data.getString("suitMinVersion");
							String suitMaxVersion = data.getString("suitMaxVersion");
							// The list is read before the new record is inserted, so the cleanup
							// loops below see only earlier patches.
							List<ServerPatchRecord> serverPatchRecordList = serverPatchRecordService.getPatchRecordListStatus();
							// The file-server settings are saved for every returned patch, whether
							// or not it is later downloaded.
							saveFileServerInfo(fileUserName,filePassword,fileIp,filePort);
							Boolean isexists = serverPatchRecordService.isExistByPatchId(patchId);
							uploadPatchReadMsgReq.put("patchId", patchId);
							uploadPatchReadMsgReq.put("status", "0");
							// Status 0 is reported for every returned patch, including one that is
							// already recorded.
							serviceCenterService.queryuploadPatchReadMsg(uploadPatchReadMsgUrl,uploadPatchReadMsgReq.toJSONString());
							String patchFolder = InitConfig.getValue("PATCH_PATH");
							// Both the raw name and the URL-decoded name are used below, so both
							// must resolve inside PATCH_PATH. If either escapes the folder, the
							// patch is only logged. An empty name or an existing patchId falls
							// through to the "already exists" log.
							if(StringUtils.isNotEmpty(patchName)&&!isexists
									&&(!isWithinFolder(patchFolder, patchName)||!isWithinFolder(patchFolder, URLDecoder.decode(patchName, "UTF-8")))) {
								log.error("-----补丁名称无效-----"+patchName);
							}else if(StringUtils.isNotEmpty(patchName)&&!isexists) {
								//https 从文件服务器下载补丁
								String fileServerUser =  fileUserName;
								// The password received from the service is decoded with
								// CDGUtil.decode, then combined with the user name into the sign
								// value for the download request.
								String fileServerPwd =  CDGUtil.decode(filePassword);
								String sign = CDGUtil.encodeContent(fileServerUser+"||||"+fileServerPwd);
								String fileServerUrl = "https://"+fileIp+":"+filePort+"/file/downloadFile";
								String fileName = URLDecoder.decode(patchName, "UTF-8");
								
								// Every ".zip" in the decoded name becomes "_zx.zip" in the
								// requested file name; for example, "p%201.zip" becomes "p 1.zip"
								// and then "p 1_zx.zip".
								fileName  = fileName.replace(".zip", "_zx.zip");
								serviceCenterService.getFileServerPatchByHttps(fileServerUrl,sign,CDGUtil.encode(fileName),fileName,patchId);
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
								uploadPatchReadMsgReq.put("status", "1");
								serviceCenterService.queryuploadPatchReadMsg(uploadPatchReadMsgUrl,uploadPatchReadMsgReq.toJSONString());
								log.error("---------上报补丁下载中状态完成-----------");
								String path = InitConfig.getValue("PATCH_PATH");
								// The existence check uses the raw patchName under PATCH_PATH, not
								// the decoded or "_zx" name.
								File file = new File(path +patchName);
								// In both the missing-file branch and the incomplete branch, the
								// status is set to 0 but the record is never inserted. Only the
								// verified branch stores it.
								if(!file.exists()){
									record.setPatchStatus("0");
									log.error(patchName+"-----补丁不存在-----");
								}else if(serverPatchRecordService.checkZipDecode(record.getPatchName())){
									record.setPatchStatus("1");
									uploadPatchReadMsgReq.put("status", "2");
									serviceCenterService.queryuploadPatchReadMsg(uploadPatchReadMsgUrl,uploadPatchReadMsgReq.toJSONString());
									log.error("---------上报补丁下载状态完成-----------");
									MessageCenter messageCenter = new MessageCenter();
									// The message id comes from the current time in milliseconds.
									messageCenter.setId(System.currentTimeMillis()+"");
									messageCenter.setTitle("升级补丁"); 
									messageCenter.setMessage_type("0"); 
									messageCenter.setMessage_info(patchName);
									dao.addCenterMessage(messageCenter);
									log.error(patchName +"-----补丁下载完成-----");
									//补丁校验通过后再删除适配范围被覆盖的已有补丁
									if(CollectionUtil.isNotEmpty(serverPatchRecordList)) {
										for(ServerPatchRecord serverPatchRecord:serverPatchRecordList) {
											String hisSuitMinVersion = serverPatchRecord.getSuitMinVersion();
											String hisSuitMaxVersion = serverPatchRecord.getSuitMaxVersion();
											if(StringUtils.isNotBlank(hisSuitMinVersion)&&StringUtils.isNotBlank(hisSuitMaxVersion)) {
												if(Integer.parseInt(suitMinVersion.substring(1,suitMinVersion.length()))<=Integer.parseInt(hisSuitMinVersion.substring(1,hisSuitMinVersion.length()))
													&&Integer.parseInt(suitMaxVersion.substring(1,suitMaxVersion.length()))>=Integer.parseInt(hisSuitMaxVersion.substring(1,hisSuitMaxVersion.length()))) {
													delDataById(serverPatchRecord,null);
												}
											}
										}
									}
									// delDataById is then called for every earlier record. Passing
									// patchName keeps a file that has the same name as the new
									// patch.
									if(CollectionUtil.isNotEmpty(serverPatchRecordList)) {
										for(ServerPatchRecord serverPatchRecord:serverPatchRecordList) {
											delDataById(serverPatchRecord,patchName);
										}
									}
									// The record is inserted only after the zip check passes and
									// the cleanup has run.
									serverPatchRecordService.insertServerPatchRecord(record);
								}else{
									log.error("-----文件未下载完整---------");
									record.setPatchStatus("0");
								}
							}else {
								log.error("--------补丁已存在---patchName---"+patchName+"------patchId----"+patchId);
							}
						}
					}
				}catch(Exception e) {
					// Any exception in the notice sync, patch query, download or cleanup lands
					// here. The final status report below still runs.
					log.error("获取用户服务中心补丁包定时任务执行失败"+e.getMessage(),e);
				}
				
				// 上报最新补丁记录的更新状态
				List<ServerPatchRecord> currentPatchRecordList;
				try {
					currentPatchRecordList = serverPatchRecordService.getPatchRecordListStatus();
					// The first entry of the list is treated as the latest record. Status 3 is not
					// reported when that entry is AdapterPatch.zip.
					if(CollectionUtil.isNotEmpty(currentPatchRecordList) && !("AdapterPatch.zip".equals(currentPatchRecordList.get(0).getPatchName()))) {
						uploadPatchReadMsgReq.put("patchId", currentPatchRecordList.get(0).getPatchId());
						uploadPatchReadMsgReq.put("status", "3");
						uploadPatchReadMsgReq.put("projectName", HttpClientUtil.converToUnicode(CDGUtil.getClientLicense(null, "sqyh")));
						serviceCenterService.queryuploadPatchReadMsg(uploadPatchReadMsgUrl,uploadPatchReadMsgReq.toJSONString());
						log.error("---------上报补丁更新状态完成-----------");					
					}
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}
				
			}else {
				log.error("---------------密码为空---------------");
			}
		}else {
			log.error("---------------账号为空---------------");
		}
	
	}
	/**
	 * Each of the four file-server properties is looked up by key. It is updated if present, or
	 * otherwise created with a new primary key and the machine info. The first exception stops the
	 * remaining properties and is only logged.
	 */
	public void saveFileServerInfo(String fileUserName, String filePassword, String fileIp, String filePort){
		try {
			PropertyInfo userNameConfig = dataConfService.getPropertyByPKey("fileServerUserName");
			if(userNameConfig!=null) {
				userNameConfig.setP_value(fileUserName);
				dataConfService.update(userNameConfig);
			}else {
				userNameConfig = new PropertyInfo();
				userNameConfig.setId(PrimaryKeyUtil.getKeyValue());
				userNameConfig.setP_key("fileServerUserName");
				userNameConfig.setP_value(fileUserName);
				dataConfService.addProperty(userNameConfig, CDGUtil.getESN_EX_INFO());
			}
			PropertyInfo passwordConfig = dataConfService.getPropertyByPKey("fileServerPassword");
			if(passwordConfig!=null) {
				passwordConfig.setP_value(filePassword);
				dataConfService.update(passwordConfig);
			}else {
				passwordConfig = new PropertyInfo();
				passwordConfig.setId(PrimaryKeyUtil.getKeyValue());
				passwordConfig.setP_key("fileServerPassword");
				passwordConfig.setP_value(filePassword);
				dataConfService.addProperty(passwordConfig, CDGUtil.getESN_EX_INFO());
			}
			PropertyInfo ipConfig = dataConfService.getPropertyByPKey("fileServerIp");
			if(ipConfig!=null) {
				ipConfig.setP_value(fileIp);
				dataConfService.update(ipConfig);
			}else {
				ipConfig = new PropertyInfo();
				ipConfig.setId(PrimaryKeyUtil.getKeyValue());
				ipConfig.setP_key("fileServerIp");
				ipConfig.setP_value(fileIp);
				dataConfService.addProperty(ipConfig, CDGUtil.getESN_EX_INFO());
			}
			PropertyInfo portConfig = dataConfService.getPropertyByPKey("fileServerPort");
			if(portConfig!=null) {
				portConfig.setP_value(filePort);
				dataConfService.update(portConfig);
			}else {
				portConfig = new PropertyInfo();
				portConfig.setId(PrimaryKeyUtil.getKeyValue());
				portConfig.setP_key("fileServerPort");
				portConfig.setP_value(filePort);
				dataConfService.addProperty(portConfig, CDGUtil.getESN_EX_INFO());
			}
		} catch (Exception e) {
			log.error(e.getMessage(),e);
		}
	}
	/**
	 * The record row is deleted first. Files under PATCH_INSTALL_PATH are then removed unless the
	 * record has no name or its name equals patchName. A null patchName means the files are always
	 * removed.
	 */
	private void delDataById(ServerPatchRecord serverPatchRecord,String patchName) {
		serverPatchRecordService.deleteServerPatchRecord(serverPatchRecord.getId());
		String path = InitConfig.getValue("PATCH_INSTALL_PATH");
		//保留与当前补丁同名的文件，其余补丁文件及解压目录删除
		if(StringUtils.isNotEmpty(serverPatchRecord.getPatchName())&&(null==patchName||!(patchName.equals(serverPatchRecord.getPatchName())))){
			// A name that resolves outside the install folder returns after the row is deleted, so
			// its files are kept.
			if(!isWithinFolder(path, serverPatchRecord.getPatchName())) {
				log.error("-----补丁名称无效-----"+serverPatchRecord.getPatchName());
				return;
			}
			File file = new File(path +serverPatchRecord.getPatchName());	
			if (file.isFile() && file.exists()) {
			    file.delete();
			}
			// The unpacked directory is named after the patch without its extension; for example,
			// "p1.zip" gives "p1".
			File fileDir = new File(path +serverPatchRecord.getPatchName().substring(0, serverPatchRecord.getPatchName().lastIndexOf(".")));
			try {
				FileUtil.deleteDirectory(fileDir);
			} catch (Exception e) {
				log.error(e.getMessage(),e);
			}
		}
	}
	private static boolean isWithinFolder(String folder, String name) {
		try {
			File base = new File(folder).getCanonicalFile();
			File target = new File(base, name).getCanonicalFile();
			// Canonical paths resolve ".." and symbolic links. Appending the separator means the
			// target must lie strictly below base, so "/p2" does not match "/p" and the folder
			// itself is rejected. For example, folder /p with name ../x resolves to /x and returns
			// false.
			return target.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			// An I/O error while resolving either path counts as outside the folder.
			return false;
		}
	}
}
