/*
 * Starts a ServiceCenterServer once per JVM, under the test server's temporary home, and points
 * the program at it through system properties and est_property rows. start calls TestServer.start
 * first, because home and the database that the property rows go into exist only after it. url
 * reads centre's port, so it needs start to have run; before that centre is null and url throws
 * NullPointerException. zip writes a small patch archive for the patch tests.
 */
package com.evtario.test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import servicecenter.ServiceCenterServer;

/**
 * The service-centre stand-in for the tests, once a run: the server's settings and properties point at it
 * (account admin@example.test / pw1), downloads go to home/patch, installs to home/cdgpatch.
 */
public class ServiceCentre {
	/**
	 * Shared by every caller and null until the first start; the null check in start is what
	 * limits it to one server per run.
	 */
	private static ServiceCenterServer centre;
	public static File patchDir;
	public static File installDir;

	/**
	 * synchronized, so two test classes calling at once cannot create two servers or insert the
	 * property rows twice.
	 */
	public static synchronized ServiceCenterServer start() throws Exception {
		if (centre == null) {
			TestServer.start();
			centre = new ServiceCenterServer(new File(TestServer.home, "servicecenter"), "admin@example.test", "pw1").start(0);
			patchDir = new File(TestServer.home, "patch");
			installDir = new File(TestServer.home, "cdgpatch");
			System.setProperty("serviceCenterTrustStore", centre.getTrustStore().getPath());
			System.setProperty("serviceCenterTrustStorePassword", ServiceCenterServer.STORE_PASSWORD);
			// Each path gets a trailing slash, in the same way TestServer sets its own path
			// properties.
			System.setProperty("PATCH_PATH", patchDir.getPath() + "/");
			System.setProperty("PATCH_INSTALL_PATH", installDir.getPath() + "/");
			// The port row is updated, not inserted, so a serviceCenterPort row must already
			// exist. The email and password rows are inserted with fixed ids e1 and p1, which
			// works only once per database, so this stays inside the null check.
			TestServer.sql("update est_property set p_value='" + centre.getPort() + "' where p_key='serviceCenterPort'",
					"insert into est_property(id, p_key, p_value) values ('e1', 'serviceCenterEmail', 'admin@example.test')",
					"insert into est_property(id, p_key, p_value) values ('p1', 'serviceCenterPwd', 'pw1')");
		}
		return centre;
	}

	public static String url(String path) {
		return "https://127.0.0.1:" + centre.getPort() + path;
	}

	/** A patch zip holding one file. */
	public static File zip(File dir, String name) throws Exception {
		// mkdirs lets the target folder be one not yet created. For example, zip(patchDir,
		// "a.zip") gives patchDir/a.zip with the single entry WEB-INF/lib/readme.txt holding the 7
		// UTF-8 bytes of "patched".
		dir.mkdirs();
		File f = new File(dir, name);
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
			out.putNextEntry(new ZipEntry("WEB-INF/lib/readme.txt"));
			out.write("patched".getBytes(StandardCharsets.UTF_8));
		}
		return f;
	}
}
