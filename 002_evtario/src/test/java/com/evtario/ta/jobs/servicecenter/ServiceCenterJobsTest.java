/*
 * Runs the service-centre Quartz jobs inside the test server against a local service centre that
 * records the requests it receives. The cron and patch jobs are expected to return before any
 * request reaches the centre. The cron test then makes the service calls by hand to check that the
 * cron the centre returns reschedules the report trigger. A further test checks that file-server
 * settings are saved into est_property.
 */
package com.evtario.ta.jobs.servicecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.evtario.ta.jobs.CronTriggerFactoryBeanTrigger;
import com.evtario.ta.server.service.ServiceCenterService;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.test.ServiceCentre;
import com.evtario.test.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.Scheduler;
import org.quartz.Trigger;

import servicecenter.ServiceCenterServer;

public class ServiceCenterJobsTest {
	/**
	 * The local centre: calls records each request, and cronExpress is what obtainCron hands back.
	 */
	private ServiceCenterServer centre;

	@Before
	public void setUp() throws Exception {
		centre = ServiceCentre.start();
		// Emptied before each test so the empty-calls checks see only that test's requests.
		centre.calls.clear();
	}

	private static String reportCron() throws Exception {
		Trigger bean = (Trigger) SpringContextUtil.getBean("serviceCenterReportJobQuartzTrigger");
		// Reads the cron from the trigger the Scheduler holds now, found by the Spring bean's key,
		// so a reschedule shows instead of the bean's first settings.
		return ((CronTrigger) SpringContextUtil.getBean(Scheduler.class).getTrigger(bean.getKey())).getCronExpression();
	}

	@Test
	public void cronJobStopsAtTheLicenceCheckAndItsCronResetsTheReportTrigger() throws Exception {
		((ServiceCenterCronJob) SpringContextUtil.getBean("serviceCenterCronJob")).doWork();
		// doWork returned without a single request reaching the centre.
		assertTrue(centre.calls.isEmpty());

		// behind the check: the cron the service centre gives becomes the report job's schedule
		ServiceCenterService service = SpringContextUtil.getBean(ServiceCenterService.class);
		// The login token is needed in the body of the obtainCron request.
		String token = service.getToken(ServiceCentre.url("/jwt/login?est_username=admin@example.test&est_password=pw1"));
		centre.cronExpress = "0 45 6 * * ?";
		String cron = JSON.parseObject(service.obtainExpress(ServiceCentre.url("/api/customerService/obtainCron"),
				"{\"token\":\"" + token + "\"}")).getString("cronExpress");
		// A valid expression returns true and the live trigger takes it.
		assertTrue(CronTriggerFactoryBeanTrigger.resetCron("serviceCenterReportJobQuartzTrigger", cron));
		assertEquals("0 45 6 * * ?", reportCron());
		// An invalid expression returns false and leaves 0 45 6 * * ? in force.
		assertFalse(CronTriggerFactoryBeanTrigger.resetCron("serviceCenterReportJobQuartzTrigger", "not a cron"));
		assertEquals("0 45 6 * * ?", reportCron());
	}

	@Test
	public void patchJobSavesTheFileServerInfoTheFirstTime() throws Exception {
		// Clears any fileServer properties first, so the job sees the first-time case and saves
		// the settings.
		TestServer.sql("delete from est_property where p_key like 'fileServer%'");
		((ServiceCenterPatchJob) SpringContextUtil.getBean("serviceCenterPatchJob")).saveFileServerInfo("files", "c2VjcmV0", "10.0.0.7", "8443");
		// The ip and password are stored as given, under fileServerIp and fileServerPassword.
		assertEquals("10.0.0.7", TestServer.sqlValue("select p_value from est_property where p_key='fileServerIp'"));
		assertEquals("c2VjcmV0", TestServer.sqlValue("select p_value from est_property where p_key='fileServerPassword'"));
		// Removes them again so later tests start without file-server settings.
		TestServer.sql("delete from est_property where p_key like 'fileServer%'");
	}

	@Test
	public void patchJobStopsAtTheLicenceCheck() throws Exception {
		// the job first waits a random time up to an hour; an interrupt cuts the wait short
		Thread.currentThread().interrupt();
		((ServiceCenterPatchJob) SpringContextUtil.getBean("serviceCenterPatchJob")).doWork();
		// No request reached the centre.
		assertTrue(centre.calls.isEmpty());
	}
}
