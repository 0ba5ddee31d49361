package com.evtario.datasyn.service;

import com.evtario.datasyn.bean.SynDataMeg;

import java.util.Map;

/** A sync of users and departments from an outside source, given the source's settings. */
public abstract class AbstractSynUserAndOrgServer {
	public abstract SynDataMeg synUserAndOrgData(Map<String, String> map);
}
