<%@ page contentType="text/html;charset=UTF-8" %>
<html><body>
<p id="ExamFailure"><%= request.getAttribute("ExamFailure") == null ? "" : request.getAttribute("ExamFailure") %></p>
</body></html>
