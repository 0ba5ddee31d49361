package com.evtario.datasyn.bean;

/** The outcome of a sync of users and departments. */
public class SynDataMeg {
}
