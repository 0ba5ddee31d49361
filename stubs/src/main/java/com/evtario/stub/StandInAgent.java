package com.evtario.stub;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the desktop agent on a user's machine: it takes the server's command frames
 * (short cmd, int length + client id, int length + text; as com.evtario.proxy.data.SendCommand
 * writes them), keeps each one, and answers "OK" under the same command code.
 * Try: java com.evtario.stub.StandInAgent 18123 (prints what it receives).
 */
public class StandInAgent implements Runnable {
	/** A received frame. */
	public static class Frame {
		public final short cmd;
		public final String clientId;
		public final String text;

		Frame(short cmd, String clientId, String text) {
			this.cmd = cmd;
			this.clientId = clientId;
			this.text = text;
		}

		public String toString() {
			return cmd + " " + clientId + " " + text;
		}
	}

	public final List<Frame> received = new CopyOnWriteArrayList<Frame>();
	private final ServerSocket server;

	public StandInAgent(int port) throws Exception {
		server = new ServerSocket(port);
		Thread t = new Thread(this, "stand-in-agent");
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void run() {
		while (!server.isClosed()) {
			try (Socket s = server.accept()) {
				DataInputStream in = new DataInputStream(s.getInputStream());
				short cmd = in.readShort();
				byte[] id = new byte[in.readInt()];
				in.readFully(id);
				byte[] text = new byte[in.readInt()];
				in.readFully(text);
				Frame f = new Frame(cmd, new String(id), new String(text));
				received.add(f);
				System.out.println("agent received: " + f);
				DataOutputStream out = new DataOutputStream(s.getOutputStream());
				out.writeShort(cmd);
				out.writeInt(2);
				out.write("OK".getBytes());
				out.flush();
			} catch (Exception e) {
				if (!server.isClosed()) {
					e.printStackTrace();
				}
			}
		}
	}

	public void close() throws Exception {
		server.close();
	}

	public static void main(String[] args) throws Exception {
		new StandInAgent(args.length > 0 ? Integer.parseInt(args[0]) : 18123);
		Thread.currentThread().join();
	}
}
