/*
 * Ties a SOAP endpoint for MessagePushImpl to the web application's lifetime. contextInitialized
 * publishes it at the address configured under mesgwebservice_url1, contextDestroyed stops it, and
 * the endpoint field carries it from the one to the other.
 */
package com.evtario.webservice.msgserver;

import jEnable.util.JEConfig;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.ws.Endpoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MessagePushServiceListener
 */
public class MessagePushServiceListener implements ServletContextListener 
{
	private static final Logger log=LoggerFactory.getLogger(MessagePushServiceListener.class);
	private Endpoint endpoint;
	@Override
	public void contextDestroyed(ServletContextEvent event) 
	{
		// The field stays null when no address was configured, so there is nothing to stop.
		if (endpoint != null) 
		{
			// 把刚才发布的服务取消发布
			endpoint.stop();
		}
	}
	@Override
	public void contextInitialized(ServletContextEvent event) 
	{// 在这里初始化的活就当webservice服务启动的时候初始化。
		log.error("开始发布webservice服务.");
		String mesgwebservice_url = JEConfig.getValue("mesgwebservice_url1");
		// Empty values and the literal text "null" count as unset, leaving the service
		// unpublished.
		if (mesgwebservice_url != null && !"".equals(mesgwebservice_url) && !"null".equals(mesgwebservice_url))
		{
			// 发布 来 暴露这个实现的bean
			endpoint = Endpoint.publish(mesgwebservice_url, new MessagePushImpl());
			log.error("endpoint:"+endpoint.isPublished() +" address:"+ mesgwebservice_url);
		}
	}
}
