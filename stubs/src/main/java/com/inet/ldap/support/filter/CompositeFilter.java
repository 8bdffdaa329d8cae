/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap.support.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter that joins other filters with one operator.
 */
abstract class CompositeFilter implements Filter {

    private final char operator;

    private final List<Filter> filters = new ArrayList<>();

    CompositeFilter(char operator) {
        this.operator = operator;
    }

    void append(Filter filter) {
        filters.add(filter);
    }

    @Override
    public String encode() {
        StringBuilder sb = new StringBuilder("(").append(operator);
        for (Filter filter : filters) {
            sb.append(filter.encode());
        }
        return sb.append(')').toString();
    }

    @Override
    public String toString() {
        return encode();
    }
}
