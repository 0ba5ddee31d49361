package com.evtario.ta.base.model;

/**
 * The page a grid asks for (page from 1, rows a page) and the total that the query found.
 */
public class PageInfo {
	private int page = 1;
	private int rows = 10;
	private int total;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
