<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>CDGServer3</title></head><body><p>Rights on protected files</p>
<p>marker: <%= request.getAttribute("marker") == null ? "" : org.apache.commons.lang3.StringEscapeUtils.escapeHtml4(String.valueOf(request.getAttribute("marker"))) %></p>
</body></html>
