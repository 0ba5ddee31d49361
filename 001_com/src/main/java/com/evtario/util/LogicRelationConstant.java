package com.evtario.util;

import com.common.tools.Constant;

/**
 * Constants that several parts share.
 */
public class LogicRelationConstant {
	/** The request attribute "error" after an upload that failed. */
	public static final String UPLOAD_ERROR = "上传失败";
	/** The folder the server keeps the users' files in (setting CDG_SAVEPATH). */
	public static final String SERVER_PATH = Constant.instance.CDG_SAVEPATH;
}
