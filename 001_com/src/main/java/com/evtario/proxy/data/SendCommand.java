package com.evtario.proxy.data;

import com.evtario.beans.client.ClientInfo;
import com.evtario.dao.client.ClientDao;

import jEnable.util.JEConfig;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Sends a command frame to the agent of the client named by the frame's unique code, at the
 * client row's ClientIp and the port of the setting agent.port, and reads the agent's answer.
 * Frame (big-endian): short cmd, int length + unique code bytes, int len + text bytes in the
 * platform charset (the charset BubbleUtil counts len in). Answer: short cmd, int length + bytes.
 */
public class SendCommand {

	/** The agent's answer text, or null when the client is unknown or its agent cannot be reached. */
	public String getRev(BaseCommand bc) throws Exception {
		ClientInfo client = new ClientDao().findClientById(new String(bc.getUniquecode()));
		if (client == null || client.getClientIp() == null || client.getClientIp().length() == 0) {
			return null;
		}
		int port = Integer.parseInt(JEConfig.getValue("agent.port").trim());
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(client.getClientIp(), port), 3000);
			socket.setSoTimeout(5000);
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			byte[] text = bc.realCmdText == null ? new byte[0] : bc.realCmdText.getBytes();
			out.writeShort(bc.cmd);
			out.writeInt(bc.getUniquecode().length);
			out.write(bc.getUniquecode());
			out.writeInt(text.length);
			out.write(text);
			out.flush();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			in.readShort();
			byte[] answer = new byte[in.readInt()];
			in.readFully(answer);
			return new String(answer);
		} catch (java.io.IOException e) {
			return null;
		}
	}
}
