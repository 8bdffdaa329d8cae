/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap;

/**
 * Holds the current directory context, which the {@link LdapOperations} built last sets.
 */
public class LdapContextHolder {

    private static volatile LdapContextSource context;

    public static LdapContextSource getContext() {
        return context;
    }

    public static void setContext(LdapContextSource context) {
        LdapContextHolder.context = context;
    }
}
