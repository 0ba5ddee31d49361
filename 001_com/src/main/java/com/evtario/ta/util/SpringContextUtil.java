/*
 * Spring calls setApplicationContext on this @Component and the context is kept in a static field.
 * Code that Spring did not create can then look beans up by name or by type through the static
 * methods.
 */
package com.evtario.ta.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * The Spring context, for code that Spring does not create.
 */
@Component
public class SpringContextUtil implements ApplicationContextAware {
	private static ApplicationContext applicationContext;

	public void setApplicationContext(ApplicationContext context) throws BeansException {
		applicationContext = context;
	}

	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	/**
	 * Until Spring has created this component the field is null, so both lookups then throw
	 * NullPointerException.
	 */
	public static Object getBean(String name) {
		return applicationContext.getBean(name);
	}

	public static <T> T getBean(Class<T> type) {
		return applicationContext.getBean(type);
	}
}
