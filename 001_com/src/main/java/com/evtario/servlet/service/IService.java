package com.evtario.servlet.service;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** An agent's service that takes the encoded info parameter: read it, check it, answer. */
public interface IService {
	HashMap<String, String> getInfo(HttpServletRequest request, HttpServletResponse response);

	boolean validateInfo(HashMap<String, String> parmsMap);

	void sendInfo(HttpServletRequest request, HttpServletResponse response);
}
