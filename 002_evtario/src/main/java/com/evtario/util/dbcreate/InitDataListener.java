/*
 * Loads in-memory caches and Elasticsearch settings at web-app startup once the main database
 * answers. contextInitialized returns early if testConnectionCobraDGServer gives empty or "fail".
 * Otherwise it refreshes JEConfig properties, sets SynchroADFieldInfo.EVTARIO and fills the
 * policy, upgrade and user caches. It then copies ES host, port, user and decoded password from
 * the "es" data-config map into SyncEsHistoryStatisticsTask's static fields and finally creates
 * the ES indexes.
 */
package com.evtario.util.dbcreate;

import cn.hutool.core.collection.CollectionUtil;

import com.common.ldap.impl.SynchroADFieldInfo;
import com.common.tools.Constant;
import com.evtario.cache.PolicyCache;
import com.evtario.cache.UpgradeCache;
import com.evtario.cache.UserCache;
import com.evtario.es.action.SyncEsHistoryStatisticsTask;
import com.evtario.ta.dataconf.service.DataConfService;
import com.evtario.ta.util.InitEsIndexUtil;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.util.CDGUtil;

import jEnable.util.JEConfig;

import java.util.Map;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class InitDataListener implements ServletContextListener {

    public void contextDestroyed(ServletContextEvent event) {

    }
    /**
     * 加载时读取数据库创建表
     */
    public void contextInitialized(ServletContextEvent event) {
        // Any exception, from the cache loads or the Spring lookup, is only printed, so startup
        // continues with whatever was set before it.
        try {
            String testconnDGServerString = Constant.testConnectionCobraDGServer();
            if("".equals(testconnDGServerString)||"fail".equals(testconnDGServerString)){
                return;
            }
            //读取jEconfig配置文件数据库信息等
            JEConfig.setEstPropertyValue();
            SynchroADFieldInfo.EVTARIO = JEConfig.getValue("clientSingleKey");
            //初始化加载 策略表以及对应 itemDetail
            PolicyCache.InitCache();
            UpgradeCache.InitCache();
            UserCache.InitCache();
            //读取ES配置的用户和密码
            DataConfService dataConfService = (DataConfService) SpringContextUtil.getBean("dataConfService");
            Map<String,String> map=dataConfService.getMapByExtend1("es");
            // A null or empty map leaves the ES statics as they were, and initIndex still runs.
            if(CollectionUtil.isNotEmpty(map)) {
                SyncEsHistoryStatisticsTask.hostIp = map.get("httpHost.host");
                SyncEsHistoryStatisticsTask.esPort = map.get("httpHost.port");
                SyncEsHistoryStatisticsTask.userName = map.get("es.httpHost.username");
                // Only the password is decoded with CDGUtil; a key absent from the map gives null.
                SyncEsHistoryStatisticsTask.userPwd = CDGUtil.decode(map.get("es.httpHost.password"));
            }
            //初始化 ES 需要的索引
            InitEsIndexUtil.initIndex();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
