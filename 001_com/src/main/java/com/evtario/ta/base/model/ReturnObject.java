package com.evtario.ta.base.model;

import java.util.List;

/**
 * The JSON a grid reads: total and rows.
 */
public class ReturnObject {
	private int total;
	private List<?> rows;

	public void setReturnPageInfo(PageInfo pageInfo, List<?> list) {
		this.total = pageInfo.getTotal();
		this.rows = list;
	}

	public int getTotal() {
		return total;
	}

	public List<?> getRows() {
		return rows;
	}
}
