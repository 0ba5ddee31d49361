package com.evtario.webservice.fileclient;

/** A file on the FTP server as FtpFileClient found it: its length, 0 when it is not there. */
public class FtpFileClientInfo {
	private long filelength;

	public long getFilelength() {
		return filelength;
	}

	public void setFilelength(long filelength) {
		this.filelength = filelength;
	}
}
