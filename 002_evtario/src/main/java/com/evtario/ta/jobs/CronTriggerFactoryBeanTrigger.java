package com.evtario.ta.jobs;

import com.evtario.ta.util.SpringContextUtil;

import org.quartz.CronExpression;
import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.Scheduler;
import org.quartz.Trigger;

/**
 * Changes the schedule of a cron trigger declared as a Spring bean (applicationContext-jobs.xml).
 */
public class CronTriggerFactoryBeanTrigger {

	/** Reschedules the trigger of that bean name with the cron expression; false when the expression is not valid. */
	public static boolean resetCron(String triggerBeanName, String cronExpression) throws Exception {
		if (cronExpression == null || !CronExpression.isValidExpression(cronExpression)) {
			return false;
		}
		Scheduler scheduler = SpringContextUtil.getBean(Scheduler.class);
		Trigger bean = (Trigger) SpringContextUtil.getBean(triggerBeanName);
		CronTrigger trigger = (CronTrigger) scheduler.getTrigger(bean.getKey());
		if (!cronExpression.equals(trigger.getCronExpression())) {
			scheduler.rescheduleJob(trigger.getKey(), trigger.getTriggerBuilder()
					.withSchedule(CronScheduleBuilder.cronSchedule(cronExpression)).build());
		}
		return true;
	}
}
