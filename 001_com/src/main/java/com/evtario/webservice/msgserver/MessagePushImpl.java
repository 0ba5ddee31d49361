/*
 * Receives pushed messages and stores each as a personal message through IndividualMessageDao. The
 * request's parameters are folded into a map, flowId and appUser are required, and the other keys
 * fill the message. The answer flag stays 0 unless the insert succeeds.
 */
package com.evtario.webservice.msgserver;

import com.evtario.beans.user.IndividualMessageInfo;
import com.evtario.dao.user.IndividualMessageDao;
import com.evtario.util.CDGUtil;

import java.util.HashMap;
import java.util.Map;

import javax.jws.WebService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The message-push service (MessagePushServiceListener publishes it): a message about an
 * application (flowId, type, ClientId, appUser, appReason, appPath) is kept as a personal message
 * of the applicant appUser, sent by appuser.
 */
@WebService
public class MessagePushImpl {
	private static final Logger log = LoggerFactory.getLogger(MessagePushImpl.class);

	public SecResponse messagePush(SecRequest secRequest) {
		SecResponse response = new SecResponse();
		// Starts as refused, so each early return answers 0.
		response.setReturnFlag("0");
		if (secRequest == null) {
			return response;
		}
		Map<String, String> params = new HashMap<String, String>();
		for (StringParam p : secRequest.getStringParam()) {
			// A repeated key keeps its last value; a key that never arrives reads as null, so
			// optional fields such as type or appPath may be stored as null.
			params.put(p.getParamKey(), p.getParamValue());
		}
		String flowId = params.get("flowId");
		String appUser = params.get("appUser");
		if (flowId == null || "".equals(flowId) || appUser == null || "".equals(appUser)) {
			log.error("message without flowId or appUser");
			return response;
		}
		IndividualMessageInfo info = new IndividualMessageInfo();
		info.setMessageId(CDGUtil.getUuid());
		info.setMessageTitle(params.get("type"));
		info.setMessageContent(params.get("appReason"));
		info.setReleaseTime(CDGUtil.getCurrentTime());
		// The sender comes from the request's appuser field, while the receiver comes from the
		// appUser parameter; these are two separate values.
		info.setSendPerson(secRequest.getAppuser());
		info.setReAccessPersonID(appUser);
		info.setIsRelease("1");
		info.setIsDeletedBySendPerson("0");
		info.setIsDeletedByAccessPerson("0");
		info.setFiled01(flowId);
		info.setFiled02(params.get("ClientId"));
		info.setFiled03(params.get("appPath"));
		info.setFiled04(secRequest.getApptype());
		try {
			new IndividualMessageDao().addMessage(info);
			response.setReturnFlag("1");
		} catch (Exception e) {
			log.error("cannot keep the message of flow " + flowId, e);
		}
		return response;
	}
}
