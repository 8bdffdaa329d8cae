/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap.service;

/**
 * How a mapped field is stored: a boolean always as TRUE or FALSE, a date as seconds since 1970
 * (UTIME) or as generalized time (TIMESTAMP), BINARY as bytes.
 */
public enum LdapType {
    TEXT, BOOLEAN, UTIME, TIMESTAMP, BINARY
}
