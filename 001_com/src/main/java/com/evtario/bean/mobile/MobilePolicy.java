package com.evtario.bean.mobile;

/**
 * A policy in a mobile Response; Response only names it as a list's element type.
 */
public class MobilePolicy {
}
