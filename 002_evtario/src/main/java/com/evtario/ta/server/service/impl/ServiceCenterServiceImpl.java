/*
 * Spring service that talks to a remote service center over HTTPS for tokens, patch queries, patch
 * downloads, message read-state and license/version reports, mostly by handing requests to
 * HttpClientUtil. Each retrying method makes up to three attempts on any exception, waiting 10
 * minutes and then 20 minutes. reportCdg runs the whole reporting cycle: it cleans up outdated
 * patch records and files, then resolves the host, port and credentials from stored properties. It
 * then gets a token, uploads message ids and posts the report. It records the outcome in the
 * cached "cloudState" flag for three days.
 */
package com.evtario.ta.server.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.system.oshi.CpuInfo;
import cn.hutool.system.oshi.OshiUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.tools.Constant;
import com.evtario.beans.parmameter.LicenseInfo;
import com.evtario.dao.client.MessageCenterDao;
import com.evtario.dao.system.LicenseDao;
import com.evtario.log.datastore.utils.FileUtil;
import com.evtario.ta.dataconf.entity.PropertyInfo;
import com.evtario.ta.dataconf.service.DataConfService;
import com.evtario.ta.server.bean.MessageCenter;
import com.evtario.ta.server.entity.ServerPatchRecord;
import com.evtario.ta.server.service.ServerPatchRecordService;
import com.evtario.ta.server.service.ServiceCenterService;
import com.evtario.ta.server.util.CacheUtil;
import com.evtario.ta.server.util.HttpClientUtil;
import com.evtario.ta.server.util.InitConfig;
import com.evtario.util.CDGUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.retry.annotation.Backoff;
import org.springframework.retry.annotation.EnableRetry;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Service;
import org.springframework.web.util.UriUtils;

@Service
@EnableRetry
public class ServiceCenterServiceImpl implements ServiceCenterService {

	/**
	 * Shared by all methods; reportCdg also uses it for failures that end the cycle early.
	 */
	private static final Logger log = LoggerFactory.getLogger(ServiceCenterServiceImpl.class);
	@Resource
	private DataConfService dataConfService;
	@Resource
	private ServerPatchRecordService serverPatchRecordService;
	// 注入自身代理, 使类内调用的 @Retryable 方法生效
	@Resource
	private ServiceCenterService serviceCenterService;

	/**
	 * Built directly rather than injected, so it stays outside Spring management; only reportCdg
	 * uses it, to read message rows.
	 */
	private MessageCenterDao dao = new MessageCenterDao();

	/**
	 * Static and shared; reportCdg uses it to parse CDGUtil.getCurrentTime(), so that value must
	 * follow this pattern.
	 */
	private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Only an exception triggers a retry: an answer whose code is not "0" returns an empty token
	 * at once, without retrying.
	 */
	@Override
	@Retryable(value = Exception.class, maxAttempts = 3, backoff = @Backoff(delay = 10 * 60 * 1000, multiplier = 2))
	public String getToken(String url) throws Exception {
		String token = "";
		String result = "";
		result = HttpClientUtil.httpRequest(url, "POST", "", "");
		JSONObject json = JSONObject.parseObject(result);
		if ("0".equals(json.getString("code"))) {
			token = json.getString("token");
		}
		return token;
	}

	/**
	 * Makes one attempt; any failure is logged and turns into an empty token instead of being
	 * thrown.
	 */
	@Override
	public String getTokenNoRetry(String url) {
		String token = "";
		String result = "";
		try {
			result = HttpClientUtil.httpRequest(url, "POST", "", "");
			JSONObject json = JSONObject.parseObject(result);
			if ("0".equals(json.getString("code"))) {
				token = json.getString("token");
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return token;
	}

	// 获取补丁记录信息
	@Override
	@Retryable(value = Exception.class, maxAttempts = 3, backoff = @Backoff(delay = 10 * 60 * 1000, multiplier = 2))
	public String obtainExpress(String url, String data) throws Exception {
		return HttpClientUtil.httpRequest(url, "POST", data, "3");
	}

	// 上报license以及版本信息
	@Override
	@Retryable(value = Exception.class, maxAttempts = 3, backoff = @Backoff(delay = 10 * 60 * 1000, multiplier = 2))
	public String report(String url, String data) throws Exception {
		return HttpClientUtil.httpRequest(url, "POST", data, "2");
	}

	// 下载最新的补丁
	@Override
	@Retryable(value = Exception.class, maxAttempts = 3, backoff = @Backoff(delay = 10 * 60 * 1000, multiplier = 2))
	public void getPatch(String url, String patchName, String localFileName, String projectName, String projectSize,
			String projectVersion, String token) throws Exception {
		HttpClientUtil.patchRequest(url, "POST", patchName, localFileName, projectName, projectSize, projectVersion,
				token);
	}

	// 补丁查询(获取补丁记录列表信息)
	@Override
	@Retryable(value = Exception.class, maxAttempts = 3, backoff = @Backoff(delay = 10 * 60 * 1000, multiplier = 2))
	public String queryPatch(String url, String data) throws Exception {
		return HttpClientUtil.httpRequest(url, "POST", data, "4");
	}

	/**
	 * Makes one attempt, unlike queryPatch, and passes exceptions to the caller.
	 */
	@Override
	public String queryPatchNoRetry(String url, String data) throws Exception {
		return HttpClientUtil.httpRequest(url, "POST", data, "4");
	}

	// 下载最新的补丁
	@Override
	public void getPatchNoRetry(String url, String patchName, String localFileName, String projectName,
			String projectSize, String projectVersion, String token) throws Exception {
		// Makes one attempt; download failures go to the caller rather than being retried.
		HttpClientUtil.patchRequest(url, "POST", patchName, localFileName, projectName, projectSize, projectVersion,
				token);
	}

	/**
	 * 获取机器码对应的消息集合
	 * 
	 * @param url
	 * @param machineCode
	 * @return
	 * @throws Exception
	 */
	@Override
	public String getPatchMessage(String url, String machineCode) throws Exception {
		return HttpClientUtil.httpRequest(url, "POST", machineCode, "5");
	}

	/**
	 * 上传已读/未读信息
	 * 
	 * @param url
	 * @param data
	 * @return
	 * @throws Exception
	 */
	@Override
	public String uploadMessage(String url, String data) throws Exception {
		return HttpClientUtil.httpRequest(url, "POST", data, "6");
	}

	/**
	 * 获取文件服务器上的补丁
	 * 
	 * @param fileServerUrl
	 * @param param
	 * @throws Exception
	 */
	@Override
	public void getFileServerPatch(String fileServerUrl, String param, String patchName) throws Exception {
		HttpClientUtil.getFileServerPatch(fileServerUrl, param, patchName);
	}

	// 补丁查询(获取已读/未读信息)
	@Override
	public String queryuploadPatchReadMsg(String url, String data) throws Exception {
		return HttpClientUtil.httpRequest(url, "POST", data, "7");
	}

	@Override
	public void getFileServerPatchByHttps(String fileServerUrl, String sign, String filePath, String patchName,
			String patchId) throws Exception {
		HttpClientUtil.sendHttps(fileServerUrl, sign, filePath, patchName, patchId);
	}

	@Override
	public synchronized void reportCdg() {
		try {
			PropertyInfo currentVersionConfig = dataConfService.getPropertyByPKey("server.current.version");
			boolean delFlag = false;
			// 若存储的版本比配置文件记录版本小, 则将补丁记录信息与补丁临时文件进行删除
			if(null != currentVersionConfig) {
				String newCurrentVersion = InitConfig.getValue("currentproject.little.version");
				// Drops the first character of each version and compares the rest as integers; for
				// example a configured "x105" against a stored "x103" gives 105 > 103, so cleanup
				// is flagged.
				if(Integer.parseInt(newCurrentVersion.substring(1)) > Integer.parseInt(currentVersionConfig.getP_value().substring(1))) {
					delFlag = true;
				}
			}else {
				// 若此表为空, 则检查是否存在早于当前时间168小时的补丁记录
				String currentTime = CDGUtil.getCurrentTime();
				List<ServerPatchRecord> list = serverPatchRecordService.getPatchRecordListStatus();
				if(CollectionUtil.isNotEmpty(list)) {
					for (ServerPatchRecord serverPatchRecord : list) {
						// 168 hours is seven days; a single record older than that sets the flag.
						if(DateUtil.between(serverPatchRecord.getCreateTime(), simpleDateFormat.parse(currentTime), DateUnit.HOUR) > 168) {
							delFlag = true;
						}
					}
				}
			}
			// The record to delete is found through the id kept in the version property's extend1
			// field.
			if(delFlag && null != currentVersionConfig){
				ServerPatchRecord record = serverPatchRecordService.getById(currentVersionConfig.getExtend1());
				serverPatchRecordService.deleteServerPatchRecord(currentVersionConfig.getExtend1());
				String path = InitConfig.getValue("PATCH_INSTALL_PATH");
				// 删除补丁临时文件
				if(null != record && StringUtils.isNotEmpty(record.getPatchName())){
					// The path is built by plain concatenation, so PATCH_INSTALL_PATH must end
					// with a separator.
					File file = new File(path + record.getPatchName());
					if (file.isFile() && file.exists()) {
						file.delete();
					}
					// Targets the unpacked directory named after the patch without its extension,
					// e.g. "p.zip" gives "p"; a name with no dot makes substring throw, which the
					// outer catch logs.
					File fileDir = new File(path + record.getPatchName().substring(0, record.getPatchName().lastIndexOf(".")));
					try {
						FileUtil.deleteDirectory(fileDir);
					} catch (Exception e) {
						log.error(e.getMessage(),e);
					}
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		String serverIp = "";
		// Host and port come from stored properties, with a built-in default host and port 7080
		// when they are absent.
		PropertyInfo serverIpConfig = dataConfService.getPropertyByPKey("serviceCenterIp");
		if (serverIpConfig != null) {
			serverIp = serverIpConfig.getP_value();
		} else {
			serverIp = "policy.vendor.example";
		}

		String serverPort = "";
		PropertyInfo serverPortConfig = dataConfService.getPropertyByPKey("serviceCenterPort");
		if (serverPortConfig != null) {
			serverPort = serverPortConfig.getP_value();
		} else {
			serverPort = "7080";
		}

		try {
			// Without license information there is nothing to report, so the cycle stops here.
			LicenseInfo info = LicenseDao.getLicenseInfo();
			if (info == null) {
				log.error("");
				return;
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return;
		}

		String email = "";
		String pwd = "";
		// Both credentials are required; if either property is missing, the cycle ends before any
		// request is made.
		PropertyInfo serviceCenterEmail = dataConfService.getPropertyInfoByPKey("serviceCenterEmail");
		// 获取邮箱
		PropertyInfo serviceCenterPwd = dataConfService.getPropertyInfoByPKey("serviceCenterPwd");
		// 获取密码
		if (serviceCenterEmail != null) {
			email = serviceCenterEmail.getP_value();
		} else {
			log.error("---------------\ufffd\u02fa\ufffd\u03aa\ufffd\ufffd---------------");
			return;
		}
		if (serviceCenterPwd != null) {
			pwd = serviceCenterPwd.getP_value();
		} else {
			log.error("---------------\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd---------------");
			return;
		}

		// 根据邮箱和密码请求token
		String tokenUrl = "https://" + serverIp + ":" + serverPort + "/jwt/login?" + "est_username=" + UriUtils.encode(email, "UTF-8")
				+ "&est_password=" + UriUtils.encode(pwd, "UTF-8");
		String token = "";
		try {
			// Goes through the injected proxy so that @Retryable applies; after the third failure,
			// cloudState is set to "1" for 3 × 24 × 3600 × 1000 = 259,200,000 ms.
			token = serviceCenterService.getToken(tokenUrl);
		} catch (Exception e) {
			CacheUtil.set("cloudState", "1", 3 * 24 * 3600 * 1000L);
			log.error(e.getMessage(), e);
			return;
		}
		// An empty token means the login answer did not carry code "0".
		if (StringUtils.isEmpty(token)) {
			log.error("");
			return;
		}

		// 上传未读补丁的状态
		try {
			JSONObject req = new JSONObject();
			String patchMessageCallBackUrl = "https://" + serverIp + ":" + serverPort
					+ "/api/customerService/uploadReadMsg";

			// Only a non-empty list is uploaded; the ids are joined with commas, e.g. ids 4 and 7
			// give "4,7".
			List<MessageCenter> list = dao.getMessageCenterListCount();
			if (CollectionUtil.isNotEmpty(list)) {
				StringBuffer sb = new StringBuffer();
				String reminderUsername = "";
				for (int i = 0; i < list.size(); i++) {
					sb.append(list.get(i).getId());
					if (i != list.size() - 1) {
						sb.append(",");
					}
					// Overwritten on each pass, so createBy ends up as the reminder username of
					// the last row.
					reminderUsername = list.get(i).getReminderUsername();
				}

				req.put("token", token);
				req.put("noticeId", sb.toString());
				req.put("createBy", reminderUsername);
				// 上传已读/未读补丁的状态信息
				try {
					// A failed upload marks the cloud state and ends the cycle, so the report
					// below is not sent.
					serviceCenterService.uploadMessage(patchMessageCallBackUrl, req.toJSONString());
				} catch (Exception e) {
					CacheUtil.set("cloudState", "1", 3 * 24 * 3600 * 1000L);
					log.error("", e);
					return;
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		// 授权标识: 非空且不为"0"时上报"1", 否则上报"0"
		String docEnSecMaCode = CDGUtil.getClientLicense(null, "").equals("0") ? ""
				: CDGUtil.getClientLicense(null, "");
		String egmMachineCode = CDGUtil.getClientLicense(null, "12");

		CpuInfo cpuInfo = OshiUtil.getCpuInfo();
		String cpu = "";
		if (StringUtils.isNotEmpty(cpuInfo.getCpuModel())) {
			// Keeps only the text before the first newline of the CPU model.
			cpu = cpuInfo.getCpuModel().substring(0, cpuInfo.getCpuModel().indexOf("\n"));
		}

		JSONObject json = new JSONObject();
		json.put("token", token);
		// Text fields are converted to Unicode escapes before being placed in the JSON body.
		json.put("projectName", HttpClientUtil.converToUnicode(CDGUtil.getClientLicense(null, "")));
		json.put("projectSize", CDGUtil.getClientLicense(null, ""));
		// 项目类型
		json.put("projectType", "2");
		// 当前系统中大版本信息
		json.put("projectVersion", InitConfig.getValue("currentproject.little.version"));
		// 操作系统类型
		json.put("operateSystem", System.getProperty("os.name"));
		// 数据库类型
		json.put("dbType", Constant.instance.DB_TYPE.trim());
		// CPU
		json.put("cpu", HttpClientUtil.converToUnicode(cpu));
		// License类型
		json.put("licenseType", CDGUtil.getClientLicense(null, ""));
		// license有效时间 起始时间
		json.put("licenseStart", CDGUtil.getClientLicense(null, ""));
		// license 有效时间 结束时间
		json.put("licenseEnd", CDGUtil.getClientLicense(null, ""));
		// The body carries the machine code along with the license fields, which the service
		// center uses to identify this installation.
		json.put("machineCode", CDGUtil.getESN_EX_INFO());
		// 当前系统中大/补丁版本信息
		String updateVersion = "";
		LicenseInfo licenseInfo = null;
		try {
			// If either call fails, updateVersion stays empty and licenseInfo stays null; the
			// outer try around the JSON steps below catches what follows.
			updateVersion = serverPatchRecordService.getUpdateVersion();
			licenseInfo = LicenseDao.getLicenseInfo();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		try {
			json.put("updateVersion", updateVersion);
			json.put("", (StringUtils.isEmpty(docEnSecMaCode) || "0".equals(docEnSecMaCode)) ? "0" : "1");
			json.put("isGateway", (StringUtils.isEmpty(egmMachineCode) || "0".equals(egmMachineCode)) ? "0" : "1");
			// The stored cloud id is decoded only when it is not blank; otherwise an empty string
			// is sent.
			json.put("cloudId",
					StringUtils.isNotBlank(licenseInfo.getCloudId()) ? CDGUtil.decode(licenseInfo.getCloudId()) : "");

			String url = "https://" + serverIp + ":" + serverPort + "/api/customerService/report";
			// The token is replaced by asterisks before the body is logged.
			log.error("-------" + json.toJSONString().replace(token, "******"));
			String result = "";
			try {
				// Sent through the proxy so that retries apply; a final failure sets cloudState to
				// "1" and ends the cycle.
				result = serviceCenterService.report(url, json.toJSONString());
			} catch (Exception e) {
				CacheUtil.set("cloudState", "1", 3 * 24 * 3600 * 1000L);
				log.error("", e);
				return;
			}

			// An empty answer leaves cloudState unchanged; code "101" sets it to "1", and any
			// other code sets it to "0", each for three days.
			if (!StringUtils.isEmpty(result)) {
				JSONObject res = JSON.parseObject(result);
				log.error("" + result + "--------------");
				if ("101".equals(res.getString("code"))) {
					CacheUtil.set("cloudState", "1", 3 * 24 * 3600 * 1000L);
				} else {
					CacheUtil.set("cloudState", "0", 3 * 24 * 3600 * 1000L);
				}
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}
}
