package com.evtario.datasyn.service.util;

import jEnable.util.JEConfig;

import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.log4j.Logger;

/**
 * Consumers of the HR topics (brokers: setting djbx.kafka.servers). Offsets are committed by the
 * caller; a group without offsets starts at the earliest record. Null when no broker is set.
 */
public class KafkaConsumerFactory {
	private static Logger logger = Logger.getLogger(KafkaConsumerFactory.class);

	public static KafkaConsumer<String, String> getKafkaConsumer(String groupId) {
		String servers = JEConfig.getValue("djbx.kafka.servers");
		if (StringUtils.isBlank(servers) || StringUtils.isBlank(groupId)) {
			logger.error("no kafka brokers or group set");
			return null;
		}
		Properties props = new Properties();
		props.put(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, servers);
		props.put(ConsumerConfig.GROUP_ID_CONFIG, groupId);
		props.put(ConsumerConfig.ENABLE_AUTO_COMMIT_CONFIG, "false");
		props.put(ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest");
		props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class.getName());
		props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class.getName());
		return new KafkaConsumer<String, String>(props);
	}
}
