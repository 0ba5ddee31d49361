/*
 * Spring calls setApplicationEventPublisher while it builds the bean. publishEvent then hands each
 * event to the context, which passes it to the matching listeners, for example a PatchUpgradeEvent
 * to PatchUpgradeListener.
 */
package com.evtario.ta.server.event;

import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;
import org.springframework.stereotype.Service;

/**
 * Publishes events to the listeners of the application context.
 */
@Service
public class CommonEventPublishServiceImpl implements ApplicationEventPublisherAware {
	private ApplicationEventPublisher publisher;

	public void setApplicationEventPublisher(ApplicationEventPublisher publisher) {
		this.publisher = publisher;
	}

	/**
	 * publisher stays null until Spring has injected it, so an instance made with new throws a
	 * NullPointerException here.
	 */
	public void publishEvent(ApplicationEvent event) {
		publisher.publishEvent(event);
	}
}
