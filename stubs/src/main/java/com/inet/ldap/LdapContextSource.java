/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap;

import com.inet.ldap.support.DistinguishedName;

import java.net.URI;

/**
 * The directory to work with: its URL, which ends in the base DN, and the DN and password to bind
 * with (none binds anonymously).
 */
public class LdapContextSource {

    private final String url;

    private final DistinguishedName baseDN;

    private final String userDn;

    private final String password;

    /**
     * @param url the directory URL with the base DN, such as ldap://127.0.0.1:10389/dc=example,dc=com
     * @param userDn the DN to bind with, or null
     * @param password the password to bind with, or null
     */
    public LdapContextSource(String url, String userDn, String password) {
        this.url = url;
        this.baseDN = new DistinguishedName(URI.create(url).getPath().replaceFirst("^/", ""));
        this.userDn = userDn;
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public DistinguishedName getBaseDN() {
        return baseDN;
    }

    public String getUserDn() {
        return userDn;
    }

    public String getPassword() {
        return password;
    }
}
