package com.evtario.webservice.fileclient;

import com.evtario.workflow.util.FTPUtil;
import com.evtario.workflow.util.FtpProxy;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

/**
 * Looks a flow's attachment up on the FTP server (FtpProxy) by its file id, a file in the root.
 */
public class FtpFileClient {

	public FtpFileClientInfo getSourceFile(String fileId) throws Exception {
		FtpFileClientInfo info = new FtpFileClientInfo();
		if (fileId == null || fileId.length() == 0 || fileId.contains("..")) {
			return info;
		}
		FTPClient ftpClient = FTPUtil.getFTPClient(FtpProxy.ADDRESS.split("\\|")[0], FtpProxy.USERNAME, FtpProxy.PASSWORD);
		try {
			ftpClient.enterLocalPassiveMode();
			FTPFile[] files = ftpClient.listFiles("/" + fileId);
			if (files.length == 1 && files[0].isFile()) {
				info.setFilelength(files[0].getSize());
			}
		} finally {
			ftpClient.logout();
			ftpClient.disconnect();
		}
		return info;
	}
}
