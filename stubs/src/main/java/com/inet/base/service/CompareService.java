/*
 * Replacement of the maker's com.inet.base library, written from its callers in this project.
 */
package com.inet.base.service;

import java.util.Objects;

/**
 * Null-safe comparison.
 */
public class CompareService {

    public static boolean equals(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
