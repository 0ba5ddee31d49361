package com.evtario.proxy.data;

/**
 * A command frame for a desktop agent: the command code, the agent's unique code (its client id),
 * the byte length of the text and the text.
 */
public class BaseCommand {
	public short cmd;
	public int len;
	public String realCmdText;
	private byte[] uniquecode = new byte[0];

	public byte[] getUniquecode() {
		return uniquecode;
	}

	public void setUniquecode(byte[] uniquecode) {
		this.uniquecode = uniquecode;
	}
}
