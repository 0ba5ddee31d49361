package com.evtario.model.device;

import com.common.dao.BaseDAO;
import com.evtario.beans.device.SecureUsbInfo;
import com.evtario.util.CDGUtil;

import java.util.HashMap;

/**
 * The secure USB drives (table SecureUsb): their second-level password and who is logged in
 * with them, where, and when they last gave a sign of life.
 */
public class SecureUsbModel {

	private BaseDAO dao = new BaseDAO();

	/** The drive, or null when the server does not know it. */
	public SecureUsbInfo findByUsbId(String usbId) throws Exception {
		HashMap map = dao.getCommonResult("select * from SecureUsb where UsbId=?", new Object[] { usbId });
		if (map == null) {
			return null;
		}
		SecureUsbInfo info = new SecureUsbInfo();
		info.setUsbPass(map.get("UsbPass") != null ? (String) map.get("UsbPass") : "");
		info.setResetPass(map.get("ResetPass") != null ? (String) map.get("ResetPass") : "");
		info.setLastUpdatePwdTime(map.get("LastUpdatePwdTime") != null ? (String) map.get("LastUpdatePwdTime") : "");
		return info;
	}

	public void setLogin(String usbId, String userName, String machineId, String machineName) throws Exception {
		String now = CDGUtil.getCurrentTime();
		dao.updateCommon("update SecureUsb set UserName=?,MachineId=?,MachineName=?,LoginState='1',LoginTime=?,HeartbeatTime=? where UsbId=?",
				new Object[] { userName, machineId, machineName, now, now, usbId });
	}

	public void setLogout(String usbId) throws Exception {
		dao.updateCommon("update SecureUsb set LoginState='0',LogoutTime=? where UsbId=?",
				new Object[] { CDGUtil.getCurrentTime(), usbId });
	}

	public void setHeartbeat(String usbId) throws Exception {
		dao.updateCommon("update SecureUsb set HeartbeatTime=? where UsbId=?", new Object[] { CDGUtil.getCurrentTime(), usbId });
	}

	/** A new second-level password: it starts its time again and ends a forced reset. */
	public void changePass(String usbId, String pwd) throws Exception {
		dao.updateCommon("update SecureUsb set UsbPass=?,ResetPass='0',LastUpdatePwdTime=? where UsbId=?",
				new Object[] { pwd, CDGUtil.getCurrentTime(), usbId });
	}
}
