<%@ page contentType="text/html; charset=UTF-8" import="com.evtario.vo.document.CDGPermissionVo,org.apache.commons.lang3.StringEscapeUtils" %>
<% CDGPermissionVo r = (CDGPermissionVo) request.getAttribute("reinfo"); if (r == null) r = new CDGPermissionVo(); %>
<html><head><title>CDGServer3</title></head><body><p>Right of <%= StringEscapeUtils.escapeHtml4(r.getUnitName()) %></p>
<form method="post" action="<%= String.valueOf(request.getAttribute("javax.servlet.forward.request_uri")).endsWith("toTransferFileGrantManager.do") ? "updatgeTransferPermissionDetail.do" : "updatgePermissionDetail.do" %>">
<input type="hidden" name="permissionId" value="<%= StringEscapeUtils.escapeHtml4(r.getPermissionId()) %>"/>
<input type="hidden" name="dirOrFile" value="<%= StringEscapeUtils.escapeHtml4(r.getDirOrFile()) %>"/>
<p>permission: <%= StringEscapeUtils.escapeHtml4(r.getPermission()) %></p>
<p>reads: <input name="readTimes" value="<%= StringEscapeUtils.escapeHtml4(r.getReadTimes()) %>"/></p>
<p>from: <input name="startTime" value="<%= StringEscapeUtils.escapeHtml4(r.getStartTime()) %>"/></p>
<p>to: <input name="endTime" value="<%= StringEscapeUtils.escapeHtml4(r.getEndTime()) %>"/></p>
<input type="submit"/></form></body></html>
