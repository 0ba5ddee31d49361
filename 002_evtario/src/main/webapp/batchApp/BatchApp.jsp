<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>CDGServer3</title></head><body><p>Batch application</p><p class="error"><%= request.getAttribute("error") == null ? "" : request.getAttribute("error") %></p></body></html>
