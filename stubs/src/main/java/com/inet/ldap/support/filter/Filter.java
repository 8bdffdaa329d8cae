/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap.support.filter;

/**
 * An LDAP search filter; toString gives the same as {@link #encode()}.
 */
public interface Filter {

    /**
     * @return the filter in its RFC 4515 string form.
     */
    String encode();
}
