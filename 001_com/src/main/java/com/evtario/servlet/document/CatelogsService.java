/*
 * Two dispatcher actions: one forwards to the page named by fromurl, and the other deletes a
 * catalogue entry through CatelogsDao and then forwards the same way.
 */
package com.evtario.servlet.document;

import com.common.control.WebController;
import com.common.logging.LogPrint;
import com.common.tools.RequestUtil;
import com.evtario.dao.document.CatelogsDao;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CatelogsService extends WebController {
	private static LogPrint logger = new LogPrint(CatelogsService.class.getName());
	public void actionGoTo(HttpServletRequest req,
			HttpServletResponse res) throws IOException, ServletException,
			Exception {
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(
				req, res);
	}
	public void actionDelCatelogs(HttpServletRequest req,
			HttpServletResponse res) throws IOException, ServletException,
			Exception {
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		// id defaults to "" when absent and is passed to delCatelogs as it is. The forward happens
		// only if the delete does not throw.
		String id = RequestUtil.getParameter(req, "id","");
		CatelogsDao dao=new CatelogsDao();
		dao.delCatelogs(id);
		req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(
				req, res);
	}
}
