package com.evtario.webservice.fileclient.decryptwork;

import java.io.InputStream;

/** A file that FileClient read: its content (none when it could not be had) and its length. */
public class FileClientInfo {
	private InputStream inputStream;
	private int filelength;

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public int getFilelength() {
		return filelength;
	}

	public void setFilelength(int filelength) {
		this.filelength = filelength;
	}
}
