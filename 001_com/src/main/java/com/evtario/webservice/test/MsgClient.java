/*
 * Manual client that sends one messagePush request to the message push web service and prints its
 * return flag. It fills a SecRequest with an app type, an app user and six key/value StringParam
 * entries: flow id, type, client id, applying user, reason and file path. It then makes a single
 * blocking call through the generated port.
 */
package com.evtario.webservice.test;

import com.evtario.webservice.msgclient.MessagePushImplPort;
import com.evtario.webservice.msgclient.MessagePushImplService;
import com.evtario.webservice.msgclient.SecRequest;
import com.evtario.webservice.msgclient.SecResponse;
import com.evtario.webservice.msgclient.StringParam;

import java.util.ArrayList;
import java.util.List;

public class MsgClient {
	public static void main(String[] args) {
		MessagePushImplService service=new MessagePushImplService();
		MessagePushImplPort mp=service.getMessagePushImplPort();
		
		SecRequest secRequest=new SecRequest();
		secRequest.setApptype("0");
		secRequest.setAppuser("a.local");
		List<StringParam> spList=new ArrayList<StringParam>();
		
		StringParam spm5=new StringParam();
		spm5.setParamKey("flowId");
		spm5.setParamValue("1231315646464979879");
		spList.add(spm5);
		
		StringParam spm4=new StringParam();
		spm4.setParamKey("type");
		spm4.setParamValue("1asdfasdf");
		spList.add(spm4);
		
		StringParam spm3=new StringParam();
		spm3.setParamKey("ClientId");
		spm3.setParamValue("asdasdvasdvasdvasdvas");
		spList.add(spm3);
		
		StringParam spm2=new StringParam();
		spm2.setParamKey("appUser");
		spm2.setParamValue("zhangsan");
		spList.add(spm2);
		
		StringParam spm1=new StringParam();
		spm1.setParamKey("appReason");
		spm1.setParamValue("请解密文件");
		spList.add(spm1);
		
		StringParam spm0=new StringParam();
		spm0.setParamKey("appPath");
		spm0.setParamValue("E:\\TEST_WORK\\新建 Microsoft Office Word 文档.docx");
		spList.add(spm0);
		// The list is attached in one step, after all six entries have been built and added.
		secRequest.setStringParam(spList);
		SecResponse secResponse=mp.messagePush(secRequest);
		// The result is used without a null check, so a null response would throw here.
		System.out.println(secResponse.getReturnFlag());
		System.out.println("111");
	}
}
