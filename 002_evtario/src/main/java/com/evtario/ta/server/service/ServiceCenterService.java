/*
 * Declares the service-centre calls without their implementation. Most take the endpoint url plus
 * a data string and return the answer as text. getPatch, getPatchNoRetry and the two getFileServer
 * methods return nothing, and every method except getTokenNoRetry and reportCdg declares a checked
 * Exception.
 */
package com.evtario.ta.server.service;

/**
 * The calls to the service centre (HTTPS) and its patch file server, and the periodic report.
 */
public interface ServiceCenterService {

	String getToken(String url) throws Exception;

	String getTokenNoRetry(String url);

	String obtainExpress(String url, String data) throws Exception;

	String report(String url, String data) throws Exception;

	void getPatch(String url, String patchName, String localFileName, String projectName, String projectSize,
			String projectVersion, String token) throws Exception;

	String queryPatch(String url, String data) throws Exception;

	String queryPatchNoRetry(String url, String data) throws Exception;

	void getPatchNoRetry(String url, String patchName, String localFileName, String projectName, String projectSize,
			String projectVersion, String token) throws Exception;

	String getPatchMessage(String url, String machineCode) throws Exception;

	String uploadMessage(String url, String data) throws Exception;

	void getFileServerPatch(String fileServerUrl, String param, String patchName) throws Exception;

	String queryuploadPatchReadMsg(String url, String data) throws Exception;

	void getFileServerPatchByHttps(String fileServerUrl, String sign, String filePath, String patchName,
			String patchId) throws Exception;

	/**
	 * Takes no arguments, returns nothing and declares no checked exception, so whatever it reads
	 * and reports stays inside the implementation.
	 */
	void reportCdg();
}
