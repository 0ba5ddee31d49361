/*
 * Pushes a workflow record and its attachment metadata to a configured endpoint as a multipart
 * POST. Before sending, it looks up the applicant's "sf" value through DataCenterService and polls
 * FTP until the first attachment is available. The data-center key pair lives in the est_property
 * table: at startup, when mesgpushflag is "17", missing rows are filled from configuration, a new
 * pair is requested using the stored pair, and non-blank new values are written back.
 * getSfnByUserName reads the pair from the table on every call, so lookups use whatever the last
 * rotation stored. Errors are logged rather than thrown.
 */
package com.evtario.es.action;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chint.dc.api.DataCenterResult;
import com.chint.dc.api.dto.DataCenterKey;
import com.chint.dc.api.dto.DataCenterOption;
import com.chint.dc.api.service.DataCenterService;
import com.evtario.database.DbConnectionManager;
import com.evtario.webservice.fileclient.FtpFileClient;
import com.evtario.webservice.fileclient.FtpFileClientInfo;
import com.evtario.workflow.po.Flow;
import com.evtario.workflow.vo.File1;

import jEnable.util.JEConfig;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FlowPushZTT{
	
	private static Logger logger = LoggerFactory.getLogger(FlowPushZTT.class);

	/**
	 * These configured keys only seed est_property when a row is missing or blank;
	 * getSfnByUserName declares same-named locals and uses the table values instead.
	 */
	private static final String MasterKey = JEConfig.getValue("ztMasterKey");
	private static final String SecertKey = JEConfig.getValue("ztSecertKey");
	private static final String ztgetUserInfoBaseUrl = JEConfig.getValue("ztgetUserInfoBaseUrl");
	private static final String ztgetUserInfoUrl = JEConfig.getValue("ztgetUserInfoUrl");
	private static final String pushYstToOAUrl = JEConfig.getValue("zt.pushYstToOA");

	/**
	 * @功能描述 推送待办方法
	 * @param flow
	 * @param assetmap
	 * @param list
	 * @return
	 */
	public String pushMessage(Flow flow, Map<String, String> assetmap, List<File1> list) {
		// Returns "true" on success and null on any failure.
		return generatetodo(flow, assetmap, list);
	}
	
	public String generatetodo(Flow flow, Map<String, String> assetmap, List<File1> list) {
		String result = "true";
		boolean flag=true;
		int count=1;
		try {
			logger.error("**********Push Flow To ZT Start***************");
			String serial = flow.getSerial();
			String appUserName = flow.getAppUser();
			OkHttpClient client = new OkHttpClient().newBuilder().build();
			// The lookup runs before the attachments are read; if it fails, sf is "" and that
			// empty value is still sent as the "sf" field.
			String sf = getSfnByUserName(appUserName,serial);
			JSONArray fileArr = new JSONArray();
			String tempFile = "";
			if(list != null && list.size() > 0){
				for(File1 file : list){
					JSONObject fileJson = new JSONObject();
					String attcmentName = "";
					String path = file.getFileName();
					// Backslashes are turned into slashes so both separator styles split, e.g.
					// "C:\docs\a.pdf" gives [C:, docs, a.pdf] and the name "a.pdf". A path with no
					// separator yields one segment, so fileName stays "".
					String segments[] = path.replaceAll("\\\\","/").split("/");
					if(segments.length>1) {
						attcmentName = segments[segments.length-1];
					}
					fileJson.put("appUserName",appUserName);
					fileJson.put("flowId",serial);
					fileJson.put("fileName",attcmentName);
					// Every slash is removed, e.g. "/ab/cd" becomes "abcd"; only the first
					// non-blank id is kept in tempFile for the FTP check.
					String fileId = file.getFilePath().replace("/","");
					if(StringUtils.isBlank(tempFile)) {
						tempFile = fileId;
					}
					fileJson.put("fileId",fileId);
					fileArr.add(fileJson);
				}
			}
			// 等待首个附件在FTP上可用，最多尝试10次
			FtpFileClient ftpClient = new FtpFileClient();
			// Each miss increments count and sleeps 10 s. The tenth miss sets count to 11, ends
			// the loop and still sleeps, so the wait is at most about 100 s. After that the push
			// goes ahead whether or not the file appeared. With an empty list, tempFile stays ""
			// and is polled the same way.
			while (flag) {
				logger.error("count:" + count+"-----tempFile:" + tempFile);
				FtpFileClientInfo cinfo = ftpClient.getSourceFile(tempFile);
				if (cinfo.getFilelength() > 0) {
					// 如果文件大小大于0
					flag = false;
				} else {
					count++;
					if(count>10) {
						logger.error("ZT after 10 times can not get FtpFile fileName: " + tempFile);
						flag = false;
					}
					Thread.sleep(10000);
				}
			}
			String fileInfo = fileArr.toJSONString();
			logger.error("ystId:"+serial);
			logger.error("sf:"+sf);
			logger.error("fileInfo:"+fileInfo);
			logger.error("pushYstToOAUrl:"+pushYstToOAUrl);
			MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
					.addFormDataPart("reason", flow.getAppReason())
					.addFormDataPart("ystId", serial)
					.addFormDataPart("sf", sf)
					.addFormDataPart("fileInfo", fileInfo);
			RequestBody body = builder.build();
			Request request = new Request.Builder()
					.url(pushYstToOAUrl)
					.method("POST", body)
					.addHeader("User-Agent", "Apifox/1.0.0 (https://apifox.com)")
					.build();
			// try-with-resources closes the response. Any non-2xx status, or an IOException from
			// the call, makes the result null.
			try (Response response = client.newCall(request).execute()) {
				if (response.isSuccessful()) {
					logger.error("远航流程推送成功！");
				}else{
					result=null;
					logger.error("远航流程推送失败！");
				}
			} catch (IOException e) {
				logger.error("请求IOExcetion异常",e);
				result=null;
			} 
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			result=null;
		}
		return result;
		
		
	}
	
	/**
	 * Reads the key pair from est_property on each call. If getKey returns null, the get call
	 * throws, the catch logs it, and "" is returned. The ZT158 prefix is tried first and SH158
	 * only when the first lookup gives a blank value.
	 */
	public String getSfnByUserName(String userName,String serial){
		String sf = "";
		try {
			Map<String, String> keyMap = getKey();
			String MasterKey = keyMap.get("ztMasterKey");
			String SecertKey = keyMap.get("ztSecertKey");
			// 获取组合的部门和用户名信息的url
			String URL = ztgetUserInfoBaseUrl;
			// 创建配置对象
			DataCenterOption option = new DataCenterOption();
			option.setAk(MasterKey);
			option.setSk(SecertKey);
			option.setUrl(URL);
			logger.error("FlowId:"+serial+"---userName:"+userName);
			// 创建DataCenterService对象
			new DataCenterService(option);
			
			// 填写相关参数
			String path = ztgetUserInfoUrl;
			// Exceptions from the data-center post propagate out of getRF and are caught below,
			// leaving sf as "".
			sf = getRF(userName,option,path,"ZT158");
			if(StringUtils.isBlank(sf)) {
				sf = getRF(userName,option,path,"SH158");
			}
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		}
		return sf;
	}

	private String getRF(String userName,DataCenterOption option,String path,String sfParam) {
		String sf = "";
		DataCenterService dataCenterService = new DataCenterService(option);
		LinkedHashMap params = new LinkedHashMap();
		params.put("start", "0");
		params.put("pageSize", "10");
		// The Java literal "\\" puts one backslash between prefix and user name.
		String[] sfnUserName = {sfParam + "\\" +userName};
		params.put("adcodes", sfnUserName);
		DataCenterResult result = dataCenterService.post(path, params);
		if (result != null) {
			// 根据successl状态码，判断接口返回数据是否合格
			if (Boolean.valueOf(result.getSuccess())) {
				JSONArray jsonArray = (JSONArray)result.getData();
				logger.error(sfParam + "获取sf号信息："+jsonArray);
				if(jsonArray!= null && jsonArray.size() > 0){
					JSONObject jsonObject = (JSONObject) jsonArray.get(0);
					sf = (String)jsonObject.get("LoginUsername");
					logger.error(sfParam + "查询用户的sf号,域账号："+userName+", sf号："+sf);
				}
					
			} else {
				logger.error(sfParam + "获取" + userName + "用户的SF信息，状态码false");
			}
		} else {
			logger.error(sfParam + "获取" + userName + "用户的SF信息，返回值为空");
		}
		return sf;
	}

	/**
	 * Inserts unconditionally without checking for an existing row; the startup code calls it only
	 * after getKey found the name missing or blank. A SQLException is printed, not rethrown.
	 */
	public void insertKey(String name,String key) {
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = DbConnectionManager.getConnection();
			String sql = "insert into est_property(name,propValue) values(?,?)";
			ps = conn.prepareStatement(sql);
			ps.setString(1, name);
			ps.setString(2, key);
			int num = ps.executeUpdate();
			logger.error("num:"+num+"name"+name);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(ps);
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					logger.error(e.getMessage(),e);
				}
			}
		}
	}

	/**
	 * Returns a map holding at most the two key rows; an absent row has no entry. Returns null
	 * when the query throws a SQLException.
	 */
	public Map<String, String> getKey() {
		Map<String, String> map = new HashMap<>();
		PreparedStatement ps = null;
		PreparedStatement deleteps = null;
		Connection conn = null;
		try {
			conn = DbConnectionManager.getConnection();
			String sql = "select name,propValue from  est_property where name = 'ztMasterKey' or name = 'ztSecertKey' ";
			ps = conn.prepareStatement(sql);
			ResultSet resultSet = ps.executeQuery();
			while (resultSet.next()) {
				String name = resultSet.getString("name");
				String propValue = resultSet.getString("propValue");
				map.put(name, propValue);
			}
			// The return still runs the finally block, so the statement and connection are closed
			// before the map reaches the caller.
			return map;
		} catch (SQLException e) {
			logger.error(e.getMessage(),e);
		} finally {
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(deleteps);
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					logger.error(e.getMessage(),e);
				}
			}
		}
		return null;
	}

	// 向数据中心申请新的密钥对并写回数据库(启动时执行)
	@PostConstruct
	private void changeMasterkeyAndSecertKey() {
		
		try {
			
			String mesgpush = JEConfig.getValue("mesgpushflag");
			// With any other flag value, startup does no seeding and no rotation.
			if(!"17".equals(mesgpush)) {
				return;
			}
			
			logger.error("******ZT update Masterkey And SecertKey START******");
		
			String AK = "";
			String SK = "";
			Map<String, String> keyMap = getKey();
			// A null map, meaning the query failed, is treated like missing rows: the configured
			// value is inserted and used as the current key.
			if (keyMap == null || StringUtils.isBlank(keyMap.get("ztMasterKey"))) {
				insertKey("ztMasterKey", MasterKey);
				AK = MasterKey;
			} else {
				AK = keyMap.get("ztMasterKey");
			}
			if (keyMap == null || StringUtils.isBlank(keyMap.get("ztSecertKey"))) {
				insertKey("ztSecertKey", SecertKey);
				SK = SecertKey;
			} else {
				SK = keyMap.get("ztSecertKey");
			}
			
			// 获取组合的部门和用户名信息的url
			String URL = ztgetUserInfoBaseUrl;
			// 创建配置对象
			DataCenterOption option = new DataCenterOption();
			option.setAk(AK);
			option.setSk(SK);
			option.setUrl(URL);
			// 创建DataCenterService对象旧的密钥
			DataCenterService dataCenterService = new DataCenterService(option);
			// 新的密钥对
			DataCenterKey key = dataCenterService.updateKey();
			// Each non-blank half of the new pair is stored independently; expire is only logged.
			// A null key leaves the stored pair unchanged.
			if(key != null) {
				String ak = key.getAk();
				String sk = key.getSk();
				String expire = key.getExpire();
				if(StringUtils.isNotBlank(ak)) {					
					updateKey("ztMasterKey", ak);
				}
				if(StringUtils.isNotBlank(sk)) {
					updateKey("ztSecertKey", sk);
				}
				logger.error("key.getExpire():"+expire);
			}else {
				logger.error("DataCenterKey key is null");
			}
			logger.error("******ZT update Masterkey And SecertKey END******");
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		}
		
		
	}
		
	/**
	 * Updates by name only. If no row matches, num is 0 and nothing is inserted, so rotation needs
	 * the rows seeded first.
	 */
	public void updateKey(String name,String key) {
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = DbConnectionManager.getConnection();
			String sql = "update est_property set propValue = ? where name = ?";
			ps = conn.prepareStatement(sql);
			ps.setString(1, key);
			ps.setString(2, name);
			int num = ps.executeUpdate();
			logger.error("num:"+num+"name:"+name);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DbUtils.closeQuietly(ps);
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					logger.error(e.getMessage(),e);
				}
			}
		}
	}
	

}
