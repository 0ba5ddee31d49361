package com.evtario.servlet.service.cdgfile;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** An agent's XML service that dispatches on the command parameter. */
public interface ICDGFileService {
	void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException;
}
