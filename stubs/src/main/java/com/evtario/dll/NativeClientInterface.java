package com.evtario.dll;

import java.io.File;
import java.nio.file.Files;

/**
 * Stand-in for the native file-encryption library's calls that make a protected file of a clear
 * one (makeCDG) and restore it (removeCDG), in the format of CdgFormat. Like the library on its
 * own system, it takes '\' and '/' both as separators: a name is looked for as the folders the
 * Java side made on this machine (whose names may hold a '\').
 */
public class NativeClientInterface {

	public static boolean makeCDG(String srcFile, String destFile, String cdgFileId, String key) throws Exception {
		byte[] clear = Files.readAllBytes(resolve(srcFile).toPath());
		write(resolve(destFile), CdgFormat.protect(clear));
		return true;
	}

	/** Restores the protected file; false when it is missing or not protected. */
	public static boolean removeCDG(String srcFile, String destFile, String key) {
		try {
			byte[] data = Files.readAllBytes(resolve(srcFile).toPath());
			if (!CdgFormat.isProtected(data)) {
				return false;
			}
			write(resolve(destFile), CdgFormat.restore(data));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static void write(File file, byte[] data) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
	}

	/** The file the path names: at each step the longest run of '\'-joined parts that exists, the rest as folders. */
	static File resolve(String path) {
		String[] parts = path.split("[\\\\/]+", -1);
		boolean[] slash = new boolean[parts.length];
		int k = 0;
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if (c == '/' || c == '\\') {
				k++;
				slash[k] = c == '/';
				while (i + 1 < path.length() && (path.charAt(i + 1) == '/' || path.charAt(i + 1) == '\\')) {
					i++;
				}
			}
		}
		File file = parts[0].length() == 0 ? new File(File.separator) : new File(parts[0]);
		int i = 1;
		while (i < parts.length) {
			int end = i;
			for (int j = i + 1; j < parts.length && !slash[j]; j++) {
				if (new File(file, join(parts, i, j)).exists()) {
					end = j;
				}
			}
			file = new File(file, join(parts, i, end));
			i = end + 1;
		}
		return file;
	}

	private static String join(String[] parts, int from, int to) {
		StringBuilder sb = new StringBuilder(parts[from]);
		for (int i = from + 1; i <= to; i++) {
			sb.append('\\').append(parts[i]);
		}
		return sb.toString();
	}
}
