/*
 * Only the cluster leader runs this job. It takes the service-center host and port from
 * configuration, or uses built-in defaults when they are not set, and requires an imported
 * license. It then logs in with the configured account to get a token and asks the service center
 * for a cron expression. The expression is passed to CronTriggerFactoryBeanTrigger.resetCron for
 * the trigger named serviceCenterReportJobQuartzTrigger. Every failure is logged and ends the run,
 * so the existing schedule is left as it was.
 */
package com.evtario.ta.jobs.servicecenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.beans.parmameter.LicenseInfo;
import com.evtario.cluster.ClusterManager;
import com.evtario.dao.system.LicenseDao;
import com.evtario.ta.dataconf.entity.PropertyInfo;
import com.evtario.ta.dataconf.service.DataConfService;
import com.evtario.ta.jobs.CronTriggerFactoryBeanTrigger;
import com.evtario.ta.server.service.ServiceCenterService;
import com.evtario.ta.server.util.HttpClientUtil;
import com.evtario.util.CDGUtil;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.util.UriUtils;

/** 
 * <p>Title: 获取用户服务中心自动上报的cron表达式</p> 
 */  
public class ServiceCenterCronJob {

	private static final Log log = LogFactory.getLog(ServiceCenterCronJob.class);

	@Resource
	private DataConfService dataConfService;
	
	@Resource
	private ServiceCenterService serviceCenterService;
	
	public void doWork() {
		ClusterManager clusterManager = ClusterManager.getInstance();
		// Non-leader nodes return at once, before reading any configuration or contacting the
		// service center.
		if (!clusterManager.getZkServiceLeader().isLeader()) {
			return;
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
			// A missing license, or any exception while reading it, stops the run before the
			// credentials are sent anywhere.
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
		// The token request runs only when both the email and password properties exist; otherwise
		// the missing one is logged.
		if(serviceCenterEmail!=null) {
			email = serviceCenterEmail.getP_value();
			if(serviceCenterPwd!=null) {
				pwd = serviceCenterPwd.getP_value();
				String token = "";
				try {
					// Email and password are URL-encoded as UTF-8 so characters such as & or =
					// stay inside their own query parameter.
					String tokenUrl = "https://"+serverIp+":"+serverPort+"/jwt/login?est_username="+UriUtils.encode(email, "UTF-8")+"&est_password="+UriUtils.encode(pwd, "UTF-8");
					token = serviceCenterService.getToken(tokenUrl);
					// A null or empty token counts as a failed login and ends the run, so
					// obtainCron is never called without a token.
					if(StringUtils.isEmpty(token)) {
						log.error("未获取到token");
						return;
					}
				}catch(Exception e) {
					log.error("获取用户服务中心自动上报配置定时任务执行失败",e);
					return;
				}
				JSONObject req = new JSONObject();
				req.put("projectName", HttpClientUtil.converToUnicode(CDGUtil.getClientLicense(null, "sqyh")));
				req.put("token", token);
				String url = "https://"+serverIp+":"+serverPort+"/api/customerService/obtainCron";
				try {
					String result = serviceCenterService.obtainExpress(url,req.toJSONString());
					// An empty response keeps the current schedule; a response without cronExpress
					// gives null from getString, and that null is passed on to resetCron.
					if(!StringUtils.isEmpty(result)) {
						JSONObject json = JSON.parseObject(result);
						String cronExpress = json.getString("cronExpress");
						CronTriggerFactoryBeanTrigger.resetCron("serviceCenterReportJobQuartzTrigger",cronExpress);
					}
				}catch(Exception e) {
					log.error("获取用户服务中心自动上报配置定时任务执行失败",e);
				}
			}else {
				log.error("---------------密码为空---------------");
			}
		}else {
			log.error("---------------账号为空---------------");
		}
		
	}
}
