/*
 * Loads one workflow by the flowId carried in the PageBean and fills that same bean for the
 * caller. It reads the flow header and its detail rows from FlowDao. Then, depending on the flow's
 * type string, it attaches the matching outgoing-document, outgoing-email or print-limit record
 * from the other DAOs. Errors raised inside the work are reported only through the bean's pbstatus
 * field.
 */
package com.evtario.webservice.dowork;

import com.evtario.webservice.bean.PageBean;
import com.evtario.workflow.dao.FlowDao;
import com.evtario.workflow.dao.OutgoingDao;
import com.evtario.workflow.dao.PrintlimitDao;
import com.evtario.workflow.po.EmailPO;
import com.evtario.workflow.po.Flow;
import com.evtario.workflow.po.FlowDetail;
import com.evtario.workflow.po.OutgoingPO;
import com.evtario.workflow.po.Printlimitinfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 获取某个流程的详细信息
 */
public class GetMyToDoOneFlow {
	
	private static final Log log = LogFactory.getLog(GetMyToDoOneFlow.class);
	
	private  FlowDao dao = new FlowDao();
    private  PrintlimitDao printdao = new PrintlimitDao();
    private  OutgoingDao outDao = new OutgoingDao();
	public PageBean doProcessWork(PageBean pageBean) throws Exception {
		log.error("调用接口方法--doProcessWork--");
        try {
        	
        	String flowId  = pageBean.getFlowId();  
    		List<Flow> list = new ArrayList<Flow>();
    			 // If getAppById returns null, the getType call below throws and the catch marks
    			 // the bean as failure.
    			 Flow flow = dao.getAppById(flowId);
    			 list.add(flow);
    			 List<FlowDetail> flowDetails = dao.getAppDetailById(flowId);
    			 // At most one of the three type branches matches; a flow of any other type gets
    			 // only its header and details.
    			 if("文档外发流程表单".equals(flow.getType()))
    			 {
    				 OutgoingPO outgoingPO = outDao.getOutgoing(pageBean.getFlowId());
    				 pageBean.setOutgoingPO(outgoingPO);
    			 }
    			 else if("邮件外发流程表单".equals(flow.getType()))
    			 {
    				 EmailPO emailPO = outDao.getEmail(pageBean.getFlowId());
    				 pageBean.setEmailPO(emailPO);
    			 }
    			 else if("文档打印流程表单".equals(flow.getType()))
    			 {
    				 Printlimitinfo printinfo = printdao.getPrintlimitinfoById(flowId);
    				 pageBean.setPrintinfo(printinfo);
    			 }
    			 // These casts need the DAO results to be ArrayList instances; any other List
    			 // raises ClassCastException, which the catch turns into a failure status.
    			 pageBean.setList((ArrayList<Flow>) list);    			
    			 pageBean.setFlowlist((ArrayList<FlowDetail>) flowDetails);
    			 pageBean.setPbstatus("success");//ok
        } catch(Exception ex) {
        	ex.printStackTrace();
        	pageBean.setPbstatus("failure");
        }
        log.error("调用接口方法完成--doProcessWork--"+pageBean.getPbstatus());
		return pageBean;
	}
	
}
