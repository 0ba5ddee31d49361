package com.evtario.log.datastore.utils;

import java.io.File;
import java.io.IOException;

public class FileUtil {

	/** Deletes the folder with all it holds; nothing when it does not exist. */
	public static void deleteDirectory(File dir) throws IOException {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					deleteDirectory(f);
				} else if (!f.delete()) {
					throw new IOException("cannot delete " + f);
				}
			}
		}
		if (dir.exists() && !dir.delete()) {
			throw new IOException("cannot delete " + dir);
		}
	}
}
