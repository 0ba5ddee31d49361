package com.org.acl.controller;

/** The login controller; only its name is used here (as a logging category). */
public class LoginController {
}
