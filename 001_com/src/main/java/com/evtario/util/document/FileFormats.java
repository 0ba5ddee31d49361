package com.evtario.util.document;

import java.util.HashMap;

/** The icon of each type (extension) of file in the file lists; a file of another type gets the plain one. */
public class FileFormats extends HashMap<String, String> {
	private static final long serialVersionUID = 1L;
	private static final FileFormats instance = new FileFormats();

	private FileFormats() {
		for (String type : "doc,docx,xls,xlsx,ppt,pptx,pdf,txt,rtf,zip,rar,jpg,png,gif,bmp,htm,html,xml,dwg".split(",")) {
			put(type, "../images/filetype/" + type + ".gif");
		}
	}

	public static FileFormats getInstance() {
		return instance;
	}

	public String get(Object type) {
		String icon = type == null ? null : super.get(type.toString().toLowerCase());
		return icon != null ? icon : "../images/filetype/file.gif";
	}
}
