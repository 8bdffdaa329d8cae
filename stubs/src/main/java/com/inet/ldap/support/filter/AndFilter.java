/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap.support.filter;

/**
 * Matches when every filter matches.
 */
public class AndFilter extends CompositeFilter {

    public AndFilter() {
        super('&');
    }

    public AndFilter and(Filter filter) {
        append(filter);
        return this;
    }
}
