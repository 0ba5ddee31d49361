package com.evtario.servlet.service.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtario.test.TestServer;
import com.evtario.util.CDGUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Base64;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import com.evtario.database.DbConnectionManager;

public class CopyofGetUserSafetyPolicyServiceTest {

	private static String pull(String clientId, int sequence) throws Exception {
		String info = CDGUtil.encode("clientId=" + clientId + "&policyModifySequence=" + sequence + "&pcname=PC-" + clientId);
		HttpURLConnection conn = TestServer.get("/CopyofGetUserSafetyPolicyService?info=" + info, null);
		assertEquals(200, conn.getResponseCode());
		try (InputStream in = conn.getInputStream()) {
			// the XML declares GBK, and its bytes are GBK
			return new String(Base64.getUrlDecoder().decode(IOUtils.toString(in, StandardCharsets.ISO_8859_1)), "GBK");
		}
	}

	private static String value(String sql) throws Exception {
		try (Connection conn = DbConnectionManager.getConnection(); ResultSet rs = conn.createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	@Test
	public void agentGetsThePolicyWhenItsSequenceIsOldAndNoOtherwise() throws Exception {
		TestServer.start();
		TestServer.sql("delete from SystemEncryptPolicy", "update SystemParameter set DebugFlag='1', PolicyModifySequence=5",
				"insert into DifferCourseList values ('d1', 'cmd.exe')",
				"insert into PrintScreenList values ('s1', '0', 'snip.exe'), ('s2', '1', 'paint.exe')",
				"insert into SystemEncryptPolicy (SystemEncryptPolicyId, EncryptPolicyName, PolicyContent, PolicyRelating, Active, PolicyType, CypherKey, priority)"
						+ " values ('se1', 'sysEnc', '*.doc', 'word.exe', 'encrypt', 'file', 'k1', 0)",
				"insert into CDGLock values ('k1', 'KEY-ONE'), ('k2', 'KEY-TWO')",
				"insert into PolicyAction values ('a1', 'encrypt', '1', 3)",
				"insert into EncryptPolicyType values ('t1', 'file', '1', 7)",
				"insert into Policy (PolicyId, PolicyName, OfflineFlag, StartDate, EndDate, AllowWhiteListFlag, HookType, DiskOperate, DiskOperateFileType, DiskOperateTime)"
						+ " values ('p1', '财务策略', '1', '2026-01-01', '', '1', '2', 'copy', 'doc', '30')",
				"insert into SafetyGroup (SafetyGroupId, PolicyId, SafetyGroupName, ContainNum) values ('g1', 'p1', 'sales', 1)",
				"insert into Client (ClientId, OrganiseId, ClientName, ConnectTime) values ('c1', 'g1', 'PC1', '2020-01-01 00:00:00')",
				"insert into Watermark values ('p1', '1', 'Secret', '40')",
				"insert into PrintPolicy values ('pp1', 'p1', '0', 'pdfprint.exe')",
				"insert into HookWhiteList values ('h1', 'p1', 'excel.exe', '1')",
				"insert into EncryptPolicy values ('e1', 'salesEnc', '*.xls', 'excel.exe', 'encrypt', 'file')",
				"insert into PolicyRelatingEncryptPolicy values ('p1', 'e1', 'k2')");

		String xml = pull("c1", 4);
		assertTrue(xml, xml.startsWith("<?xml version='1.0'  encoding=\"GBK\"  ?><document><ReturnMessage>OK</ReturnMessage>"
				+ "<SystemParameter><DebugFlag><![CDATA[1]]></DebugFlag><PolicyModifySequence><![CDATA[5]]></PolicyModifySequence></SystemParameter>"
				+ "<DifferCourseLists><Program><![CDATA[cmd.exe]]></Program></DifferCourseLists>"
				+ "<PrintScreenLists><BlackProgram><![CDATA[snip.exe]]></BlackProgram><WhiteProgram><![CDATA[paint.exe]]></WhiteProgram></PrintScreenLists>"
				+ "<Policy><PolicyName><![CDATA[财务策略]]></PolicyName><OfflineFlag><![CDATA[1]]></OfflineFlag><StartDate><![CDATA[2026-01-01]]></StartDate>"));
		assertTrue(xml, xml.contains("<AllowWhiteListFlag><![CDATA[1]]></AllowWhiteListFlag><WatermarkFlag><![CDATA[1]]></WatermarkFlag>"
				+ "<WatermarkInfo><![CDATA[Secret]]></WatermarkInfo><WatermarkDepth><![CDATA[40]]></WatermarkDepth><HookType><![CDATA[2]]></HookType>"
				+ "<DiskOperation><DiskOperate><![CDATA[copy]]></DiskOperate><DiskOperateFileType><![CDATA[doc]]></DiskOperateFileType>"
				+ "<DiskOperateTime><![CDATA[30]]></DiskOperateTime></DiskOperation><PrintPolicys><BlackName><![CDATA[pdfprint.exe]]></BlackName></PrintPolicys>"
				+ "<HookWhiteList><ProgrameName><![CDATA[excel.exe]]></ProgrameName><HookListType><![CDATA[1]]></HookListType></HookWhiteList>"
				+ "<EncryptPolicy><EncryptPolicyName><![CDATA[sysEnc]]></EncryptPolicyName><PolicyContent><![CDATA[*.doc]]></PolicyContent>"
				+ "<PolicyRelating><![CDATA[word.exe]]></PolicyRelating><CypherKey><![CDATA[KEY-ONE]]></CypherKey><Active><![CDATA[3]]></Active>"
				+ "<PolicyOption><![CDATA[7]]></PolicyOption></EncryptPolicy>"
				+ "<EncryptPolicy><EncryptPolicyName><![CDATA[salesEnc]]></EncryptPolicyName><PolicyContent><![CDATA[*.xls]]></PolicyContent>"
				+ "<PolicyRelating><![CDATA[excel.exe]]></PolicyRelating><CypherKey><![CDATA[KEY-TWO]]></CypherKey><Active><![CDATA[3]]></Active>"
				+ "<PolicyOption><![CDATA[7]]></PolicyOption></EncryptPolicy></Policy></document>"));
		assertTrue(value("select ConnectTime from Client where ClientId='c1'").compareTo("2026") >= 0);

		assertEquals("<?xml version='1.0'  encoding=\"GBK\"  ?><document><ReturnMessage>NO</ReturnMessage></document>", pull("c1", 5));

		pull("new-pc", 5);
		assertEquals("all", value("select OrganiseId from Client where ClientId='new-pc' and ClientName='PC-new-pc' and ClientIp='127.0.0.1'"));
		assertEquals("1", value("select ContainNum from SafetyGroup where SafetyGroupId='all'"));
	}
}
