<%@ page contentType="text/html; charset=UTF-8" import="com.evtario.vo.document.CDGPermissionVo,org.apache.commons.lang3.StringEscapeUtils" %>
<% CDGPermissionVo r = (CDGPermissionVo) request.getAttribute("reinfo"); if (r == null) r = new CDGPermissionVo(); %>
<html><head><title>CDGServer3</title></head><body><p>Offline rights file</p>
<form method="post" action="exportCDGOffline.do">
<p>user: <input name="userName" value="<%= StringEscapeUtils.escapeHtml4(r.getUserName()) %>"/></p>
<p>valid until: <input name="limitedTime"/> <input type="hidden" name="unifyValue" value="no"/><input type="checkbox" onclick="this.form.unifyValue.value = this.checked ? 'unify' : 'no'"/> the same for every file</p>
<p>opens: <input name="limitedUseTime"/></p>
<input type="submit"/></form></body></html>
