<%@ page contentType="text/html; charset=UTF-8" import="com.evtario.util.CDGUtil,org.apache.commons.lang3.StringEscapeUtils,org.apache.commons.lang3.StringUtils" %>
<% String noticeId = request.getParameter("noticeId"); %>
<html><head><title>CDGServer3</title></head><body><p>Notice</p><p class="error"><%= request.getAttribute("error") == null ? "" : request.getAttribute("error") %></p>
<%-- NoticeUploadServise reads GBK; the attachment is saved only when openIt1 and fileName come before it --%>
<form method="post" action="<%= request.getContextPath() %>/NoticeUploadServise" enctype="multipart/form-data" accept-charset="GBK">
<input type="hidden" name="fromurl" value="/pubinfo/AddNotice.jsp"/>
<input type="hidden" name="fileName"/>
<input type="hidden" name="suffix"/>
<p>subhead: <input name="subhead"/></p>
<input type="hidden" name="uploadUser" value="<%= StringEscapeUtils.escapeHtml4(StringUtils.defaultString(CDGUtil.getUserName(request))) %>"/>
<p>content: <textarea name="content"></textarea></p>
<p>title: <input name="noticeTitle"/></p>
<p>key: <input name="noticekey"/></p>
<p><input type="checkbox" name="openIt1" value="1"/> with an attachment</p>
<input type="hidden" name="command" value="<%= noticeId == null ? "add" : "update" %>"/>
<% if (noticeId != null) { %><input type="hidden" name="noticeId" value="<%= StringEscapeUtils.escapeHtml4(noticeId) %>"/><% } %>
<p>attachment: <input type="file" name="file" onchange="var n = this.value.replace(/^.*[\\\/]/, ''); this.form.fileName.value = n; this.form.suffix.value = n.lastIndexOf('.') < 0 ? '' : n.substring(n.lastIndexOf('.') + 1);"/></p>
<input type="submit"/></form></body></html>
