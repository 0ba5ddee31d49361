package com.evtario.algorithm.edm.entity;

/**
 * A row of EDM_HOTWORD_INDEX, as DemoDao lists it.
 */
public class EdmHotIndex {
	private int edmid;
	private String col;

	public int getEdmid() {
		return edmid;
	}

	public void setEdmid(int edmid) {
		this.edmid = edmid;
	}

	public String getCol() {
		return col;
	}

	public void setCol(String col) {
		this.col = col;
	}
}
