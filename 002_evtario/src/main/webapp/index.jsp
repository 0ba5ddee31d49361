<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>CDGServer3</title></head><body><p>CDGServer3</p></body></html>
