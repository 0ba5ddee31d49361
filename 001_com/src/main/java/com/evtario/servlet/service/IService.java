package com.evtario.servlet.service;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An agent's XML service: read the request, act on it, send the answer.
 */
public interface IService {
	HashMap<String, String> getInfo(HttpServletRequest request, HttpServletResponse response);

	boolean validateInfo(HashMap<String, String> parmsMap);

	void sendInfo(HttpServletRequest request, HttpServletResponse response);
}
