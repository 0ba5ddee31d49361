package com.evtario.model.client;

/** Mail-decrypt requests; its callers only create it. */
public class MailDecryptApplicationModel {
}
