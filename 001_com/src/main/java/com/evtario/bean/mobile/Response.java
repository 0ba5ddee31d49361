/*
 * Mutable bean holding settings for a mobile client: a plugin path, permit and encrypt keys,
 * offline length, a policy list, an interface password, a time interval, a key list, two service
 * addresses and a license flag. Every value except the lists is kept as a String and passed
 * through unchanged, with no checks.
 */
package com.evtario.bean.mobile;

import java.util.ArrayList;
import java.util.List;

public class Response {
	private String pluginPath;
	private String permitKey;
	private String encryptKey;
	private String offlineLength;
	/**
	 * Starts as an empty list, so getPolicyList returns a usable list until setPolicyList replaces
	 * it, possibly with null.
	 */
	private List<MobilePolicy> policyList=new ArrayList<MobilePolicy>();
	private String interfacePwd;
	private String timeInterval;
	/**
	 * Unlike policyList this starts as null, so callers of getMultikey must handle null until it
	 * is set.
	 */
	private List<String> multikey;
	
	private String wsdlServiceurl;//WSDL方式域服务地址
	private String httporhttpseurl;//http或https域服务地址
	
	private String licenseBeyond;		//超过合法期
	public String getPluginPath() {
		return pluginPath;
	}
	public void setPluginPath(String pluginPath) {
		this.pluginPath = pluginPath;
	}
	public String getPermitKey() {
		return permitKey;
	}
	public void setPermitKey(String permitKey) {
		this.permitKey = permitKey;
	}
	public String getEncryptKey() {
		return encryptKey;
	}
	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}
	public List<MobilePolicy> getPolicyList() {
		return policyList;
	}
	public void setPolicyList(List<MobilePolicy> policyList) {
		this.policyList = policyList;
	}
	public String getOfflineLength() {
		return offlineLength;
	}
	public void setOfflineLength(String offlineLength) {
		this.offlineLength = offlineLength;
	}
	public String getInterfacePwd() {
		return interfacePwd;
	}
	public void setInterfacePwd(String interfacePwd) {
		this.interfacePwd = interfacePwd;
	}
	public String getTimeInterval() {
		return timeInterval;
	}
	public void setTimeInterval(String timeInterval) {
		this.timeInterval = timeInterval;
	}
	public List<String> getMultikey() {
		return multikey;
	}
	public void setMultikey(List<String> multikey) {
		this.multikey = multikey;
	}
	public String getWsdlServiceurl() {
		return wsdlServiceurl;
	}
	public void setWsdlServiceurl(String wsdlServiceurl) {
		this.wsdlServiceurl = wsdlServiceurl;
	}
	public String getHttporhttpseurl() {
		return httporhttpseurl;
	}
	public void setHttporhttpseurl(String httporhttpseurl) {
		this.httporhttpseurl = httporhttpseurl;
	}
	public String getLicenseBeyond() {
		return licenseBeyond;
	}
	public void setLicenseBeyond(String licenseBeyond) {
		this.licenseBeyond = licenseBeyond;
	}
	
}
