/*
 * Opens logged-in FTP connections; the caller owns the returned client and has to log out and
 * disconnect it.
 */
package com.evtario.workflow.util;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTP connections.
 */
public class FTPUtil {

	/** A client logged in to ip ("host" or "host:port", port 21 by default). */
	public static FTPClient getFTPClient(String ip, String userName, String password) throws IOException {
		String host = ip.trim();
		int port = FTPClient.DEFAULT_PORT;
		int colon = host.lastIndexOf(':');
		if (colon > 0) {
			// A port that is not a number throws NumberFormatException before any connection is
			// made.
			port = Integer.parseInt(host.substring(colon + 1));
			host = host.substring(0, colon);
		}
		FTPClient ftpClient = new FTPClient();
		ftpClient.connect(host, port);
		if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode()) || !ftpClient.login(userName, password)) {
			// Disconnects on a refused greeting or a failed login, so no socket is left open when
			// the IOException is thrown.
			ftpClient.disconnect();
			throw new IOException("FTP login to " + ip + " failed");
		}
		return ftpClient;
	}
}
