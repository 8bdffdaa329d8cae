/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap.support.filter;

import com.inet.base.service.StringService;

/**
 * Matches an attribute that holds the parts of a value in order: each run of whitespace becomes a
 * wildcard, and the value is wrapped in wildcards. A blank value matches any value.
 */
public class WhitespaceWildcardsFilter implements Filter {

    private final String attribute;

    private final String value;

    public WhitespaceWildcardsFilter(String attribute, String value) {
        this.attribute = attribute;
        this.value = value;
    }

    @Override
    public String encode() {
        StringBuilder sb = new StringBuilder("(").append(attribute).append("=*");
        if (StringService.isset(value)) {
            for (String part : value.trim().split("\\s+")) {
                sb.append(EqualsFilter.escape(part)).append('*');
            }
        }
        return sb.append(')').toString();
    }

    @Override
    public String toString() {
        return encode();
    }
}
