/*
 * Replacement of the maker's com.inet.base library, written from its callers in this project.
 */
package com.inet.base.service;

/**
 * String checks.
 */
public class StringService {

    /**
     * @return true when the value is not null and not empty.
     */
    public static boolean hasLength(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * @return true when the value is not null and holds more than whitespace.
     */
    public static boolean isset(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
