package com.evtario.algorithm.edm.entity;

/**
 * A row of EDM_HOTWORD_INDEX; DemoDao only names it as a list's element type.
 */
public class EdmHotIndex {
}
