package com.evtario.dll;

/**
 * Stand-in for the native file-encryption library's check of a protected file (see CdgFormat).
 */
public class FileLockDecrpt {

	public boolean CheckEncrytFile(byte[] data) {
		return CdgFormat.isProtected(data);
	}
}
