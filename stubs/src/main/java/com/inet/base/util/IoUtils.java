/*
 * Replacement of the maker's com.inet.base library, written from its callers in this project.
 */
package com.inet.base.util;

/**
 * I/O constants.
 */
public class IoUtils {

    public static final String LINE_SEPARATOR = System.lineSeparator();
}
