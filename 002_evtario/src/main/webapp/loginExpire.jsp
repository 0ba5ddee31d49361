<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>CDGServer3</title></head><body><p>Your session has expired, please log in again.</p></body></html>
