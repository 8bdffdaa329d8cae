/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap.support.filter;

/**
 * Matches when the filter does not.
 */
public class NotFilter implements Filter {

    private final Filter filter;

    public NotFilter(Filter filter) {
        this.filter = filter;
    }

    @Override
    public String encode() {
        return "(!" + filter.encode() + ")";
    }

    @Override
    public String toString() {
        return encode();
    }
}
