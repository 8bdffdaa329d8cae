/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap.support;

import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * A distinguished name. As in {@link LdapName}, index 0 is the rightmost RDN; {@link #get(int)}
 * gives the value of an RDN. A malformed name throws IllegalArgumentException.
 */
public class DistinguishedName extends LdapName {

    private static final long serialVersionUID = 5317624520493916395L;

    public DistinguishedName() {
        this("");
    }

    public DistinguishedName(String name) {
        super(parse(name).getRdns());
    }

    public DistinguishedName(Name name) {
        this(name.toString());
    }

    private static LdapName parse(String name) {
        try {
            return new LdapName(name == null ? "" : name);
        } catch (InvalidNameException e) {
            throw new IllegalArgumentException("Malformed distinguished name: [" + name + "]", e);
        }
    }

    /**
     * Adds an RDN as the new leftmost one.
     */
    public DistinguishedName add(String attribute, String value) {
        try {
            add(new Rdn(attribute, value));
        } catch (InvalidNameException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return this;
    }

    /**
     * Puts the given name on the parent side.
     */
    public DistinguishedName prepend(DistinguishedName parent) {
        addAll(0, parent.getRdns());
        return this;
    }

    public String encode() {
        return toString();
    }

    /**
     * @return the value of the RDN at that index.
     */
    @Override
    public String get(int index) {
        return getLdapRdn(index).getValue();
    }

    public LdapRdn getLdapRdn(int index) {
        return new LdapRdn(getRdn(index).getValue().toString());
    }

    /**
     * One RDN of a name.
     */
    public static class LdapRdn {

        private final String value;

        LdapRdn(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
