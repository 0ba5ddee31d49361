<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>CDGServer3</title></head><body><p>The system has not been configured yet.</p></body></html>
