<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>服务器更新管理</title>
<script>
var base = '<%=request.getContextPath()%>/serverManage/';
function call(path, id) {
	fetch(base + path + (id ? '?id=' + encodeURIComponent(id) : ''), {method: 'POST'})
		.then(function (r) { return r.json(); })
		.then(function (r) { alert(r.msg); load(); });
}
function load() {
	fetch(base + 'dataGrid.do?page=1&rows=50').then(function (r) { return r.json(); }).then(function (r) {
		var body = document.getElementById('rows');
		body.innerHTML = '';
		r.rows.forEach(function (p) {
			var tr = document.createElement('tr');
			[p.patchName, p.projectVersion, p.suitMinVersion + ' - ' + p.suitMaxVersion, p.patchSize, p.patchDesc, p.patchStatus]
				.forEach(function (v) { var td = document.createElement('td'); td.textContent = v == null ? '' : v; tr.appendChild(td); });
			var td = document.createElement('td');
			[['升级', 'upgrade'], ['回退', 'back'], ['删除', 'deleteById.do']].forEach(function (b) {
				var btn = document.createElement('button');
				btn.textContent = b[0];
				btn.onclick = function () { call(b[1], p.id); };
				td.appendChild(btn);
			});
			tr.appendChild(td);
			body.appendChild(tr);
		});
	});
}
</script>
</head>
<body onload="load()">
<button onclick="call('onlineObtain')">在线获取补丁</button>
<table border="1">
<thead><tr><th>补丁</th><th>版本</th><th>适用版本</th><th>大小</th><th>说明</th><th>状态</th><th></th></tr></thead>
<tbody id="rows"></tbody>
</table>
</body>
</html>
