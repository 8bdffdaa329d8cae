/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap.support.filter;

/**
 * Matches an attribute equal to a value.
 */
public class EqualsFilter implements Filter {

    private final String attribute;

    private final String value;

    public EqualsFilter(String attribute, String value) {
        this.attribute = attribute;
        this.value = value;
    }

    /**
     * Escapes a value as RFC 4515 asks.
     */
    static String escape(String value) {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(value).toCharArray()) {
            if (c == '*' || c == '(' || c == ')' || c == '\\' || c == 0) {
                sb.append(String.format("\\%02x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public String encode() {
        return "(" + attribute + "=" + escape(value) + ")";
    }

    @Override
    public String toString() {
        return encode();
    }
}
