/*
 * Accepts an upload file list from a client as XML and saves it on a new background thread. It
 * replies "OK" with the model's upload path straight away, without waiting. Failures inside that
 * thread are only printed, so the client still sees "OK". error099 is returned only when creating
 * or starting the thread throws.
 */
package com.evtario.servlet.service.document;

import com.evtario.dao.log.SystemLogDao;
import com.evtario.model.document.UploadFileListModel;
import com.evtario.servlet.service.servicebean.document.UploadFileListInfoFromClient;
import com.evtario.servlet.service.servicebean.document.UploadFileListReturn;
import com.evtario.util.CDGUtil;
import com.evtario.util.service.ServiceUtil;
import com.thoughtworks.xstream.XStream;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UploadFileListServiceForClient extends HttpServlet {

    /**
     * The model instance is shared by all requests and by the saving threads they start.
     */
    private static final long serialVersionUID = 64446453464646L;

    //创建一个UploadFileListModel对象来完成与客户端相关的业务
    private UploadFileListModel model = new UploadFileListModel();

    //引用XStream来实现xml与对象相互转换
    private XStream stream = new XStream();

    private static final Log log = LogFactory.getLog(UploadFileListServiceForClient.class);

    SystemLogDao systemLogDao = new SystemLogDao();

    /**
     * 接收客户端发送过来的信息，并在新线程中保存
     */
    @Override
    protected void service(HttpServletRequest request,
                           HttpServletResponse response) throws ServletException, IOException {

        response.setContentType("text/html");

        ServiceUtil.XMLInit(stream);

        UploadFileListReturn backForClientInfo = new UploadFileListReturn();

        //从请求中取出客户端发来的数据包
        String toServerXML = ServiceUtil.getXMLFromRequest(request);

        // Declared final so the anonymous Runnable can capture it; parsing runs outside the try,
        // so bad XML is not turned into an error reply.
        final UploadFileListInfoFromClient info = (UploadFileListInfoFromClient) stream.fromXML(toServerXML);

        try {
            //信息的确认和保存
            Thread queTH = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on the new thread; exceptions are printed and never reach the
                        // response.
                        model.addUploadFileListFromClientInfo(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // start returns at once, so service goes on to reply while saving may still be
            // running.
            queTH.start();
        } catch (Exception e) {
            backForClientInfo.setMessage("error099");
            ServiceUtil.sendInfo(request, response, stream.toXML(backForClientInfo));
            return;
        }

        //返回OK及上传路径
        backForClientInfo.setMessage("OK");
        // The path comes from the shared model on the request thread, independent of whether the
        // save has finished.
        backForClientInfo.setUploadPath(model.getUploadPath());


        // Logs the time at which the reply is sent.
        log.info("返回信息给客户端：" + CDGUtil.getTime());

        ServiceUtil.sendInfo(request, response, stream.toXML(backForClientInfo));
    }

}
