package com.evtario.servlet.service;

/** The department-tree service; only its name is used here (as a logging category). */
public class GetOrganiseTreeService {
}
