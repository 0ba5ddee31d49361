<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>CDGServer3</title></head><body><p>The request carried characters that are not allowed.</p></body></html>
