/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap.support.filter;

/**
 * Matches when any filter matches.
 */
public class OrFilter extends CompositeFilter {

    public OrFilter() {
        super('|');
    }

    public OrFilter or(Filter filter) {
        append(filter);
        return this;
    }
}
