package com.evtario.test;

import jEnable.util.JEConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import standin.DecryptFileServer;
import standin.OaServer;

/**
 * The outside servers of the workflow jobs, on the addresses the settings name, started once a
 * run: the OA stand-in (with its data center), the SOAP decrypt stand-in and a real FTP server
 * (Apache FtpServer). main starts all three for a try.
 */
public class StandIns {
	private static OaServer oa;
	private static File ftpHome;
	private static boolean decrypt;

	public static synchronized OaServer oa() throws Exception {
		if (oa == null) {
			oa = new OaServer().start(port(JEConfig.getValue("mesgwebservice_url")));
		}
		return oa;
	}

	public static synchronized void decrypt() {
		if (!decrypt) {
			DecryptFileServer.start(JEConfig.getValue("decryptwebservice_url"));
			decrypt = true;
		}
	}

	/** The FTP server's root folder. */
	public static synchronized File ftp() throws Exception {
		if (ftpHome == null) {
			File home = Files.createTempDirectory("ftp").toFile();
			String address = JEConfig.getValue("FTP_ADDRESS").split("\\|")[0];
			FtpServerFactory factory = new FtpServerFactory();
			ListenerFactory listener = new ListenerFactory();
			listener.setServerAddress(address.substring(0, address.indexOf(':')));
			listener.setPort(Integer.parseInt(address.substring(address.indexOf(':') + 1)));
			factory.addListener("default", listener.createListener());
			BaseUser user = new BaseUser();
			user.setName(JEConfig.getValue("FTP_USERNAME"));
			user.setPassword(JEConfig.getValue("FTP_PASSWORD"));
			user.setHomeDirectory(home.getPath());
			user.setAuthorities(Collections.singletonList(new WritePermission()));
			UserManager users = new PropertiesUserManagerFactory().createUserManager();
			users.save(user);
			factory.setUserManager(users);
			factory.createServer().start();
			ftpHome = home;
		}
		return ftpHome;
	}

	private static int port(String url) throws Exception {
		return new java.net.URI(url).getPort();
	}

	public static void main(String[] args) throws Exception {
		oa();
		decrypt();
		System.out.println("OA stand-in, decrypt stand-in and FTP server (root " + ftp() + ") started");
	}
}
