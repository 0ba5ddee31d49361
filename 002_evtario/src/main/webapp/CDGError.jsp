<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>CDGServer3</title></head><body><p>The page cannot be shown: the link is not valid.</p></body></html>
