/*
 * Sends a notification about a workflow item to a message server as an HTTP GET, off the caller's
 * thread. pushMessage1 wraps the caller's map in a PushMessage thread and starts it, so the call
 * returns at once and the outcome is only logged. The thread builds a query string from the map's
 * userName, title, infoId and appDispose entries, appends it to the base URL configured under
 * mesgwebservice_url and logs the status code.
 */
package com.evtario.webservice.workclient;

import jEnable.util.JEConfig;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PushMessageClient {
	
	private static final Log log = LogFactory.getLog(PushMessageClient.class);
	
	/**
	 * 推送流程信息
	 * @param map
	 */
	public void pushMessage1(Map<String, String> map){
		// Each call starts a new thread that reads the map later, so the map should not be changed
		// after the call.
		PushMessage pushMessage = new PushMessage(map);
		pushMessage.start();//启动线程
	}
	
	//推送信息到客户端
	class PushMessage extends Thread {

		private Map<String, String> map =null;

		public PushMessage(Map<String,String> map){
			this.map = map;
		}
		
		@Override
		public void run() {
			try{
				HttpClient client = new HttpClient(); 
				String urlStr = JEConfig.getValue("mesgwebservice_url");
				GetMethod get = null;
				FileOutputStream output = null;
				try {
					StringBuffer sb =  new StringBuffer();
					sb.append("?systemType=oa&modeType=dlp&userName="+map.get("userName"));
					// Optional fields are skipped when missing, empty or the text "null"; userName
					// and infoId go in unencoded.
					if(map.get("title")!=null&&!"".equals(map.get("title"))&&!"null".equals(map.get("title"))){
						// The title is URL-encoded twice, so a space becomes '+' and then '%2B',
						// and a '%' becomes '%25' and then '%2525'.
						sb.append("&title="+URLEncoder.encode(URLEncoder.encode(map.get("title"))));
					}
					if(map.get("infoId")!=null&&!"".equals(map.get("infoId"))&&!"null".equals(map.get("infoId"))){
						sb.append("&infoId="+map.get("infoId"));
					}
					if(map.get("appDispose")!=null&&!"".equals(map.get("appDispose"))&&!"null".equals(map.get("appDispose"))){
						sb.append("&appDispose="+URLEncoder.encode(URLEncoder.encode(map.get("appDispose"))));
					}
					urlStr=urlStr+sb.toString();
					get = new GetMethod(urlStr);
					get.addRequestHeader("Content-Type", "text/html;charset=UTF-8");  
					int statusCode = client.executeMethod(get);  
					if (200 == statusCode) {
						log.info("The response value of sccess");
					} else {
						log.error("response occurs exception, the error code is :" + statusCode);
					}  
				}  catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (output != null) {
							output.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (get != null) {
						get.releaseConnection();
					}
					// A zero idle timeout closes every idle connection this thread's own client
					// still holds.
					client.getHttpConnectionManager().closeIdleConnections(0);
				}
			}catch (Exception e) {
				log.info(e);
			}
			
		}

	}
}
