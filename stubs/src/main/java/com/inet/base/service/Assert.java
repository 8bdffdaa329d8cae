/*
 * Replacement of the maker's com.inet.base library, written from its callers in this project.
 */
package com.inet.base.service;

import java.util.Collection;

/**
 * Argument checks.
 */
public class Assert {

    public static void isNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void hasLength(String value, String message) {
        isNotNull(value, message);
        if (value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void isNotEmpty(Collection<?> value, String message) {
        isNotNull(value, message);
        if (value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void isInstanceOf(Class<?> type, Object value, String message) {
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException(message);
        }
    }
}
